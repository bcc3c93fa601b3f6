/*
 * Binds a ranking row of six TextViews under a LinearLayout root, with no image. The inflate
 * overloads build item_rank_list and pass it to bind. bind checks tvContribution, tvRebate,
 * tvSort, tvTotalNum, tvTotalPrice and tvUserId in that order before building the instance, and
 * the first missing one decides the error. The class only hands out references, so the caller
 * formats the rank, totals and user id into the TextViews each time a row is shown.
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

/**
 * Binds item_rank_list. Every field is non-null once bind returns; a missing view throws instead.
 */
public final class ItemRankListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContribution;

  @NonNull
  public final TextView tvRebate;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUserId;

  private ItemRankListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContribution,
      @NonNull TextView tvRebate, @NonNull TextView tvSort, @NonNull TextView tvTotalNum,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.tvContribution = tvContribution;
    this.tvRebate = tvRebate;
    this.tvSort = tvSort;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; passing the
    // list as parent with attachToParent false gets them without adding the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is accepted as long as attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: e.g. with tvSort and tvUserId both absent, the exception
      // names tvSort because it is checked first.
      id = R.id.tvContribution;
      TextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.tvRebate;
      TextView tvRebate = ViewBindings.findChildViewById(rootView, id);
      if (tvRebate == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reaching this point means all six lookups returned non-null; the root is cast only here,
      // so a non-LinearLayout root fails after the children were found.
      return new ItemRankListBinding((LinearLayout) rootView, tvContribution, tvRebate, tvSort,
      tvTotalNum, tvTotalPrice, tvUserId);
    }
    // id here is always one of the R.id constants assigned above, so getResourceName gets a valid
    // resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
