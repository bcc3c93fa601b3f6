/*
 * Holds typed references to twenty-one views of the activity_business_detail layout under a
 * ConstraintLayout root. These include an AppBarLayout with a CollapsingToolbarLayout, a Banner,
 * two RecyclerViews, QMUI buttons and layouts, image views and four TextViews. inflate builds the
 * view tree and forwards its root to bind. bind resolves the views in field order and calls the
 * private constructor only once all of them are found. The first lookup that returns null ends the
 * labelled block and is reported by resource name, so a partly filled binding is never created.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.youth.banner.Banner;

public final class ActivityBusinessDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final LinearLayout btnCar;

  @NonNull
  public final QMUILinearLayout btnCustomer;

  @NonNull
  public final QMUIButton btnFriendOrder;

  @NonNull
  public final QMUIButton btnOrder;

  @NonNull
  public final QMUIButton btnSplicing;

  @NonNull
  public final CollapsingToolbarLayout collLayout;

  @NonNull
  public final QMUIRadiusImageView2 imgRank;

  @NonNull
  public final ImageView imgRank1;

  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final QMUILinearLayout linNotice;

  @NonNull
  public final QMUIRelativeLayout rlPinDan;

  @NonNull
  public final QMUIRelativeLayout rlUnread;

  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMachineName;

  @NonNull
  public final TextView tvNoticeMsg;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private; the arguments must stay in the same order as the call at the end of bind. Several
   * parameters share a type (three QMUIButton, three QMUILinearLayout, two QMUIRelativeLayout, two
   * RecyclerView, four TextView), so a swapped pair would still compile and bind the wrong views.
   */
  private ActivityBusinessDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Banner bannerHome, @NonNull LinearLayout btnCar,
      @NonNull QMUILinearLayout btnCustomer, @NonNull QMUIButton btnFriendOrder,
      @NonNull QMUIButton btnOrder, @NonNull QMUIButton btnSplicing,
      @NonNull CollapsingToolbarLayout collLayout, @NonNull QMUIRadiusImageView2 imgRank,
      @NonNull ImageView imgRank1, @NonNull QMUILinearLayout linBottom,
      @NonNull QMUILinearLayout linNotice, @NonNull QMUIRelativeLayout rlPinDan,
      @NonNull QMUIRelativeLayout rlUnread, @NonNull RecyclerView rvCate,
      @NonNull RecyclerView rvList, @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvMachineName, @NonNull TextView tvNoticeMsg,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerHome = bannerHome;
    this.btnCar = btnCar;
    this.btnCustomer = btnCustomer;
    this.btnFriendOrder = btnFriendOrder;
    this.btnOrder = btnOrder;
    this.btnSplicing = btnSplicing;
    this.collLayout = collLayout;
    this.imgRank = imgRank;
    this.imgRank1 = imgRank1;
    this.linBottom = linBottom;
    this.linNotice = linNotice;
    this.rlPinDan = rlPinDan;
    this.rlUnread = rlUnread;
    this.rvCate = rvCate;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvMachineName = tvMachineName;
    this.tvNoticeMsg = tvNoticeMsg;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent, which is what bind expects to cast and search.
    View root = inflater.inflate(R.layout.activity_business_detail, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root unchanged; when attachToParent is true,
      // a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, with id
    // left at the failing constant, instead of nesting one if per view.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches rootView's descendants and returns null when the id is absent.
      // Its generic result is cast to the declared type, so a view of an unrelated class carrying
      // this id throws ClassCastException instead.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bannerHome;
      Banner bannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.btnCar;
      LinearLayout btnCar = ViewBindings.findChildViewById(rootView, id);
      if (btnCar == null) {
        break missingId;
      }

      id = R.id.btnCustomer;
      QMUILinearLayout btnCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomer == null) {
        break missingId;
      }

      id = R.id.btnFriendOrder;
      QMUIButton btnFriendOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnFriendOrder == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      QMUIButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnSplicing;
      QMUIButton btnSplicing = ViewBindings.findChildViewById(rootView, id);
      if (btnSplicing == null) {
        break missingId;
      }

      id = R.id.collLayout;
      // Because lookups run in field order, when several views are absent the message names the
      // earliest one in this sequence; for example, collLayout is reported before rvList.
      CollapsingToolbarLayout collLayout = ViewBindings.findChildViewById(rootView, id);
      if (collLayout == null) {
        break missingId;
      }

      id = R.id.imgRank;
      QMUIRadiusImageView2 imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.imgRank;
      ImageView imgRank1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRank1 == null) {
        break missingId;
      }

      id = R.id.linBottom;
      QMUILinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.linNotice;
      QMUILinearLayout linNotice = ViewBindings.findChildViewById(rootView, id);
      if (linNotice == null) {
        break missingId;
      }

      id = R.id.rlPinDan;
      QMUIRelativeLayout rlPinDan = ViewBindings.findChildViewById(rootView, id);
      if (rlPinDan == null) {
        break missingId;
      }

      id = R.id.rlUnread;
      QMUIRelativeLayout rlUnread = ViewBindings.findChildViewById(rootView, id);
      if (rlUnread == null) {
        break missingId;
      }

      id = R.id.rvCate;
      // Two RecyclerView fields are looked up by different ids, so each field is tied to its own
      // element in the layout.
      RecyclerView rvCate = ViewBindings.findChildViewById(rootView, id);
      if (rvCate == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.tvMachineName;
      TextView tvMachineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineName == null) {
        break missingId;
      }

      id = R.id.tvNoticeMsg;
      TextView tvNoticeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMsg == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast assumes the layout's top
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityBusinessDetailBinding((ConstraintLayout) rootView, appbar, bannerHome,
          btnCar, btnCustomer, btnFriendOrder, btnOrder, btnSplicing, collLayout, imgRank, imgRank1,
          linBottom, linNotice, rlPinDan, rlUnread, rvCate, rvList, titleBar, tvAddress,
          tvMachineName, tvNoticeMsg, tvTotalPrice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id that the resources do not know would throw there instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind, so callers never
    // receive a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
