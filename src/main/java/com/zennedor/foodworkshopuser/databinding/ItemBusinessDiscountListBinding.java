/*
 * Inflates or wraps the item_business_discount_list layout and keeps typed references to its
 * views, so callers reach them through fields instead of repeated lookups. Both inflate overloads
 * end in bind, which resolves each child by id and either returns a fully populated instance or
 * throws, so no field of a returned instance is null.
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

public final class ItemBusinessDiscountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDiscountType;

  /**
   * Same object as rootView, since bind assigns it from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvCommodityName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemBusinessDiscountListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDiscountType, @NonNull LinearLayout layout,
      @NonNull TextView tvCommodityName, @NonNull TextView tvDiscount,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgDiscountType = imgDiscountType;
    this.layout = layout;
    this.tvCommodityName = tvCommodityName;
    this.tvDiscount = tvDiscount;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ItemBusinessDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessDiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while returning the inflated root itself; attaching happens on the next line. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_business_discount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessDiscountListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is set before each lookup, so on break it names the view that was not found; for example,
    // if tvDiscount is absent, id is R.id.tvDiscount when the block exits.
    missingId: {
      id = R.id.imgDiscountType;
      ImageView imgDiscountType = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscountType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, not the
      // missing-view exception below.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvCommodityName;
      TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      // Reached only after all five child lookups succeed; the root is passed twice, as rootView
      // and as layout.
      return new ItemBusinessDiscountListBinding((LinearLayout) rootView, imgDiscountType, layout,
          tvCommodityName, tvDiscount, tvOldPrice, tvPrice);
    }
    // getResourceName gives the full name, such as package:id/tvDiscount, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
