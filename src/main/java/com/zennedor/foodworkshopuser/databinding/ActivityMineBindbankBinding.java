/*
 * Binds activity_mine_bindbank: a button, a title bar, and an included sub-layout whose root is
 * wrapped in a LayoutListviewBinding. bind checks each id in turn and builds the binding only when
 * all are found. The include field is therefore a nested binding rather than a plain view.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.databinding.LayoutListviewBinding;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityMineBindbankBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final QMUIButton btnAdd;

  /**
   * Nested binding for the included layout; its children are reached through it instead of through
   * fields of this class.
   */
  public final LayoutListviewBinding include;

  public final BaseTitleBar titleBar;

  private ActivityMineBindbankBinding(LinearLayout rootView, QMUIButton btnAdd,
      LayoutListviewBinding include, BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.include = include;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMineBindbankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMineBindbankBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns this root even when parent is given.
    View root = inflater.inflate(R.layout.activity_mine_bindbank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMineBindbankBinding bind(View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnAdd;
      QMUIButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because it is handed straight to LayoutListviewBinding.bind
      // rather than stored.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before titleBar is looked up, so any exception thrown by the nested bind surfaces
      // first, even when titleBar is also absent.
      LayoutListviewBinding binding_include = LayoutListviewBinding.bind(include);

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMineBindbankBinding((LinearLayout) rootView, btnAdd, binding_include,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
