/*
 * Binds activity_mine_mycoupon, which holds only a title bar and an included sub-layout wrapped as
 * a LayoutListviewBinding. bind finds the include, binds it as its own nested binding, then finds
 * the title bar. This binding is built only when both exist.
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

public final class ActivityMineMycouponBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Nested binding, so views of the included layout are reached through this object, not directly.
   */
  public final LayoutListviewBinding include;

  public final BaseTitleBar titleBar;

  private ActivityMineMycouponBinding(LinearLayout rootView, LayoutListviewBinding include,
      BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.include = include;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMineMycouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMineMycouponBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated root itself; any attaching happens in
    // the addView step.
    View root = inflater.inflate(R.layout.activity_mine_mycoupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMineMycouponBinding bind(View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Called before the titleBar check, so a failure inside the nested bind is thrown before
      // titleBar is examined.
      LayoutListviewBinding binding_include = LayoutListviewBinding.bind(include);

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a LinearLayout throws ClassCastException only
      // after both lookups pass.
      return new ActivityMineMycouponBinding((LinearLayout) rootView, binding_include, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
