/*
 * Wraps the activity_mine_myinvitation layout in typed view references. inflate builds the tree
 * and passes its root to bind. bind checks each required id in order and either returns a binding
 * holding all of them or throws with the first missing id's resource name. Here the root is a
 * LinearLayout and the SmartRefreshLayout sits below it, so refreshLayout is found by lookup like
 * every other field.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.qmuiteam.qmui.layout.QMUIButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMineMyinvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final QMUIButton btnInvite;

  @NonNull
  public final TextView btnRule;

  @NonNull
  public final CollapsingToolbarLayout collLayout;

  @NonNull
  public final MyRecyclerView list;

  /**
   * A descendant of the root in this layout, not the root itself, so it needs its own id check and
   * can be reported missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvInvitationNum;

  @NonNull
  public final TextView tvSyMonth;

  @NonNull
  public final TextView tvSyToday;

  @NonNull
  public final TextView tvSyTotal;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private ActivityMineMyinvitationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull QMUIButton btnInvite, @NonNull TextView btnRule,
      @NonNull CollapsingToolbarLayout collLayout, @NonNull MyRecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvInvitationNum, @NonNull TextView tvSyMonth, @NonNull TextView tvSyToday,
      @NonNull TextView tvSyTotal) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnInvite = btnInvite;
    this.btnRule = btnRule;
    this.collLayout = collLayout;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvInvitationNum = tvInvitationNum;
    this.tvSyMonth = tvSyMonth;
    this.tvSyToday = tvSyToday;
    this.tvSyTotal = tvSyTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMyinvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size the root against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMyinvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root and not the parent; the
    // parent only guides layout params.
    View root = inflater.inflate(R.layout.activity_mine_myinvitation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMyinvitationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // Checked in field order; for example, if both btnRule and titleBar were absent, the
      // exception names btnRule because its check comes first.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      QMUIButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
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

      id = R.id.list;
      MyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvInvitationNum;
      TextView tvInvitationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationNum == null) {
        break missingId;
      }

      id = R.id.tvSyMonth;
      TextView tvSyMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSyMonth == null) {
        break missingId;
      }

      id = R.id.tvSyToday;
      TextView tvSyToday = ViewBindings.findChildViewById(rootView, id);
      if (tvSyToday == null) {
        break missingId;
      }

      id = R.id.tvSyTotal;
      TextView tvSyTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSyTotal == null) {
        break missingId;
      }

      // The rootView cast throws ClassCastException if the layout's root is not a LinearLayout,
      // and it runs only after all lookups have passed.
      return new ActivityMineMyinvitationBinding((LinearLayout) rootView, appbar, btnInvite,
          btnRule, collLayout, list, refreshLayout, titleBar, tvInvitationNum, tvSyMonth, tvSyToday,
          tvSyTotal);
    }
    // Resolves the recorded id to its resource name, such as one ending in id/tvSyToday, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
