/*
 * Provides typed, non-null fields for the nine child views of the item_mine_mycoupon layout under
 * its LinearLayout root: a QMUIRelativeLayout, an ImageView, a QMUILinearLayout and six TextViews.
 * inflate creates the tree and hands its root to bind. bind searches for each child by id, builds
 * the binding only if all are found, and otherwise throws naming the first missing id. Many of its
 * field names match ItemMineCouponCenterBinding, but each class inflates and binds its own layout,
 * so one cannot stand in for the other.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class ItemMineMycouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRelativeLayout btnRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final QMUILinearLayout layoutZk;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has found.
   */
  private ItemMineMycouponBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRelativeLayout btnRoot, @NonNull ImageView ivStatus,
      @NonNull QMUILinearLayout layoutZk, @NonNull TextView tvCondition, @NonNull TextView tvDate,
      @NonNull TextView tvIntro, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnRoot = btnRoot;
    this.ivStatus = ivStatus;
    this.layoutZk = layoutZk;
    this.tvCondition = tvCondition;
    this.tvDate = tvDate;
    this.tvIntro = tvIntro;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMycouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMycouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which is what bind expects.
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_mine_mycoupon, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMycouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the current lookup, so a break reports the first child not found. Later children
      // are skipped.
      id = R.id.btnRoot;
      QMUIRelativeLayout btnRoot = ViewBindings.findChildViewById(rootView, id);
      if (btnRoot == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layoutZk;
      QMUILinearLayout layoutZk = ViewBindings.findChildViewById(rootView, id);
      if (layoutZk == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // tvIntro is required like the rest, so a layout without this id fails to bind.
      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups pass. A wrong root type then surfaces as
      // ClassCastException.
      return new ItemMineMycouponBinding((LinearLayout) rootView, btnRoot, ivStatus, layoutZk,
          tvCondition, tvDate, tvIntro, tvMoney, tvName, tvType);
    }
    // Worked case: with btnRoot through tvDate present but tvIntro absent, id equals R.id.tvIntro
    // and the thrown message ends with id/tvIntro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
