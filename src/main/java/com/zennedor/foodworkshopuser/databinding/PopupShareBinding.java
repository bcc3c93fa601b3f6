/*
 * Binds the three children of the popup_share layout to typed fields under a LinearLayout root.
 * Inflating creates the layout and passes its root to bind, which looks up each child by ID in
 * field order. It builds the binding only when all three are present, and otherwise throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;

public final class PopupShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView btnPyq;

  @NonNull
  public final TextView btnWx;

  private PopupShareBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView btnPyq, @NonNull TextView btnWx) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPyq = btnPyq;
    this.btnWx = btnWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView by hand makes bind always receive the layout
    // root, never the parent. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.popup_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPyq;
      TextView btnPyq = ViewBindings.findChildViewById(rootView, id);
      if (btnPyq == null) {
        break missingId;
      }

      id = R.id.btnWx;
      TextView btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast requires a LinearLayout and
      // throws ClassCastException otherwise.
      return new PopupShareBinding((LinearLayout) rootView, btnCancel, btnPyq, btnWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
