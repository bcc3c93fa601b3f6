/*
 * Binds activity_mine_mybalance, which holds sixteen child views: an app bar with a collapsing
 * toolbar layout, a refresh layout, a MyRecyclerView list, and assorted buttons, text views and
 * containers. inflate builds the tree, and bind resolves all sixteen ids one after another in a
 * fixed order. The private constructor is called only once every lookup has returned non-null, so
 * each field of a built binding refers to a view under the root. A single absent id aborts the
 * whole binding with a NullPointerException naming it.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMineMybalanceBinding implements ViewBinding {

  /**
   * Private; the LinearLayout cast in bind means getRoot can return this type without a further
   * check.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appbar;

  public final QMUIButton btnBankBind;

  /**
   * Declared as a TextView, not a button class, so only TextView and View methods are available on
   * it.
   */
  public final TextView btnReset;

  /**
   * Held as a LinearLayout, so it is a container view rather than a button widget.
   */
  public final LinearLayout btnType;

  public final QMUIButton btnWithdrawal;

  public final QMUIConstraintLayout clJF;

  /**
   * collLayout and appbar are both required; a layout lacking either one cannot be bound at all.
   */
  public final CollapsingToolbarLayout collLayout;

  public final ImageView imgDirection;

  public final LinearLayout layoutMoney;

  public final MyRecyclerView list;

  public final SmartRefreshLayout refreshLayout;

  public final BaseTitleBar titleBar;

  public final TextView tv;

  public final TextView tv1;

  public final TextView tvMoney;

  public final TextView tvType;

  private ActivityMineMybalanceBinding(LinearLayout rootView, AppBarLayout appbar,
      QMUIButton btnBankBind, TextView btnReset, LinearLayout btnType, QMUIButton btnWithdrawal,
      QMUIConstraintLayout clJF, CollapsingToolbarLayout collLayout, ImageView imgDirection,
      LinearLayout layoutMoney, MyRecyclerView list, SmartRefreshLayout refreshLayout,
      BaseTitleBar titleBar, TextView tv, TextView tv1, TextView tvMoney, TextView tvType) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBankBind = btnBankBind;
    this.btnReset = btnReset;
    this.btnType = btnType;
    this.btnWithdrawal = btnWithdrawal;
    this.clJF = clJF;
    this.collLayout = collLayout;
    this.imgDirection = imgDirection;
    this.layoutMoney = layoutMoney;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvMoney = tvMoney;
    this.tvType = tvType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMineMybalanceBinding inflate(LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityMineMybalanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the new root comes back; a true attachToParent with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_mybalance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups run in the order below. A wrong view class under any id throws
   * ClassCastException at that assignment rather than the NullPointerException at the end.
   */
  public static ActivityMineMybalanceBinding bind(View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBankBind;
      QMUIButton btnBankBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBankBind == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnType;
      LinearLayout btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      QMUIButton btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.clJF;
      QMUIConstraintLayout clJF = ViewBindings.findChildViewById(rootView, id);
      if (clJF == null) {
        break missingId;
      }

      id = R.id.collLayout;
      CollapsingToolbarLayout collLayout = ViewBindings.findChildViewById(rootView, id);
      if (collLayout == null) {
        break missingId;
      }

      id = R.id.imgDirection;
      ImageView imgDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgDirection == null) {
        break missingId;
      }

      id = R.id.layoutMoney;
      LinearLayout layoutMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = R.id.list;
      MyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // tv and tv1 are separate ids, and tv1 is looked up after tv, so if both are absent only tv
      // is named.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Every local passed here is non-null at this point, since each null result left the block
      // before reaching this call.
      return new ActivityMineMybalanceBinding((LinearLayout) rootView, appbar, btnBankBind,
          btnReset, btnType, btnWithdrawal, clJF, collLayout, imgDirection, layoutMoney, list,
          refreshLayout, titleBar, tv, tv1, tvMoney, tvType);
    }
    // With only tvType absent, for example, all fifteen earlier lookups succeed, id ends as
    // R.id.tvType, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
