/*
 * Holds typed references to the views of the activity_search_integral_commodity layout, so callers
 * avoid repeated id lookups. Both inflate overloads build the view tree and end in bind; bind can
 * also take a root that was inflated elsewhere. bind looks up each required child by id in field
 * order and wraps the included list layout in its own LayoutListviewBinding. It throws as soon as
 * one id is missing, naming that id. A built instance only hands out the same final references and
 * keeps no other state.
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
import com.zennedor.library.databinding.LayoutListviewBinding;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivitySearchIntegralCommodityBinding implements ViewBinding {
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

  /**
   * Holds the nested binding built from the view with R.id.include, not the raw view, so that
   * layout's children are reached through it.
   */
  @NonNull
  public final LayoutListviewBinding include;

  @NonNull
  public final WarpLinearLayout linHistory;

  @NonNull
  public final LinearLayout linRecord;

  private ActivitySearchIntegralCommodityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnHistoryDel, @NonNull QMUIButton btnSearch,
      @NonNull ConstraintLayout clTitleRoot, @NonNull EditText editContent,
      @NonNull LayoutListviewBinding include, @NonNull WarpLinearLayout linHistory,
      @NonNull LinearLayout linRecord) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHistoryDel = btnHistoryDel;
    this.btnSearch = btnSearch;
    this.clTitleRoot = clTitleRoot;
    this.editContent = editContent;
    this.include = include;
    this.linHistory = linHistory;
    this.linRecord = linRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchIntegralCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchIntegralCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflate with true returns the parent rather than
    // the layout root, and bind needs the layout root. The parent is still passed so the root gets
    // layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.activity_search_integral_commodity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchIntegralCommodityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the children of rootView, not rootView itself, so an id set
      // only on the root would not be found.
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
      ConstraintLayout clTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (clTitleRoot == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included subtree is wrapped before the remaining lookups run, so the nested binding
      // exists before linHistory and linRecord are checked.
      LayoutListviewBinding binding_include = LayoutListviewBinding.bind(include);

      id = R.id.linHistory;
      WarpLinearLayout linHistory = ViewBindings.findChildViewById(rootView, id);
      if (linHistory == null) {
        break missingId;
      }

      id = R.id.linRecord;
      LinearLayout linRecord = ViewBindings.findChildViewById(rootView, id);
      if (linRecord == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivitySearchIntegralCommodityBinding((LinearLayout) rootView, btnBack,
          btnHistoryDel, btnSearch, clTitleRoot, editContent, binding_include, linHistory,
          linRecord);
    }
    // This line is reached only through a break, so id holds the first required view, in lookup
    // order, that was not found. For example, if btnBack exists but btnHistoryDel does not, the
    // message names btnHistoryDel's resource, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
