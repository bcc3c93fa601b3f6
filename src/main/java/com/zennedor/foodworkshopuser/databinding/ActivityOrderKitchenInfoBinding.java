/*
 * Binds the activity_order_kitchen_info layout by finding twenty-two required child views by id
 * under a LinearLayout root. The two inflate overloads inflate that layout and pass the new root
 * to bind. bind can also be used directly on a view tree that was already inflated. bind walks the
 * ids in a fixed order, and if any lookup returns null it stops and throws an exception naming the
 * first missing id. A complete binding therefore always has every field set, and none of them
 * changes afterwards.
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
import com.kenny.separatededittext.SeparatedEditText;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityOrderKitchenInfoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast in bind, so the layout's top element must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnFeedback;

  /**
   * Typed as SeparatedEditText, so the element with this id must be that class or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SeparatedEditText etCode;

  @NonNull
  public final LinearLayout linBottom;

  /**
   * The field type is RelativeLayout, so the element with this id must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  public final RelativeLayout linCoupon;

  @NonNull
  public final LinearLayout linOutCode;

  @NonNull
  public final LinearLayout linRefundOrder;

  /**
   * Typed as MyRecyclerView, so the layout must declare this id on that class or a subclass of it.
   */
  @NonNull
  public final MyRecyclerView rcList;

  /**
   * Typed as QMUIRadiusImageView, so a plain ImageView with this id would fail the cast in bind.
   */
  @NonNull
  public final QMUIRadiusImageView rivCover;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, which passes twenty-two checked children and the
   * cast root.
   */
  private ActivityOrderKitchenInfoBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnFeedback, @NonNull SeparatedEditText etCode,
      @NonNull LinearLayout linBottom, @NonNull RelativeLayout linCoupon,
      @NonNull LinearLayout linOutCode, @NonNull LinearLayout linRefundOrder,
      @NonNull MyRecyclerView rcList, @NonNull QMUIRadiusImageView rivCover,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvCouponMoney, @NonNull TextView tvDiscount, @NonNull TextView tvName,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderTitle, @NonNull TextView tvPayMoney,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayWay, @NonNull TextView tvRefundPrice,
      @NonNull TextView tvRefundTime, @NonNull TextView tvTotal, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.etCode = etCode;
    this.linBottom = linBottom;
    this.linCoupon = linCoupon;
    this.linOutCode = linOutCode;
    this.linRefundOrder = linRefundOrder;
    this.rcList = rcList;
    this.rivCover = rivCover;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvCouponMoney = tvCouponMoney;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPayMoney = tvPayMoney;
    this.tvPayTime = tvPayTime;
    this.tvPayWay = tvPayWay;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundTime = tvRefundTime;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, whether or not inflate also added it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityOrderKitchenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderKitchenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are read against it. Attach stays
    // false so the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_order_kitchen_info, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view lookup and the missing-view check happen in bind, so a bad layout fails here for
    // both overloads.
    return bind(root);
  }

  /**
   * Checks views in the order they are declared here, btnFeedback first and tvTotalPrice last. If
   * several are missing, only the first in that order is reported. For example, with both etCode
   * and tvName absent, the message names etCode.
   */
  @NonNull
  public static ActivityOrderKitchenInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from any check leaves this block before the return, so control reaches the throw
    // with id naming the view that failed.
    missingId: {
      id = R.id.btnFeedback;
      QMUIButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.etCode;
      SeparatedEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.linBottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.linCoupon;
      RelativeLayout linCoupon = ViewBindings.findChildViewById(rootView, id);
      if (linCoupon == null) {
        break missingId;
      }

      id = R.id.linOutCode;
      LinearLayout linOutCode = ViewBindings.findChildViewById(rootView, id);
      if (linOutCode == null) {
        break missingId;
      }

      id = R.id.linRefundOrder;
      LinearLayout linRefundOrder = ViewBindings.findChildViewById(rootView, id);
      if (linRefundOrder == null) {
        break missingId;
      }

      id = R.id.rcList;
      MyRecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.rivCover;
      QMUIRadiusImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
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

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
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

      id = R.id.tvRefundPrice;
      TextView tvRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPrice == null) {
        break missingId;
      }

      id = R.id.tvRefundTime;
      TextView tvRefundTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTime == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned views. The cast requires rootView to be
      // a LinearLayout, or it throws ClassCastException.
      return new ActivityOrderKitchenInfoBinding((LinearLayout) rootView, btnFeedback, etCode,
          linBottom, linCoupon, linOutCode, linRefundOrder, rcList, rivCover, titleBar, tvAddress,
          tvCouponMoney, tvDiscount, tvName, tvOrderNum, tvOrderTitle, tvPayMoney, tvPayTime,
          tvPayWay, tvRefundPrice, tvRefundTime, tvTotal, tvTotalPrice);
    }
    // Resolves the failing numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null field, whatever the layout
    // holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
