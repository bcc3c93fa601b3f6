/*
 * Binds the dialog_red_packet_open layout, a LinearLayout root holding a close image and a
 * QMUIRadiusImageView2 open control, to final fields. Instances come from inflate, which inflates
 * and then calls bind, or from bind on an existing tree. bind fails with a NullPointerException
 * naming the id if either child cannot be found under the root.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class DialogRedPacketOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final QMUIRadiusImageView2 btnOpen;

  private DialogRedPacketOpenBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull QMUIRadiusImageView2 btnOpen) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are discarded, since the inflater has nothing
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root is returned, and the view is added to the
    // parent below. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_red_packet_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketOpenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnClose is checked before btnOpen, so when both are absent the message names btnClose.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      QMUIRadiusImageView2 btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogRedPacketOpenBinding((LinearLayout) rootView, btnClose, btnOpen);
    }
    // getResourceName yields package:type/entry, e.g. com.zennedor.foodworkshopuser:id/btnOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
