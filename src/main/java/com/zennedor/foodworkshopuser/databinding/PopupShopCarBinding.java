/*
 * Exposes the views of the popup_shop_car layout as typed final fields under a QMUILinearLayout
 * root, including a MyRecyclerView list, a bottom ConstraintLayout, two buttons, two text views
 * and a plain View, vSplit. inflate builds the layout and delegates to bind. bind searches the
 * root for each child by ID, reuses the root as linRoot, and returns the binding. If any ID cannot
 * be found, it throws a NullPointerException naming the first one.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class PopupShopCarBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final ImageView btnCar;

  @NonNull
  public final QMUIButton btnOrder;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final QMUILinearLayout linRoot;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Typed only as View, so a view of any class carrying the vSplit ID satisfies the lookup.
   */
  @NonNull
  public final View vSplit;

  private PopupShopCarBinding(@NonNull QMUILinearLayout rootView, @NonNull ImageView btnCar,
      @NonNull QMUIButton btnOrder, @NonNull ConstraintLayout clBottom,
      @NonNull QMUILinearLayout linRoot, @NonNull MyRecyclerView rvList, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPrice, @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnCar = btnCar;
    this.btnOrder = btnOrder;
    this.clBottom = clBottom;
    this.linRoot = linRoot;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the inflated layout, not the parent, as
    // the value given to bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_shop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShopCarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. id is set again before each search,
    // so the code after the block can report the exact missing resource: a layout that lacks only
    // tvTotalPrice yields a message naming tvTotalPrice.
    missingId: {
      id = R.id.btnCar;
      ImageView btnCar = ViewBindings.findChildViewById(rootView, id);
      if (btnCar == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      QMUIButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // No search here: the root doubles as linRoot, and the cast throws ClassCastException for
      // any other root type.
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

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      return new PopupShopCarBinding((QMUILinearLayout) rootView, btnCar, btnOrder, clBottom,
          linRoot, rvList, tvTitle, tvTotalPrice, vSplit);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
