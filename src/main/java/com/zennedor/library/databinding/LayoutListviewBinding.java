/*
 * Wraps an inflated layout_listview view tree: bind looks up the list, the state container and the
 * refresh layout by id under the given root and keeps them as fields, and the inflate forms
 * inflate the layout first and then call bind. A lookup that finds nothing ends in a
 * NullPointerException naming the missing id, so a binding built here never holds a null view.
 */
package com.zennedor.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.library.R;
import com.zennedor.library.view.MyRecyclerView;
import com.zy.multistatepage.MultiStateContainer;

/**
 * Binding of the library layout layout_listview: a list inside a state container inside a
 * pull-to-refresh layout.
 */
public final class LayoutListviewBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final MyRecyclerView list;

  public final MultiStateContainer multiStateContainer;

  public final SmartRefreshLayout refreshLayout;

  private LayoutListviewBinding(FrameLayout rootView, MyRecyclerView list,
      MultiStateContainer multiStateContainer, SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.multiStateContainer = multiStateContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutListviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutListviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so the view handed to bind is the
    // layout's own root and not parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutListviewBinding bind(View rootView) {
    // id always holds the id being looked up, so when a check breaks out of the labelled block,
    // the code after it knows which view was missing.
    int id;
    missingId: {
      id = R.id.list;
      MyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutListviewBinding((FrameLayout) rootView, list, multiStateContainer,
          refreshLayout);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
