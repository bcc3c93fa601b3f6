/*
 * Holds typed references to the views of the item_layout_personal_kefu layout, whose root is a
 * LinearLayout, so callers reach its QMUIButton, two RelativeLayouts and three TextViews without
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * resolves each child by id and throws if any is absent. bind can also be called directly on a
 * tree that already exists. Once built, an instance never changes, and getRoot returns the root
 * that bind was given.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ItemLayoutPersonalKefuBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnCall;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument before
   * calling this.
   */
  private ItemLayoutPersonalKefuBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnCall, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvNumber,
      @NonNull TextView tvRemarks, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.tvNumber = tvNumber;
    this.tvRemarks = tvRemarks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalKefuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no container layout params and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root rather than the
    // parent, so bind gets the right view, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_layout_personal_kefu, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalKefuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id names exactly the view that was
      // missing. Lookups run in field order, so only the first absent view is reported.
      id = R.id.btnCall;
      QMUIButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemLayoutPersonalKefuBinding((LinearLayout) rootView, btnCall, layoutContent,
          layoutTitle, tvNumber, tvRemarks, tvTitle);
    }
    // For example, if btnCall and layoutContent are found but layoutTitle is not, id still holds
    // R.id.layoutTitle and the message ends with the resource name id/layoutTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
