/*
 * Binds the activity_month_ranking layout by finding fifteen child views by id and keeping them in
 * final fields next to the RelativeLayout root. Both inflate overloads inflate the layout and then
 * call bind, and bind can also be called on a tree built elsewhere. bind does every lookup before
 * it builds the object. The first lookup that returns null ends the search and raises an exception
 * naming that id, so a binding is either complete or not created.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMonthRankingBinding implements ViewBinding {
  /**
   * Set from the view passed to bind. Because bind casts it, the layout's root element has to be a
   * RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnRule;

  @NonNull
  public final CollapsingToolbarLayout collLayout;

  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final QMUIRelativeLayout rlMyRank;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMyId;

  @NonNull
  public final TextView tvMyRank;

  /**
   * Declared only as View, so any element with this id passes the lookup whatever its class.
   */
  @NonNull
  public final View vSplit;

  private ActivityMonthRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView btnRule,
      @NonNull CollapsingToolbarLayout collLayout, @NonNull LinearLayout layoutMoney,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull QMUIRelativeLayout rlMyRank,
      @NonNull MyRecyclerView rvList, @NonNull BaseTitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvActiveTime, @NonNull TextView tvMoney,
      @NonNull TextView tvMyId, @NonNull TextView tvMyRank, @NonNull View vSplit) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnRule = btnRule;
    this.collLayout = collLayout;
    this.layoutMoney = layoutMoney;
    this.refreshLayout = refreshLayout;
    this.rlMyRank = rlMyRank;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvActiveTime = tvActiveTime;
    this.tvMoney = tvMoney;
    this.tvMyId = tvMyId;
    this.tvMyRank = tvMyRank;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root created by inflate or given to bind, never the optional parent.
    return rootView;
  }

  @NonNull
  public static ActivityMonthRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root. Passing the parent
    // still lets the root's layout attributes be read against it.
    View root = inflater.inflate(R.layout.activity_month_ranking, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen in bind after inflation, so both overloads share the same missing-view check.
    return bind(root);
  }

  /**
   * Each typed local is assigned straight from the generic lookup, so a view with the right id but
   * the wrong class throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static ActivityMonthRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block, which skips the return and reaches the throw,
    // with id holding the id that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnRule;
      TextView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.collLayout;
      CollapsingToolbarLayout collLayout = ViewBindings.findChildViewById(rootView, id);
      if (collLayout == null) {
        break missingId;
      }

      id = R.id.layoutMoney;
      LinearLayout layoutMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlMyRank;
      QMUIRelativeLayout rlMyRank = ViewBindings.findChildViewById(rootView, id);
      if (rlMyRank == null) {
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

      id = R.id.tvActiveTime;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMyId;
      TextView tvMyId = ViewBindings.findChildViewById(rootView, id);
      if (tvMyId == null) {
        break missingId;
      }

      id = R.id.tvMyRank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups succeeded. The cast requires rootView to be a
      // RelativeLayout.
      return new ActivityMonthRankingBinding((RelativeLayout) rootView, appbar, btnRule, collLayout,
          layoutMoney, refreshLayout, rlMyRank, rvList, titleBar, tv1, tv2, tvActiveTime, tvMoney,
          tvMyId, tvMyRank, vSplit);
    }
    // getResourceName gives the full package:type/entry name for the id that broke the block, so
    // the error points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
