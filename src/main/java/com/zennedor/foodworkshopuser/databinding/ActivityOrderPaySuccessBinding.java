/*
 * Gives typed access to the two QMUIButtons, the SeparatedEditText and the title bar of the
 * activity_order_pay_success layout, whose root must be a ConstraintLayout. Both inflate methods
 * funnel into bind, which finds each view by id and only then builds an instance, so every field
 * of a returned object is non-null.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.kenny.separatededittext.SeparatedEditText;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityOrderPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnBack;

  @NonNull
  public final QMUIButton btnOrder;

  @NonNull
  public final SeparatedEditText etCode;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private ActivityOrderPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnBack, @NonNull QMUIButton btnOrder, @NonNull SeparatedEditText etCode,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOrder = btnOrder;
    this.etCode = etCode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the value passed to bind is the layout's root itself. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_order_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPaySuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Checked in field order. If btnBack and btnOrder are both missing, the message names
      // btnBack only.
      id = R.id.btnBack;
      QMUIButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      QMUIButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.etCode;
      // If the view under this id is not a SeparatedEditText, the assignment throws
      // ClassCastException rather than taking the break.
      SeparatedEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException after all four lookups pass.
      return new ActivityOrderPaySuccessBinding((ConstraintLayout) rootView, btnBack, btnOrder,
          etCode, titleBar);
    }
    // id still holds the value from the failed lookup, so this resolves that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
