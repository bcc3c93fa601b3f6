/*
 * Gives typed, non-null access to the views of the activity_order_mall_info layout, whose root
 * must be a LinearLayout. Callers either inflate the layout through one of the two inflate methods
 * or hand an already-inflated root to bind. Both routes end in bind, which looks up fifteen views
 * by id and passes them to the private constructor. Because bind throws before reaching the
 * constructor if any lookup fails, every public field of a returned instance refers to a view
 * inside the same root.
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
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityOrderMallInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers see the root's type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnCopy;

  @NonNull
  public final RelativeLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutMailNum;

  @NonNull
  public final MyRecyclerView rcList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvCourierNum;

  @NonNull
  public final TextView tvExchangeTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvTel;

  /**
   * Only bind calls this, after every lookup has succeeded, so the references are stored without
   * further checks.
   */
  private ActivityOrderMallInfoBinding(@NonNull LinearLayout rootView, @NonNull QMUIButton btnCopy,
      @NonNull RelativeLayout layoutAddress, @NonNull RelativeLayout layoutMailNum,
      @NonNull MyRecyclerView rcList, @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvCouponMoney, @NonNull TextView tvCourierNum,
      @NonNull TextView tvExchangeTime, @NonNull TextView tvName, @NonNull TextView tvOrderNum,
      @NonNull TextView tvPayMoney, @NonNull TextView tvPayTime, @NonNull TextView tvPayWay,
      @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.layoutAddress = layoutAddress;
    this.layoutMailNum = layoutMailNum;
    this.rcList = rcList;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCourierNum = tvCourierNum;
    this.tvExchangeTime = tvExchangeTime;
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvPayMoney = tvPayMoney;
    this.tvPayTime = tvPayTime;
    this.tvPayWay = tvPayWay;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, the top of the tree that holds every field of this
    // binding.
    return rootView;
  }

  @NonNull
  public static ActivityOrderMallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not applied and nothing is attached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. With
    // attach set to true, inflate would return the parent instead of the layout's own root, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.activity_order_mall_info, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMallInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order. If, say, tvCourierNum is absent while the seven views
      // before it are found, id still holds R.id.tvCourierNum at the break, so the message names
      // tvCourierNum even if later views are missing too.
      id = R.id.btnCopy;
      // The result is assigned straight to QMUIButton. If the view under this id has another
      // class, the assignment throws ClassCastException instead of taking the break.
      QMUIButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      RelativeLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutMailNum;
      RelativeLayout layoutMailNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutMailNum == null) {
        break missingId;
      }

      id = R.id.rcList;
      MyRecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCouponMoney;
      TextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tvCourierNum;
      TextView tvCourierNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierNum == null) {
        break missingId;
      }

      id = R.id.tvExchangeTime;
      TextView tvExchangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayWay;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of any other type, for example one
      // passed directly to bind, throws ClassCastException here after all fifteen lookups succeed.
      return new ActivityOrderMallInfoBinding((LinearLayout) rootView, btnCopy, layoutAddress,
          layoutMailNum, rcList, titleBar, tvAddress, tvCouponMoney, tvCourierNum, tvExchangeTime,
          tvName, tvOrderNum, tvPayMoney, tvPayTime, tvPayWay, tvTel);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns that id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
