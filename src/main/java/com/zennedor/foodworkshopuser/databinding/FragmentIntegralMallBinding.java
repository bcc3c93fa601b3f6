/*
 * Binds the fragment_integral_mall layout, whose root is a SmartRefreshLayout, to an app bar,
 * collapsing toolbar, title area, Banner, search and car controls and a MyRecyclerView. inflate
 * builds the tree and calls bind. bind finds each child by id in a fixed order and throws, naming
 * the first one it cannot find. The root doubles as refreshLayout, so refreshLayout and getRoot()
 * return the same object. Any other SmartRefreshLayout deeper in the tree is never bound.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.view.MyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentIntegralMallBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a SmartRefreshLayout so callers can
   * drive the refresh without a cast.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final LinearLayout btnCar;

  @NonNull
  public final QMUIConstraintLayout btnSearch;

  @NonNull
  public final ConstraintLayout clTitleRoot;

  @NonNull
  public final CollapsingToolbarLayout collLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyRecyclerView rvList;

  /**
   * rootView and refreshLayout receive the same object from bind. Code that treats them as
   * separate views, for example by adding one inside the other, would be acting on a single view.
   */
  private FragmentIntegralMallBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Banner bannerHome, @NonNull LinearLayout btnCar,
      @NonNull QMUIConstraintLayout btnSearch, @NonNull ConstraintLayout clTitleRoot,
      @NonNull CollapsingToolbarLayout collLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MyRecyclerView rvList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerHome = bannerHome;
    this.btnCar = btnCar;
    this.btnSearch = btnSearch;
    this.clTitleRoot = clTitleRoot;
    this.collLayout = collLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralMallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, so the SmartRefreshLayout takes whatever
    // size its eventual container gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the SmartRefreshLayout root is returned rather than the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_integral_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralMallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if both btnCar and rvList are absent, btnCar is reported because it is checked first.
    missingId: {
      id = R.id.appbar;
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

      id = R.id.btnSearch;
      QMUIConstraintLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      // No lookup and no id update here: id still holds R.id.collLayout. That is harmless because
      // no break can happen before the next assignment. The cast throws ClassCastException if the
      // root is not a SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, which is why the first two arguments
      // are identical.
      return new FragmentIntegralMallBinding((SmartRefreshLayout) rootView, appbar, bannerHome,
          btnCar, btnSearch, clTitleRoot, collLayout, refreshLayout, rvList);
    }
    // Example: "Missing required view with ID: com.zennedor.foodworkshopuser:id/btnCar" when btnCar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught, so it propagates out of inflate as well, and a layout missing
    // any of the six looked-up ids fails on its first inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
