/*
 * Inflates or wraps the item_commodity_add_to_car_list layout under a LinearLayout root and holds
 * typed references to it and its children in seventeen public fields. btnRoot is the root itself,
 * obtained by casting, while the other sixteen are children found by id. Both inflate overloads
 * pass the tree to bind. bind checks the children in a fixed order and returns an instance only
 * when none is missing; otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemCommodityAddToCarListBinding implements ViewBinding {
  /**
   * Same object as btnRoot; kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnReduce;

  /**
   * Not looked up by id: bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout btnRoot;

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

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final View vSplit;

  /**
   * Typed as plain View like vSplit, so the lookup accepts any widget with that id.
   */
  @NonNull
  public final View vSplit2;

  /**
   * Parameter order matches the positional call at the end of bind, so both must change together.
   */
  private ItemCommodityAddToCarListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAdd, @NonNull ImageView btnReduce, @NonNull LinearLayout btnRoot,
      @NonNull QMUIRadiusImageView2 imgCover, @NonNull ImageView imgType,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout linTotalPrice,
      @NonNull TextView tvBusinessName, @NonNull TextView tvDiscount, @NonNull TextView tvItemPrice,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvTotalNum, @NonNull View vSplit,
      @NonNull View vSplit2) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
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
    this.tvTotalNum = tvTotalNum;
    this.vSplit = vSplit;
    this.vSplit2 = vSplit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), leaving the root detached and without parent
   * layout params.
   */
  @NonNull
  public static ItemCommodityAddToCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityAddToCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root. A given parent only supplies layout params until
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_commodity_add_to_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout containing every id looked up below; the returned
   * instance never holds a null view.
   */
  @NonNull
  public static ItemCommodityAddToCarListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is overwritten before each lookup, so breaking out leaves the failing id in place; a
    // layout missing only vSplit2 gets through fifteen lookups and reports vSplit2.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnReduce;
      ImageView btnReduce = ViewBindings.findChildViewById(rootView, id);
      if (btnReduce == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after btnAdd and
      // btnReduce have been found, rather than the missing-view exception.
      LinearLayout btnRoot = (LinearLayout) rootView;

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

      id = R.id.tvTotalNum;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vSplit2;
      View vSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; rootView and btnRoot are passed as the same
      // object.
      return new ItemCommodityAddToCarListBinding((LinearLayout) rootView, btnAdd, btnReduce,
          btnRoot, imgCover, imgType, layoutName, linTotalPrice, tvBusinessName, tvDiscount,
          tvItemPrice, tvName, tvNum, tvOldPrice, tvPrice, tvTotalNum, vSplit, vSplit2);
    }
    // getResourceName yields a name like package:id/vSplit2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
