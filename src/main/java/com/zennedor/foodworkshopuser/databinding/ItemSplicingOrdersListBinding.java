/*
 * Binds the item_splicing_orders_list row, whose LinearLayout root holds three QMUI buttons, two
 * RelativeLayout click areas, a head image, a nested MyRecyclerView, seven text views and two
 * plain views. Callers inflate or bind once and then use the fields directly. bind checks all
 * sixteen ids in declaration order and throws on the first it cannot resolve, so a layout edit
 * that drops or renames any of these ids surfaces at bind time rather than at first use.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemSplicingOrdersListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBag;

  @NonNull
  public final QMUIButton btnCancel;

  @NonNull
  public final QMUIButton btnChange;

  @NonNull
  public final QMUIButton btnDel;

  @NonNull
  public final RelativeLayout btnDiscount;

  @NonNull
  public final QMUIRadiusImageView2 imgHead;

  @NonNull
  public final MyRecyclerView rvGoods;

  @NonNull
  public final TextView tvBag;

  @NonNull
  public final TextView tvC1;

  @NonNull
  public final TextView tvC2;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvPromoter;

  @NonNull
  public final View vSplit;

  @NonNull
  public final View vSplit2;

  /**
   * Only bind calls this private constructor, and it passes only views it has already
   * null-checked, so every public field here is non-null.
   */
  private ItemSplicingOrdersListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBag, @NonNull QMUIButton btnCancel, @NonNull QMUIButton btnChange,
      @NonNull QMUIButton btnDel, @NonNull RelativeLayout btnDiscount,
      @NonNull QMUIRadiusImageView2 imgHead, @NonNull MyRecyclerView rvGoods,
      @NonNull TextView tvBag, @NonNull TextView tvC1, @NonNull TextView tvC2,
      @NonNull TextView tvDiscount, @NonNull TextView tvItemPrice, @NonNull TextView tvMe,
      @NonNull TextView tvPromoter, @NonNull View vSplit, @NonNull View vSplit2) {
    this.rootView = rootView;
    this.btnBag = btnBag;
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.btnDel = btnDel;
    this.btnDiscount = btnDiscount;
    this.imgHead = imgHead;
    this.rvGoods = rvGoods;
    this.tvBag = tvBag;
    this.tvC1 = tvC1;
    this.tvC2 = tvC2;
    this.tvDiscount = tvDiscount;
    this.tvItemPrice = tvItemPrice;
    this.tvMe = tvMe;
    this.tvPromoter = tvPromoter;
    this.vSplit = vSplit;
    this.vSplit2 = vSplit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the same object passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ItemSplicingOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML are ignored. The row then
    // gets default layout params when a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplicingOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The manual addView below runs only when
    // it is true, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_splicing_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree whether or not it was attached, so the lookups are the same in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static ItemSplicingOrdersListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnBag;
      // findChildViewById walks the root's direct children in order, searching each subtree, and
      // returns the first view with this id. A duplicate id deeper in a later child is never seen.
      RelativeLayout btnBag = ViewBindings.findChildViewById(rootView, id);
      if (btnBag == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      QMUIButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChange;
      QMUIButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnDel;
      QMUIButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnDiscount;
      RelativeLayout btnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscount == null) {
        break missingId;
      }

      id = R.id.imgHead;
      QMUIRadiusImageView2 imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      // The result type is inferred from the variable. If the view under rvGoods is not a
      // MyRecyclerView, a ClassCastException is thrown here rather than a null result.
      MyRecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvBag;
      TextView tvBag = ViewBindings.findChildViewById(rootView, id);
      if (tvBag == null) {
        break missingId;
      }

      id = R.id.tvC1;
      TextView tvC1 = ViewBindings.findChildViewById(rootView, id);
      if (tvC1 == null) {
        break missingId;
      }

      id = R.id.tvC2;
      TextView tvC2 = ViewBindings.findChildViewById(rootView, id);
      if (tvC2 == null) {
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

      id = R.id.tvMe;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tvPromoter;
      TextView tvPromoter = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoter == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // vSplit and vSplit2 are typed as plain View, so any view class with these ids passes the
      // lookup.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vSplit2;
      View vSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The arguments must follow the constructor's
      // parameter order exactly: the seven TextViews and the two Views share types, so a swap
      // would compile and silently bind, say, tvC1 into tvC2.
      return new ItemSplicingOrdersListBinding((LinearLayout) rootView, btnBag, btnCancel,
          btnChange, btnDel, btnDiscount, imgHead, rvGoods, tvBag, tvC1, tvC2, tvDiscount,
          tvItemPrice, tvMe, tvPromoter, vSplit, vSplit2);
    }
    // The message names the first id that failed, following the lookup order from btnBag through
    // vSplit2, even if several later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
