/*
 * Holds typed references to every required view of the activity_splicing_orders layout: three
 * buttons, a bottom bar, a radio group with three radio buttons, three MyRecyclerView lists, a
 * title bar and four text views. Callers get an instance either from an inflate overload, which
 * builds the tree and then calls bind, or by passing an existing root to bind. bind checks all
 * sixteen ids in field order and fails on the first one it cannot find. Every field is final and
 * non-null once construction succeeds, so callers never need null checks after binding.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ActivitySplicingOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnBuy;

  @NonNull
  public final QMUIButton btnInvite;

  @NonNull
  public final QMUIButton btnStartOrder;

  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final RadioButton rbAliPay;

  @NonNull
  public final RadioButton rbBalance;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbWechatPay;

  @NonNull
  public final MyRecyclerView rvFriendList;

  @NonNull
  public final MyRecyclerView rvMyList;

  @NonNull
  public final MyRecyclerView rvPics;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUserNum;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which passes a
   * value only after it has been found.
   */
  private ActivitySplicingOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnBuy,
      @NonNull QMUIButton btnInvite, @NonNull QMUIButton btnStartOrder,
      @NonNull QMUILinearLayout linBottom, @NonNull RadioButton rbAliPay,
      @NonNull RadioButton rbBalance, @NonNull RadioGroup rbGroup,
      @NonNull RadioButton rbWechatPay, @NonNull MyRecyclerView rvFriendList,
      @NonNull MyRecyclerView rvMyList, @NonNull MyRecyclerView rvPics,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvBusinessName, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnInvite = btnInvite;
    this.btnStartOrder = btnStartOrder;
    this.linBottom = linBottom;
    this.rbAliPay = rbAliPay;
    this.rbBalance = rbBalance;
    this.rbGroup = rbGroup;
    this.rbWechatPay = rbWechatPay;
    this.rvFriendList = rvFriendList;
    this.rvMyList = rvMyList;
    this.rvPics = rvPics;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvBusinessName = tvBusinessName;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplicingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not attached to
    // anything and its XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplicingOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when it is to be attached, because inflate with
    // attachToRoot true returns the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_splicing_orders, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is added only after
      // inflation, and bind then runs on the attached root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplicingOrdersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in the same order as the constructor parameters. The first gap ends the
    // block, so at most one missing id is ever reported per call.
    missingId: {
      id = R.id.btnBuy;
      // findChildViewById returns null when no descendant under rootView's children carries the
      // id. That null is the only condition that breaks out of the block.
      QMUIButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      QMUIButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btnStartOrder;
      QMUIButton btnStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOrder == null) {
        break missingId;
      }

      id = R.id.linBottom;
      QMUILinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.rbAliPay;
      RadioButton rbAliPay = ViewBindings.findChildViewById(rootView, id);
      if (rbAliPay == null) {
        break missingId;
      }

      id = R.id.rbBalance;
      RadioButton rbBalance = ViewBindings.findChildViewById(rootView, id);
      if (rbBalance == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      // rbGroup is checked as its own required view, separately from the three radio buttons
      // around it, so each must carry its own id in the layout.
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbWechatPay;
      RadioButton rbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (rbWechatPay == null) {
        break missingId;
      }

      id = R.id.rvFriendList;
      // The three MyRecyclerView lookups each need a distinct id. A layout that drops any one of
      // the lists fails here, not when an adapter is later attached.
      MyRecyclerView rvFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendList == null) {
        break missingId;
      }

      id = R.id.rvMyList;
      MyRecyclerView rvMyList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyList == null) {
        break missingId;
      }

      id = R.id.rvPics;
      MyRecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // titleBar is a BaseTitleBar from the shared library module, and the generic lookup casts to
      // it. A view with this id but a different class would fail at this assignment.
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBusinessName;
      TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvUserNum;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, matching getRoot's return type. A
      // root of another type throws ClassCastException instead of the missing-view error.
      return new ActivitySplicingOrdersBinding((ConstraintLayout) rootView, btnBuy, btnInvite,
          btnStartOrder, linBottom, rbAliPay, rbBalance, rbGroup, rbWechatPay, rvFriendList,
          rvMyList, rvPics, titleBar, tvAddress, tvBusinessName, tvTotalPrice, tvUserNum);
    }
    // id still holds the value assigned just before the failed lookup. For example, if all views
    // up to rbBalance are present but rbGroup is absent, the message names rbGroup's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
