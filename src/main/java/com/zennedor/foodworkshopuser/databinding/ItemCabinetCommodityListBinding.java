/*
 * Inflates or wraps the item_cabinet_commodity_list layout under a ConstraintLayout root and holds
 * sixteen typed child references alongside the root. Unlike ItemBusinessListBinding and
 * ItemCommodityAddToCarListBinding, btnRoot here is a child QMUILinearLayout found by id, so it is
 * a different object from the root. inflate creates the tree and delegates to bind. bind looks up
 * all sixteen children in declaration order and returns an instance only if every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemCabinetCommodityListBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final QMUILinearLayout btnNoStock;

  @NonNull
  public final ImageView btnReduce;

  /**
   * A descendant of the root located by id, not the root itself, so its id must exist inside the
   * layout.
   */
  @NonNull
  public final QMUILinearLayout btnRoot;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout linTotalPrice;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed as plain View, so any widget type with id vSplit satisfies the lookup.
   */
  @NonNull
  public final View vSplit;

  /**
   * Arguments follow the field order, and bind passes them by position, so reordering parameters
   * here needs the same change in the call at the end of bind.
   */
  private ItemCabinetCommodityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull QMUILinearLayout btnNoStock,
      @NonNull ImageView btnReduce, @NonNull QMUILinearLayout btnRoot,
      @NonNull QMUIRadiusImageView2 imgCover, @NonNull ImageView imgType,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout linTotalPrice,
      @NonNull TextView tvBusinessName, @NonNull TextView tvDiscount, @NonNull TextView tvItemPrice,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNoStock = btnNoStock;
    this.btnReduce = btnReduce;
    this.btnRoot = btnRoot;
    this.imgCover = imgCover;
    this.imgType = imgType;
    this.layoutName = layoutName;
    this.linTotalPrice = linTotalPrice;
    this.tvBusinessName = tvBusinessName;
    this.tvDiscount = tvDiscount;
    this.tvItemPrice = tvItemPrice;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.vSplit = vSplit;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type so callers get a ConstraintLayout
   * directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached, with no parent layout
   * params.
   */
  @NonNull
  public static ItemCabinetCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCabinetCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, while a non-null parent still
    // supplies its layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_cabinet_commodity_list, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabinetCommodityListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Each id assignment comes before its lookup, so leaving the block early keeps the id of the
    // view that failed. A layout lacking both tvNum and vSplit reports tvNum, which is checked
    // first.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnNoStock;
      QMUILinearLayout btnNoStock = ViewBindings.findChildViewById(rootView, id);
      if (btnNoStock == null) {
        break missingId;
      }

      id = R.id.btnReduce;
      ImageView btnReduce = ViewBindings.findChildViewById(rootView, id);
      if (btnReduce == null) {
        break missingId;
      }

      // Found among the root's descendants like the other fields, not cast from the root as in the
      // other item bindings.
      id = R.id.btnRoot;
      QMUILinearLayout btnRoot = ViewBindings.findChildViewById(rootView, id);
      if (btnRoot == null) {
        break missingId;
      }

      id = R.id.imgCover;
      QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.linTotalPrice;
      LinearLayout linTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (linTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvBusinessName;
      TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Last lookup; passing it means all sixteen children exist.
      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new ItemCabinetCommodityListBinding((ConstraintLayout) rootView, btnAdd, btnNoStock,
          btnReduce, btnRoot, imgCover, imgType, layoutName, linTotalPrice, tvBusinessName,
          tvDiscount, tvItemPrice, tvName, tvNum, tvOldPrice, tvPrice, vSplit);
    }
    // Turns the numeric id into a readable resource name, such as package:id/tvNum, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
