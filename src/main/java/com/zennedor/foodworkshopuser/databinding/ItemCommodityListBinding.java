/*
 * Holds typed references to a commodity list row rooted at a LinearLayout, covering its cover and
 * type images, several text fields for name, business, pricing, discount and distance, and a
 * divider view. inflate creates the row, optionally adds it to a parent and then hands it to bind.
 * bind takes the root itself as btnRoot, checks the remaining nine children in order, and either
 * constructs the binding or throws with the first missing ID. Anything set on btnRoot therefore
 * applies to the whole row.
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

public final class ItemCommodityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the one getRoot returns; the two fields point at one LinearLayout.
   */
  @NonNull
  public final LinearLayout btnRoot;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSplit;

  private ItemCommodityListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnRoot,
      @NonNull QMUIRadiusImageView2 imgCover, @NonNull ImageView imgType,
      @NonNull TextView tvBusinessName, @NonNull TextView tvDiscount, @NonNull TextView tvDistance,
      @NonNull TextView tvName, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnRoot = btnRoot;
    this.imgCover = imgCover;
    this.imgType = imgType;
    this.tvBusinessName = tvBusinessName;
    this.tvDiscount = tvDiscount;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root rather than the parent, so the cast in bind
    // sees the right type.
    View root = inflater.inflate(R.layout.item_commodity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    LinearLayout btnRoot = (LinearLayout) rootView;
    int id;
    // Nine lookups run in field order. If vSplit and tvPrice were both absent, tvPrice would be
    // reported, because it is checked first.
    missingId: {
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

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      return new ItemCommodityListBinding((LinearLayout) rootView, btnRoot, imgCover, imgType,
          tvBusinessName, tvDiscount, tvDistance, tvName, tvOldPrice, tvPrice, vSplit);
    }
    // The message carries the resource name in "package:id/entry" form, for example
    // com.zennedor.foodworkshopuser:id/vSplit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
