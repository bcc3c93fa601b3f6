/*
 * Binds the guide screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_guide and always hands it to bind. bind finds the Banner and the QMUIButton by
 * id and passes them, with the root cast to FrameLayout, to the private constructor. Instances
 * come only from these static methods, so every field is set once and is non-null.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.youth.banner.Banner;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banGuide;

  @NonNull
  public final QMUIButton btnNow;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull Banner banGuide,
      @NonNull QMUIButton btnNow) {
    this.rootView = rootView;
    this.banGuide = banGuide;
    this.btnNow = btnNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent only supplies layout
    // params, and the addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.banGuide;
      Banner banGuide = ViewBindings.findChildViewById(rootView, id);
      if (banGuide == null) {
        break missingId;
      }

      id = R.id.btnNow;
      QMUIButton btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      return new ActivityGuideBinding((FrameLayout) rootView, banGuide, btnNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
