/*
 * Binds the activity_create_order layout, whose ConstraintLayout root holds a radio group with
 * three radio buttons, a recycler list, a title bar, a button, a bottom container and several text
 * views, to seventeen typed fields. inflate builds the layout without attaching it through the
 * inflater, adds it to the parent if asked, then calls bind. bind resolves each id in a fixed
 * order, stops at the first one missing and throws with its resource name. Only a tree that
 * contains all seventeen views yields a binding.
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

/**
 * Immutable after construction; one instance covers exactly one inflated or bound tree.
 */
public final class ActivityCreateOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBags;

  @NonNull
  public final QMUIButton btnBuy;

  @NonNull
  public final TextView btnDiscount;

  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final RadioButton rbAliPay;

  @NonNull
  public final RadioButton rbBalance;

  /**
   * rbGroup and the three RadioButton fields are each found from the root on their own; the
   * binding does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbWechatPay;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCabinetName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Parameter order follows the field order and the lookup order in bind. Adding a view means
   * changing all three together, or else views of the same type, such as the many TextViews, can
   * silently end up in the wrong field.
   */
  private ActivityCreateOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBags,
      @NonNull QMUIButton btnBuy, @NonNull TextView btnDiscount,
      @NonNull QMUILinearLayout linBottom, @NonNull RadioButton rbAliPay,
      @NonNull RadioButton rbBalance, @NonNull RadioGroup rbGroup,
      @NonNull RadioButton rbWechatPay, @NonNull MyRecyclerView rvList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCabinetName, @NonNull TextView tvDiscount, @NonNull TextView tvPrice,
      @NonNull TextView tvTotalNum, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnBags = btnBags;
    this.btnBuy = btnBuy;
    this.btnDiscount = btnDiscount;
    this.linBottom = linBottom;
    this.rbAliPay = rbAliPay;
    this.rbBalance = rbBalance;
    this.rbGroup = rbGroup;
    this.rbWechatPay = rbWechatPay;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCabinetName = tvCabinetName;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root; passing true would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_create_order, parent, false);
    // Needs a non-null parent whenever this is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if every view up to rbGroup is present but rbWechatPay is not, the eighth check
    // breaks with id equal to R.id.rbWechatPay, and rvList and the views after it are never
    // searched.
    missingId: {
      id = R.id.btnBags;
      // The result is cast to TextView on assignment, so a view of another class under this id
      // throws ClassCastException rather than reaching the null check.
      TextView btnBags = ViewBindings.findChildViewById(rootView, id);
      if (btnBags == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      QMUIButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnDiscount;
      TextView btnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscount == null) {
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
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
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

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCabinetName;
      TextView tvCabinetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinetName == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      // bind must be given a ConstraintLayout, or this cast fails after all seventeen lookups have
      // succeeded.
      return new ActivityCreateOrderBinding((ConstraintLayout) rootView, btnBags, btnBuy,
          btnDiscount, linBottom, rbAliPay, rbBalance, rbGroup, rbWechatPay, rvList, titleBar, tv1,
          tv2, tvCabinetName, tvDiscount, tvPrice, tvTotalNum, tvTotalPrice);
    }
    // getResourceName gives the readable resource name for the message, and throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
