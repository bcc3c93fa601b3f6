/*
 * Inflates or wraps the item_business_list layout, whose root is a QMUIConstraintLayout, and
 * exposes its views as typed final fields, including a QMUI image view and a MyRecyclerView.
 * inflate builds the view tree and hands it to bind. bind checks each required child in a fixed
 * order and builds the instance only when all are found; otherwise it throws, naming the first
 * missing id.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemBusinessListBinding implements ViewBinding {
  /**
   * Typed as QMUIConstraintLayout so getRoot returns that type without a cast; the same object is
   * also held in btnRoot.
   */
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaTextView btnBuy;

  @NonNull
  public final QMUIConstraintLayout btnRoot;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final MyRecyclerView rvDiscount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private ItemBusinessListBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIAlphaTextView btnBuy, @NonNull QMUIConstraintLayout btnRoot,
      @NonNull QMUIRadiusImageView2 imgCover, @NonNull MyRecyclerView rvDiscount,
      @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvName,
      @NonNull TextView tvOnlineTime, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnRoot = btnRoot;
    this.imgCover = imgCover;
    this.rvDiscount = rvDiscount;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvOnlineTime = tvOnlineTime;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach, so the inflated root has no parent layout
   * params.
   */
  @NonNull
  public static ItemBusinessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_business_list, parent, false);
    // Adding the view by hand keeps the return value the binding's own root; parent must not be
    // null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Lookups run in field order: btnBuy, imgCover, rvDiscount, then the text views. Only the
    // first missing one is reported, even if several are absent.
    missingId: {
      id = R.id.btnBuy;
      QMUIAlphaTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      // The root itself serves as btnRoot, so this needs no lookup and no null check; a root of
      // another type throws ClassCastException instead.
      QMUIConstraintLayout btnRoot = (QMUIConstraintLayout) rootView;

      id = R.id.imgCover;
      QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.rvDiscount;
      MyRecyclerView rvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscount == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      id = R.id.tvOnlineTime;
      TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast a second time here and passed as both rootView and btnRoot.
      return new ItemBusinessListBinding((QMUIConstraintLayout) rootView, btnBuy, btnRoot,
          imgCover, rvDiscount, tvAddress, tvDistance, tvName, tvOnlineTime, tvTag);
    }
    // Converts the failing id to its resource name, e.g. package:id/tvTag when only tvTag is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
