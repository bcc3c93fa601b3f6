/*
 * Wraps the activity_basic layout, whose ConstraintLayout root is the only view it exposes;
 * inflate produces the root and bind wraps it without looking up any children.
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

public final class ActivityBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBasicBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is the only thing that rejects a
    // null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBasicBinding((ConstraintLayout) rootView);
  }
}
