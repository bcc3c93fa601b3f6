/*
 * Binds the pop_kitchen_map layout, a LinearLayout with two QMUI buttons, a rounded cover image
 * and three text views. The inflate overloads build the view tree and pass it to bind. bind
 * resolves all six children by id before constructing anything, so a returned binding never holds
 * a null view.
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
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class PopKitchenMapBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnLook;

  @NonNull
  public final QMUIButton btnNav;

  /**
   * ivCover is typed as QMUIRadiusImageView, while several sibling bindings use
   * QMUIRadiusImageView2. The layout must declare this exact class or a subclass.
   */
  @NonNull
  public final QMUIRadiusImageView ivCover;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  private PopKitchenMapBinding(@NonNull LinearLayout rootView, @NonNull QMUIButton btnLook,
      @NonNull QMUIButton btnNav, @NonNull QMUIRadiusImageView ivCover,
      @NonNull TextView tvAddress, @NonNull TextView tvDiscount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnLook = btnLook;
    this.btnNav = btnNav;
    this.ivCover = ivCover;
    this.tvAddress = tvAddress;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopKitchenMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root are not applied, which matters when
    // the root is later placed into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopKitchenMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attachment happens only in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_kitchen_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopKitchenMapBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnLook;
      QMUIButton btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.btnNav;
      QMUIButton btnNav = ViewBindings.findChildViewById(rootView, id);
      if (btnNav == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // The element type comes from the variable's declared type. A view with this id of an
      // unrelated class throws ClassCastException at this assignment instead of breaking out.
      QMUIRadiusImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. tvAddress, tvDiscount and tvName
      // share a type, so their argument order must match the constructor's parameters to bind the
      // right views.
      return new PopKitchenMapBinding((LinearLayout) rootView, btnLook, btnNav, ivCover, tvAddress,
          tvDiscount, tvName);
    }
    // Because the break leaves the block early, id names exactly the lookup that failed, converted
    // to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
