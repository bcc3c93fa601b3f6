/*
 * Wraps the view tree of the item_mine_address layout with typed, non-null fields for nine child
 * views found by id, including a CheckedTextView, a QMUIRelativeLayout and a QMUIFrameLayout. The
 * two inflate overloads create the tree and pass its root to bind, and bind may also be used on a
 * tree inflated elsewhere. An instance exists only when every child was found and the root is a
 * LinearLayout. Otherwise bind throws before the constructor runs.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class ItemMineAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView here, while btnEdit is an ImageView, so the two accept different setters.
   */
  @NonNull
  public final TextView btnDel;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final QMUIRelativeLayout btnRoot;

  @NonNull
  public final CheckedTextView ctvDef;

  @NonNull
  public final QMUIFrameLayout layoutDef;

  /**
   * Declared only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  /**
   * Reached only from bind after all nine lookups succeed, so no field is ever null.
   */
  private ItemMineAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDel,
      @NonNull ImageView btnEdit, @NonNull QMUIRelativeLayout btnRoot,
      @NonNull CheckedTextView ctvDef, @NonNull QMUIFrameLayout layoutDef, @NonNull View line,
      @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.btnRoot = btnRoot;
    this.ctvDef = ctvDef;
    this.layoutDef = layoutDef;
    this.line = line;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the new root, not the parent. Attaching
    // is done by the next step instead.
    View root = inflater.inflate(R.layout.item_mine_address, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup so that a break leaves it pointing at the first
      // missing child. Later children are never searched.
      id = R.id.btnDel;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnRoot;
      QMUIRelativeLayout btnRoot = ViewBindings.findChildViewById(rootView, id);
      if (btnRoot == null) {
        break missingId;
      }

      id = R.id.ctvDef;
      CheckedTextView ctvDef = ViewBindings.findChildViewById(rootView, id);
      if (ctvDef == null) {
        break missingId;
      }

      id = R.id.layoutDef;
      QMUIFrameLayout layoutDef = ViewBindings.findChildViewById(rootView, id);
      if (layoutDef == null) {
        break missingId;
      }

      id = R.id.line;
      // Even this plain View is required; no child in this layout is optional.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-view exception, when the root is not a
      // LinearLayout.
      return new ItemMineAddressBinding((LinearLayout) rootView, btnDel, btnEdit, btnRoot, ctvDef,
          layoutDef, line, tvAddress, tvName, tvTel);
    }
    // Worked case: if every view through line is found but tvAddress is not, id equals
    // R.id.tvAddress. getResourceName returns its package:type/entry name, so the message ends in
    // id/tvAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
