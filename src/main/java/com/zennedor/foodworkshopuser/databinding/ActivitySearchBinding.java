/*
 * Gives typed access to the views of the activity_search layout under a LinearLayout root. These
 * are two ImageViews, a QMUIButton, a ConstraintLayout, an EditText, and a WarpLinearLayout from
 * this app's custom package. The inflate methods create the tree and pass its root to bind, which
 * finds the six views by id in field order and constructs the binding only after all are found.
 * The fields are final and set once, so a binding stays tied to the tree it was built from;
 * inflating again yields a new tree and a new binding.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.foodworkshopuser.custom.WarpLinearLayout;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHistoryDel;

  @NonNull
  public final QMUIButton btnSearch;

  @NonNull
  public final ConstraintLayout clTitleRoot;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final WarpLinearLayout linHistory;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnHistoryDel, @NonNull QMUIButton btnSearch,
      @NonNull ConstraintLayout clTitleRoot, @NonNull EditText editContent,
      @NonNull WarpLinearLayout linHistory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHistoryDel = btnHistoryDel;
    this.btnSearch = btnSearch;
    this.clTitleRoot = clTitleRoot;
    this.editContent = editContent;
    this.linHistory = linHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; attaching, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      // If the view under this id is not an ImageView, the assignment throws ClassCastException,
      // not the missing-view exception.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHistoryDel;
      ImageView btnHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryDel == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      QMUIButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.clTitleRoot;
      // Each lookup starts again from rootView, so finding clTitleRoot does not narrow where later
      // views such as editContent are searched.
      ConstraintLayout clTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (clTitleRoot == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.linHistory;
      WarpLinearLayout linHistory = ViewBindings.findChildViewById(rootView, id);
      if (linHistory == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException after
      // all six lookups pass.
      return new ActivitySearchBinding((LinearLayout) rootView, btnBack, btnHistoryDel, btnSearch,
          clTitleRoot, editContent, linHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
