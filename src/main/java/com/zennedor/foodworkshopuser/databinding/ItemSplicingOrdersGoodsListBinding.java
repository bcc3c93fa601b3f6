/*
 * Binds the item_splicing_orders_goods_list row, a ConstraintLayout holding a cover image and five
 * text views. The inflate overloads create the view tree and hand it to bind. bind resolves the
 * six children in a fixed order, aborts on the first one not found, and otherwise returns a
 * binding whose fields are all non-null for the row's lifetime.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemSplicingOrdersGoodsListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvItemOldPrice;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvNum;

  /**
   * The constructor is private, so bind is the only way to get an instance. That is what lets
   * every field keep its non-null guarantee.
   */
  private ItemSplicingOrdersGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 imgCover, @NonNull TextView tvDiscount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvItemOldPrice,
      @NonNull TextView tvItemPrice, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvDiscount = tvDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvItemOldPrice = tvItemOldPrice;
    this.tvItemPrice = tvItemPrice;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplicingOrdersGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_* attributes against,
    // so they are dropped. Callers placing the row in a list should use the three-argument form
    // with that list as the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplicingOrdersGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView below does that, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_splicing_orders_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplicingOrdersGoodsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgCover;
      // findChildViewById infers its type from the variable, so a view with this id but a class
      // other than QMUIRadiusImageView2 fails with ClassCastException at this assignment. It does
      // not return null in that case.
      QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If tvDiscount and tvNum are both absent,
      // the error names tvDiscount.
      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvItemOldPrice;
      TextView tvItemOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOldPrice == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The four price, name and count text views share one
      // type, so arguments placed in the wrong order would still compile and bind the wrong views.
      return new ItemSplicingOrdersGoodsListBinding((ConstraintLayout) rootView, imgCover,
          tvDiscount, tvGoodsName, tvItemOldPrice, tvItemPrice, tvNum);
    }
    // The break skips the return, and id keeps the value of the failed lookup, which
    // getResourceName turns into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
