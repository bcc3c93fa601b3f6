/*
 * Binds a kitchen order card. Its LinearLayout root, also exposed as layout, holds two button-like
 * TextViews, a bottom LinearLayout, a RecyclerView and four TextViews for name, status and totals.
 * inflate builds item_order_kitchen_list and passes it to bind, which resolves eight child ids in
 * order. The constructor then takes all nine references. This class sets no adapter or layout
 * manager on rcList, so that is left to the caller.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;

/**
 * Binds item_order_kitchen_list. Every field is non-null once bind returns; a missing view throws instead.
 * The root itself carries the id layout (the row's click target); tvTotalPrice sits in a RelativeLayout.
 */
public final class ItemOrderKitchenListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with this id but of an unrelated class makes the assignment in bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnOutCode;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemOrderKitchenListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFeedback,
      @NonNull TextView btnOutCode, @NonNull LinearLayout layout, @NonNull LinearLayout linBottom,
      @NonNull RecyclerView rcList, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnOutCode = btnOutCode;
    this.layout = layout;
    this.linBottom = linBottom;
    this.rcList = rcList;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderKitchenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderKitchenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_kitchen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderKitchenListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFeedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnOutCode;
      TextView btnOutCode = ViewBindings.findChildViewById(rootView, id);
      if (btnOutCode == null) {
        break missingId;
      }

      // layout is the root cast once more; the same object is later passed as rootView too, so two
      // constructor arguments share one view.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.linBottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.rcList;
      // If the id belongs to a view that is not a RecyclerView, the lookup's generic result fails
      // the assignment with ClassCastException, which bind does not turn into its missing-view
      // message.
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Any depth under the root counts, so tvTotalPrice is found inside its nested layout like a
      // direct child would be.
      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; two adjacent TextViews swapped
      // here would still compile and silently bind the wrong views.
      return new ItemOrderKitchenListBinding((LinearLayout) rootView, btnFeedback, btnOutCode,
      layout, linBottom, rcList, tvName, tvStatus, tvTotal, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
