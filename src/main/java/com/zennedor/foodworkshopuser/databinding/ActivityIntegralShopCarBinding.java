/*
 * Binds R.layout.activity_integral_shop_car to ten typed views: a QMUIButton, a CheckedTextView, a
 * QMUILinearLayout, a SmartRefreshLayout, two MyRecyclerView lists, a BaseTitleBar and three
 * TextViews. Both inflate overloads pass their result to bind, which also serves as the entry
 * point when the view tree already exists. bind either returns a fully populated binding or
 * throws.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityIntegralShopCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnBuy;

  @NonNull
  public final CheckedTextView cbAll;

  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * rvInvalidList and rvList share a type, so only their ids tell them apart; the constructor
   * receives them in that order.
   */
  @NonNull
  public final MyRecyclerView rvInvalidList;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, with bind as its only caller, which passes the views in the same order as these
   * parameters.
   */
  private ActivityIntegralShopCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnBuy, @NonNull CheckedTextView cbAll,
      @NonNull QMUILinearLayout linBottom, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MyRecyclerView rvInvalidList, @NonNull MyRecyclerView rvList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvInvalid, @NonNull TextView tvMyIntegral,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.cbAll = cbAll;
    this.linBottom = linBottom;
    this.refreshLayout = refreshLayout;
    this.rvInvalidList = rvInvalidList;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvInvalid = tvInvalid;
    this.tvMyIntegral = tvMyIntegral;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below with addView, so the root becomes a
    // child of parent only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_integral_shop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralShopCarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups start with btnBuy and stop at the first id with no matching view under rootView. For
    // example, with refreshLayout missing, id is R.id.refreshLayout at the break and the six later
    // lookups are skipped.
    missingId: {
      id = R.id.btnBuy;
      QMUIButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cbAll;
      CheckedTextView cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.linBottom;
      QMUILinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvInvalidList;
      MyRecyclerView rvInvalidList = ViewBindings.findChildViewById(rootView, id);
      if (rvInvalidList == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvInvalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tvMyIntegral;
      TextView tvMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ActivityIntegralShopCarBinding((ConstraintLayout) rootView, btnBuy, cbAll,
          linBottom, refreshLayout, rvInvalidList, rvList, titleBar, tvInvalid, tvMyIntegral,
          tvTotalPrice);
    }
    // The exception message carries the failed view's resource name, for example one ending in
    // id/refreshLayout in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
