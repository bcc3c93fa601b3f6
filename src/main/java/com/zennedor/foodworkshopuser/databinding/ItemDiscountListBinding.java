/*
 * Wraps a discount list item whose ConstraintLayout root is the only view this binding holds.
 * inflate creates the layout and bind wraps its root without any child lookups.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.foodworkshopuser.R;

public final class ItemDiscountListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDiscountListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountListBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with the message "rootView", because the
    // annotation by itself enforces nothing at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a ConstraintLayout root; any other view type throws ClassCastException.
    return new ItemDiscountListBinding((ConstraintLayout) rootView);
  }
}
