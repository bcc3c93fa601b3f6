/*
 * Binds one order line row: a cover ImageView and five TextViews inside a LinearLayout root. Both
 * inflate forms end in bind. bind finds the six children in the order ivCover, tvJfNum, tvName,
 * tvNum, tvTotal, tvTotalPrice and stops at the first that is absent. The resulting object keeps
 * only view references and stores no data, so callers set the texts and image themselves each time
 * the row is reused.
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

/**
 * Binds item_order_info_list. Every field is non-null once bind returns; a missing view throws instead.
 */
public final class ItemOrderInfoListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvJfNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemOrderInfoListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvJfNum, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvJfNum = tvJfNum;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_width and layout_height attributes are not turned into
   * layout params until the row is added to some parent.
   */
  @NonNull
  public static ItemOrderInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInfoListBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before the lookup, so when a break leaves the block, id names
    // exactly the child that failed; e.g. a layout with the first three children but no tvNum
    // yields a message for tvNum.
    missingId: {
      id = R.id.ivCover;
      // findChildViewById searches the descendants of the root, not the root itself, so a child
      // nested at any depth satisfies the check.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvJfNum;
      TextView tvJfNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJfNum == null) {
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

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // tvTotalPrice is the last check; reaching the return means all six lookups succeeded.
      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new ItemOrderInfoListBinding((LinearLayout) rootView, ivCover, tvJfNum, tvName, tvNum,
      tvTotal, tvTotalPrice);
    }
    // Only a fully absent id reaches here, and the name in the message is the one left in id by
    // the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
