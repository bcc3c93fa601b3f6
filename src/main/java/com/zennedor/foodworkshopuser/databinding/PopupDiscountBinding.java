/*
 * Binds the popup_discount layout, whose root is a QMUILinearLayout exposed both by getRoot and as
 * linRoot, together with a close area, a MyRecyclerView and a title text view. Callers reach it
 * through inflate or bind. bind looks up the three children by id, takes linRoot from the root
 * itself, and throws with the name of the first id it cannot resolve.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class PopupDiscountBinding implements ViewBinding {

  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  /**
   * linRoot holds the same object as rootView, so it equals what getRoot returns.
   */
  @NonNull
  public final QMUILinearLayout linRoot;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private PopupDiscountBinding(@NonNull QMUILinearLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull QMUILinearLayout linRoot, @NonNull MyRecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.linRoot = linRoot;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied, and the caller becomes
    // responsible for the root's sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiscountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnClose;
      // btnClose only needs to be a LinearLayout or a subclass. A view of another class with this
      // id throws ClassCastException at this assignment rather than yielding null.
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches rootView
      // itself. This cast runs after btnClose is found, so a root of the wrong type throws
      // ClassCastException before rvList is checked.
      QMUILinearLayout linRoot = (QMUILinearLayout) rootView;

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so getRoot and linRoot return one identical QMUILinearLayout.
      return new PopupDiscountBinding((QMUILinearLayout) rootView, btnClose, linRoot, rvList,
          tvTitle);
    }
    // The break leaves id at the failed lookup, so the message names that view, for example rvList
    // if the list is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
