/*
 * Binds the views of the activity_mine_myintegral layout to typed fields, so callers need no id
 * lookups or casts of their own. Both inflate methods create the view tree and hand its root to
 * bind. bind checks each required child id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The layout's root is itself a SmartRefreshLayout
 * and fills both the private root and the public refreshLayout field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMineMyintegralBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final QMUIButton btnExchange;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final QMUIConstraintLayout clJF;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CollapsingToolbarLayout collToolbar;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgDirection;

  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final LinearLayout linJf;

  @NonNull
  public final MyRecyclerView list;

  /**
   * Not found by an id lookup like the other fields: it is the root view itself, so giving the
   * layout a root of another type makes bind throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvJfNum;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which calls this after every lookup succeeded; that
   * is why each field can be marked non-null.
   */
  private ActivityMineMyintegralBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull QMUIButton btnExchange, @NonNull TextView btnReset,
      @NonNull LinearLayout btnType, @NonNull QMUIConstraintLayout clJF,
      @NonNull ConstraintLayout clRoot, @NonNull CollapsingToolbarLayout collToolbar,
      @NonNull ImageView imgBg, @NonNull ImageView imgDirection, @NonNull QMUILinearLayout linBottom,
      @NonNull LinearLayout linJf, @NonNull MyRecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BaseTitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tvJfNum, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnExchange = btnExchange;
    this.btnReset = btnReset;
    this.btnType = btnType;
    this.clJF = clJF;
    this.clRoot = clRoot;
    this.collToolbar = collToolbar;
    this.imgBg = imgBg;
    this.imgDirection = imgDirection;
    this.linBottom = linBottom;
    this.linJf = linJf;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvJfNum = tvJfNum;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Typed as SmartRefreshLayout to match the cast in bind, so callers get the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityMineMyintegralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to be resolved against until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMyintegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // always false here and done by hand below, so the returned view is this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_mine_myintegral, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, since
      // parent is used directly.
      parent.addView(root);
    }
    // Runs bind in both cases, so a layout missing a required id fails at inflate time rather than
    // later.
    return bind(root);
  }

  @NonNull
  public static ActivityMineMyintegralBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null decides which id the
      // exception reports, even if later views are missing too.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnExchange;
      QMUIButton btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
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

      id = R.id.clJF;
      QMUIConstraintLayout clJF = ViewBindings.findChildViewById(rootView, id);
      if (clJF == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.collToolbar;
      CollapsingToolbarLayout collToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collToolbar == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgDirection;
      ImageView imgDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgDirection == null) {
        break missingId;
      }

      id = R.id.linBottom;
      QMUILinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.linJf;
      LinearLayout linJf = ViewBindings.findChildViewById(rootView, id);
      if (linJf == null) {
        break missingId;
      }

      id = R.id.list;
      MyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This cast, and the one in the constructor call, throw ClassCastException if the root is
      // not a SmartRefreshLayout, and that happens before titleBar and the later ids are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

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

      id = R.id.tvJfNum;
      TextView tvJfNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJfNum == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so the constructor never receives null.
      return new ActivityMineMyintegralBinding((SmartRefreshLayout) rootView, appbar, btnExchange,
          btnReset, btnType, clJF, clRoot, collToolbar, imgBg, imgDirection, linBottom, linJf,
          list, refreshLayout, titleBar, tv1, tvJfNum, tvType);
    }
    // Turns the numeric id into its resource name; for example, with btnReset absent, the message
    // ends with a name whose last part is id/btnReset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
