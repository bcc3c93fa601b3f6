/*
 * Maps R.layout.activity_integral_order onto twenty-two typed view fields, including a
 * BaseTitleBar, a MyRecyclerView, a RadioGroup, three RadioButtons and nine TextViews. Control
 * runs from inflate to bind to the private constructor. The constructor is reachable only from
 * bind, after all twenty-two lookups succeed, so screen code can use every field without null
 * checks. The binding keeps no other state and is a plain holder of these references.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivityIntegralOrderBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind; getRoot returns it to be set as
   * content or added to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a ConstraintLayout, not a button type, so only View and ViewGroup methods apply to it.
   */
  @NonNull
  public final ConstraintLayout btnAddress;

  @NonNull
  public final QMUIButton btnBuy;

  @NonNull
  public final ConstraintLayout clPostman;

  @NonNull
  public final RadioGroup gpPayWay;

  @NonNull
  public final LinearLayout layoutPayWay;

  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final LinearLayout linPriceRoot;

  @NonNull
  public final LinearLayout linReceiver;

  @NonNull
  public final RadioButton rbAliPay;

  @NonNull
  public final RadioButton rbBalance;

  @NonNull
  public final RadioButton rbWechatPay;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoAddress;

  @NonNull
  public final TextView tvPostage;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPrice2;

  /**
   * Argument order must match the order used at the return in bind. Many parameters share a type
   * (nine TextViews, three RadioButtons, three LinearLayouts), so swapping two would still compile
   * and silently bind the wrong view.
   */
  private ActivityIntegralOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddress, @NonNull QMUIButton btnBuy,
      @NonNull ConstraintLayout clPostman, @NonNull RadioGroup gpPayWay,
      @NonNull LinearLayout layoutPayWay, @NonNull QMUILinearLayout linBottom,
      @NonNull LinearLayout linPriceRoot, @NonNull LinearLayout linReceiver,
      @NonNull RadioButton rbAliPay, @NonNull RadioButton rbBalance,
      @NonNull RadioButton rbWechatPay, @NonNull MyRecyclerView rvList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tv2, @NonNull TextView tvAddress,
      @NonNull TextView tvName, @NonNull TextView tvNoAddress, @NonNull TextView tvPostage,
      @NonNull TextView tvTel, @NonNull TextView tvTotalNum, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPrice2) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnBuy = btnBuy;
    this.clPostman = clPostman;
    this.gpPayWay = gpPayWay;
    this.layoutPayWay = layoutPayWay;
    this.linBottom = linBottom;
    this.linPriceRoot = linPriceRoot;
    this.linReceiver = linReceiver;
    this.rbAliPay = rbAliPay;
    this.rbBalance = rbBalance;
    this.rbWechatPay = rbWechatPay;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tv2 = tv2;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvNoAddress = tvNoAddress;
    this.tvPostage = tvPostage;
    this.tvTel = tvTel;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPrice2 = tvTotalPrice2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, when given, only provides layout params for the
    // root, and the addView below does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_integral_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so after a break id names the view that was not
    // found. The label and the later String share the name missingId but live in separate
    // namespaces.
    missingId: {
      id = R.id.btnAddress;
      ConstraintLayout btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      QMUIButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.clPostman;
      ConstraintLayout clPostman = ViewBindings.findChildViewById(rootView, id);
      if (clPostman == null) {
        break missingId;
      }

      id = R.id.gpPayWay;
      RadioGroup gpPayWay = ViewBindings.findChildViewById(rootView, id);
      if (gpPayWay == null) {
        break missingId;
      }

      id = R.id.layoutPayWay;
      LinearLayout layoutPayWay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayWay == null) {
        break missingId;
      }

      id = R.id.linBottom;
      QMUILinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.linPriceRoot;
      LinearLayout linPriceRoot = ViewBindings.findChildViewById(rootView, id);
      if (linPriceRoot == null) {
        break missingId;
      }

      id = R.id.linReceiver;
      LinearLayout linReceiver = ViewBindings.findChildViewById(rootView, id);
      if (linReceiver == null) {
        break missingId;
      }

      id = R.id.rbAliPay;
      RadioButton rbAliPay = ViewBindings.findChildViewById(rootView, id);
      if (rbAliPay == null) {
        break missingId;
      }

      // Lookups follow the sorted order of the field names. If both rbBalance and tvTel are
      // missing, the break happens here and tvTel is never searched, so the error reports only
      // rbBalance.
      id = R.id.rbBalance;
      RadioButton rbBalance = ViewBindings.findChildViewById(rootView, id);
      if (rbBalance == null) {
        break missingId;
      }

      id = R.id.rbWechatPay;
      RadioButton rbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (rbWechatPay == null) {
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

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoAddress;
      TextView tvNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddress == null) {
        break missingId;
      }

      id = R.id.tvPostage;
      TextView tvPostage = ViewBindings.findChildViewById(rootView, id);
      if (tvPostage == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice2;
      TextView tvTotalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the root element is not a ConstraintLayout.
      return new ActivityIntegralOrderBinding((ConstraintLayout) rootView, btnAddress, btnBuy,
          clPostman, gpPayWay, layoutPayWay, linBottom, linPriceRoot, linReceiver, rbAliPay,
          rbBalance, rbWechatPay, rvList, titleBar, tv2, tvAddress, tvName, tvNoAddress, tvPostage,
          tvTel, tvTotalNum, tvTotalPrice, tvTotalPrice2);
    }
    // Builds the message from the resource name of the failed id, such as one ending in
    // id/rbBalance; getResourceName itself throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
