/*
 * Binds activity_mine_help, holding an expandable list, a MultiStateContainer, a
 * SmartRefreshLayout and a title bar. inflate produces the tree, and bind resolves the four ids in
 * order. A binding exists only when all four are found; the first absent one is reported by
 * resource name in a NullPointerException.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zy.multistatepage.MultiStateContainer;

public final class ActivityMineHelpBinding implements ViewBinding {

  /**
   * Always the view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  public final ExpandableListView exList;

  public final MultiStateContainer multiStateContainer;

  public final SmartRefreshLayout refreshLayout;

  public final BaseTitleBar titleBar;

  private ActivityMineHelpBinding(LinearLayout rootView, ExpandableListView exList,
      MultiStateContainer multiStateContainer, SmartRefreshLayout refreshLayout,
      BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.exList = exList;
    this.multiStateContainer = multiStateContainer;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMineHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMineHelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated root, which bind
    // needs; the attach step is left to the check below.
    View root = inflater.inflate(R.layout.activity_mine_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMineHelpBinding bind(View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are tried in a fixed order, so with both exList and refreshLayout absent, the message
      // names exList only.
      id = R.id.exList;
      ExpandableListView exList = ViewBindings.findChildViewById(rootView, id);
      if (exList == null) {
        break missingId;
      }

      id = R.id.multiStateContainer;
      MultiStateContainer multiStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiStateContainer == null) {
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

      return new ActivityMineHelpBinding((LinearLayout) rootView, exList, multiStateContainer,
          refreshLayout, titleBar);
    }
    // getResourceName gives the package:type/name form, so the message ends with, for example,
    // id/titleBar when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
