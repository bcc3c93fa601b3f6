/*
 * Binds an invitation user row with a LinearLayout root, a rounded QMUI head image and three text
 * views. inflate creates the row, attaches it to a parent only when asked, and passes it to bind.
 * bind looks up the four children in order and either builds the binding or throws with the first
 * missing view's resource name. All references are final, so each binding serves the one row it
 * was created with.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemInvitationUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 imgHead;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  private ItemInvitationUserListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView2 imgHead, @NonNull TextView tvInfo,
      @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvInfo = tvInfo;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root rather than the parent, which the LinearLayout cast
    // in bind relies on.
    View root = inflater.inflate(R.layout.item_invitation_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationUserListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // Four lookups run in field order. If tvInfo and tvTime were both absent, only tvInfo would be
    // named.
    missingId: {
      id = R.id.imgHead;
      QMUIRadiusImageView2 imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type raises ClassCastException here.
      return new ItemInvitationUserListBinding((LinearLayout) rootView, imgHead, tvInfo, tvNickname,
          tvTime);
    }
    // getResourceName yields the "package:id/entry" form, for example
    // com.zennedor.foodworkshopuser:id/tvNickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
