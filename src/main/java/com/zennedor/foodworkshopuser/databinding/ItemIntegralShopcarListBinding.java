/*
 * Binds an integral shopping-cart row rooted at a QMUILinearLayout and keeps references to add and
 * reduce images, a checkbox inside a RelativeLayout, a cover frame and image, a type icon, a
 * LinearLayout and several text views. inflate builds the row, optionally adds it to a parent and
 * then calls bind. bind resolves eleven children by ID in a fixed order and takes linRoot from the
 * root itself. It returns the binding only when all of them resolve, and otherwise throws with the
 * first missing resource name.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemIntegralShopcarListBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * An ImageView rather than a Button, so it can take click listeners but has no button styling
   * from this class.
   */
  @NonNull
  public final ImageView btnAdd;

  /**
   * A RelativeLayout that is looked up separately from cbStatus, so it is a distinct view
   * reference from the checkbox.
   */
  @NonNull
  public final RelativeLayout btnCb;

  @NonNull
  public final ImageView btnReduce;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView imgType;

  /**
   * A QMUI rounded image, a different type from flCover, which is the FrameLayout holding it by ID
   * lookup only.
   */
  @NonNull
  public final QMUIRadiusImageView2 ivCover;

  @NonNull
  public final LinearLayout linNum;

  /**
   * Set to the same object as rootView; getRoot and linRoot return one view.
   */
  @NonNull
  public final QMUILinearLayout linRoot;

  @NonNull
  public final TextView tvIntegralPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSingleNum;

  private ItemIntegralShopcarListBinding(@NonNull QMUILinearLayout rootView,
      @NonNull ImageView btnAdd, @NonNull RelativeLayout btnCb, @NonNull ImageView btnReduce,
      @NonNull CheckBox cbStatus, @NonNull FrameLayout flCover, @NonNull ImageView imgType,
      @NonNull QMUIRadiusImageView2 ivCover, @NonNull LinearLayout linNum,
      @NonNull QMUILinearLayout linRoot, @NonNull TextView tvIntegralPrice,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvSingleNum) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCb = btnCb;
    this.btnReduce = btnReduce;
    this.cbStatus = cbStatus;
    this.flCover = flCover;
    this.imgType = imgType;
    this.ivCover = ivCover;
    this.linNum = linNum;
    this.linRoot = linRoot;
    this.tvIntegralPrice = tvIntegralPrice;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSingleNum = tvSingleNum;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralShopcarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralShopcarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row itself for bind to cast, and the parent is then attached
    // to only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_integral_shopcar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralShopcarListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in the listed order. If btnReduce and tvNum were both missing, btnReduce would
    // be reported because it comes earlier.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCb;
      RelativeLayout btnCb = ViewBindings.findChildViewById(rootView, id);
      if (btnCb == null) {
        break missingId;
      }

      id = R.id.btnReduce;
      ImageView btnReduce = ViewBindings.findChildViewById(rootView, id);
      if (btnReduce == null) {
        break missingId;
      }

      id = R.id.cbStatus;
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.flCover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.ivCover;
      QMUIRadiusImageView2 ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.linNum;
      LinearLayout linNum = ViewBindings.findChildViewById(rootView, id);
      if (linNum == null) {
        break missingId;
      }

      // linRoot is the root itself and is not searched for, so it has no null check. Because the
      // cast sits after the first eight lookups, a missing earlier child is reported before a
      // wrong root type would raise ClassCastException.
      QMUILinearLayout linRoot = (QMUILinearLayout) rootView;

      id = R.id.tvIntegralPrice;
      TextView tvIntegralPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralPrice == null) {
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

      id = R.id.tvSingleNum;
      TextView tvSingleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleNum == null) {
        break missingId;
      }

      // rootView is cast again here and matches linRoot, so both constructor arguments are one
      // object.
      return new ItemIntegralShopcarListBinding((QMUILinearLayout) rootView, btnAdd, btnCb,
          btnReduce, cbStatus, flCover, imgType, ivCover, linNum, linRoot, tvIntegralPrice, tvName,
          tvNum, tvSingleNum);
    }
    // The message ends with a name such as com.zennedor.foodworkshopuser:id/tvSingleNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
