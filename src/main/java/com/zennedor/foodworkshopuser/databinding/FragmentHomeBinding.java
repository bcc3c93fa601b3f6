/*
 * Binds the fragment_home layout, whose root is a FrameLayout, to sixteen typed fields. These
 * include an AppBarLayout with a CollapsingToolbarLayout and title area, a Banner, a
 * SmartRefreshLayout, a MyRecyclerView, several QMUILinearLayout and TextView controls, two
 * CheckedTextViews and an image. inflate builds the tree and calls bind, which finds every field
 * by id below the root in a fixed order. Unlike the other bindings here, no field is the root
 * itself; even refreshLayout must be a descendant with its own id. The binding either comes back
 * complete or is never created.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.view.MyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose FrameLayout return type narrows the View
   * that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final QMUIButton btn;

  @NonNull
  public final TextView btnCity;

  @NonNull
  public final QMUILinearLayout btnCoupon;

  @NonNull
  public final QMUILinearLayout btnCustomer;

  @NonNull
  public final TextView btnKitchenMap;

  @NonNull
  public final QMUILinearLayout btnScan;

  @NonNull
  public final QMUIConstraintLayout btnSearch;

  @NonNull
  public final CheckedTextView cbArea;

  @NonNull
  public final CheckedTextView cbNearby;

  @NonNull
  public final ConstraintLayout clTitleRoot;

  @NonNull
  public final CollapsingToolbarLayout collLayout;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyRecyclerView rvList;

  /**
   * Arguments are positional, and several share a type: three QMUILinearLayout, three TextView and
   * two CheckedTextView. If bind's call listed two of those in swapped order, it would still
   * compile but would wire fields to the wrong views.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Banner bannerHome, @NonNull QMUIButton btn, @NonNull TextView btnCity,
      @NonNull QMUILinearLayout btnCoupon, @NonNull QMUILinearLayout btnCustomer,
      @NonNull TextView btnKitchenMap, @NonNull QMUILinearLayout btnScan,
      @NonNull QMUIConstraintLayout btnSearch, @NonNull CheckedTextView cbArea,
      @NonNull CheckedTextView cbNearby, @NonNull ConstraintLayout clTitleRoot,
      @NonNull CollapsingToolbarLayout collLayout, @NonNull ImageView imgRank,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MyRecyclerView rvList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerHome = bannerHome;
    this.btn = btn;
    this.btnCity = btnCity;
    this.btnCoupon = btnCoupon;
    this.btnCustomer = btnCustomer;
    this.btnKitchenMap = btnKitchenMap;
    this.btnScan = btnScan;
    this.btnSearch = btnSearch;
    this.cbArea = cbArea;
    this.cbNearby = cbNearby;
    this.clTitleRoot = clTitleRoot;
    this.collLayout = collLayout;
    this.imgRank = imgRank;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout_ attributes; the fragment's container then decides
    // how the FrameLayout is sized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root is returned, not the parent; attaching is done by
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the sixteen lookups, so a break leaves it naming the view that
    // failed. Only the first absent view in this order is reported, even if several are missing.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's descendants, not the root, so the FrameLayout cannot
      // satisfy any of these ids itself.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bannerHome;
      Banner bannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.btn;
      QMUIButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnCity;
      TextView btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btnCoupon;
      QMUILinearLayout btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btnCustomer;
      QMUILinearLayout btnCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomer == null) {
        break missingId;
      }

      id = R.id.btnKitchenMap;
      TextView btnKitchenMap = ViewBindings.findChildViewById(rootView, id);
      if (btnKitchenMap == null) {
        break missingId;
      }

      id = R.id.btnScan;
      QMUILinearLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      QMUIConstraintLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cbArea;
      CheckedTextView cbArea = ViewBindings.findChildViewById(rootView, id);
      if (cbArea == null) {
        break missingId;
      }

      id = R.id.cbNearby;
      CheckedTextView cbNearby = ViewBindings.findChildViewById(rootView, id);
      if (cbNearby == null) {
        break missingId;
      }

      id = R.id.clTitleRoot;
      ConstraintLayout clTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (clTitleRoot == null) {
        break missingId;
      }

      id = R.id.collLayout;
      CollapsingToolbarLayout collLayout = ViewBindings.findChildViewById(rootView, id);
      if (collLayout == null) {
        break missingId;
      }

      id = R.id.imgRank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Here refreshLayout is a child found by id, not the root cast, so a layout that nests it
      // anywhere under the FrameLayout still binds.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root changes type, before any
      // field is used.
      return new FragmentHomeBinding((FrameLayout) rootView, appbar, bannerHome, btn, btnCity,
          btnCoupon, btnCustomer, btnKitchenMap, btnScan, btnSearch, cbArea, cbNearby, clTitleRoot,
          collLayout, imgRank, refreshLayout, rvList);
    }
    // Example: a layout without rvList gives "Missing required view with ID:
    // com.zennedor.foodworkshopuser:id/rvList". The exception is NullPointerException, not a resource
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
