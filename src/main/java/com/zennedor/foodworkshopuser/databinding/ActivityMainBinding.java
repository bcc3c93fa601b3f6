/*
 * Gives typed access to the two views of the activity_main layout that bind requires: the bottom
 * bar and the radio group. inflate creates the tree and hands it to bind; bind also accepts a tree
 * inflated elsewhere. Both ids must resolve before the private constructor stores the views.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Binds activity_main. Every field is non-null once bind returns; a missing view throws instead.
 * The four tabs are rb1..rb4 inside rbGroup; the tab fragments go into R.id.linBaseRoot.
 */
public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A QMUI linear layout; bind only stores the reference and configures nothing on it.
   */
  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final RadioGroup rbGroup;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull QMUILinearLayout linBottom,
      @NonNull RadioGroup rbGroup) {
    this.rootView = rootView;
    this.linBottom = linBottom;
    this.rbGroup = rbGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found: linBottom if
    // both are absent.
    int id;
    missingId: {
      id = R.id.linBottom;
      QMUILinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // even when both children were found.
      return new ActivityMainBinding((LinearLayout) rootView, linBottom, rbGroup);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
