/*
 * Gives typed, non-null access to the views of the item_mine_coupon_center layout: a QMUIButton, a
 * QMUIRelativeLayout, a QMUILinearLayout and five TextViews under a LinearLayout root. inflate
 * builds the tree from the layout resource and passes it to bind. bind searches for the eight
 * children by id in declaration order and constructs the binding only when all are present.
 * Callers keep the instance to update these views without further lookups.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class ItemMineCouponCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnReceiver;

  @NonNull
  public final QMUIRelativeLayout btnRoot;

  @NonNull
  public final QMUILinearLayout layoutZk;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that the only path to an instance is bind, which checks every view first.
   */
  private ItemMineCouponCenterBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnReceiver, @NonNull QMUIRelativeLayout btnRoot,
      @NonNull QMUILinearLayout layoutZk, @NonNull TextView tvCondition, @NonNull TextView tvDate,
      @NonNull TextView tvMoney, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnReceiver = btnReceiver;
    this.btnRoot = btnRoot;
    this.layoutZk = layoutZk;
    this.tvCondition = tvCondition;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's own root rather than parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_mine_coupon_center, parent, false);
    // Requires a non-null parent whenever attachToParent is true. A null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCouponCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these lookups decides which missing view gets reported. Only the first null
      // breaks out, with id left at that view's resource id.
      id = R.id.btnReceiver;
      QMUIButton btnReceiver = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiver == null) {
        break missingId;
      }

      id = R.id.btnRoot;
      QMUIRelativeLayout btnRoot = ViewBindings.findChildViewById(rootView, id);
      if (btnRoot == null) {
        break missingId;
      }

      id = R.id.layoutZk;
      QMUILinearLayout layoutZk = ViewBindings.findChildViewById(rootView, id);
      if (layoutZk == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast runs last, so a missing child is reported before a root of the wrong type would
      // raise ClassCastException.
      return new ItemMineCouponCenterBinding((LinearLayout) rootView, btnReceiver, btnRoot, layoutZk,
          tvCondition, tvDate, tvMoney, tvName, tvType);
    }
    // Example: when btnReceiver, btnRoot and layoutZk are found but tvCondition is not, id is
    // R.id.tvCondition and the exception message ends with id/tvCondition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
