/*
 * Binds the dialog_buy_bag layout to typed fields so callers reach its close area, save button,
 * radio group with two choices and two text views without doing their own lookups. Callers get an
 * instance from inflate, which builds the view tree and passes it to bind, or they call bind
 * directly on a tree that is already inflated. bind resolves every view once, and the fields never
 * change afterwards. linRoot is the root view itself rather than a child found by id, so linRoot
 * and getRoot() return the same object.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogBuyBagBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final QMUIButton btnSave;

  @NonNull
  public final QMUILinearLayout linRoot;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbNeed;

  @NonNull
  public final RadioButton rbNot;

  @NonNull
  public final TextView tvAlertInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling this.
   */
  private DialogBuyBagBinding(@NonNull QMUILinearLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull QMUIButton btnSave, @NonNull QMUILinearLayout linRoot,
      @NonNull RadioGroup rbGroup, @NonNull RadioButton rbNeed, @NonNull RadioButton rbNot,
      @NonNull TextView tvAlertInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.linRoot = linRoot;
    this.rbGroup = rbGroup;
    this.rbNeed = rbNeed;
    this.rbNot = rbNot;
    this.tvAlertInfo = tvAlertInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyBagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching stays
    // false here because inflate with attach true returns the parent instead of the layout root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_buy_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyBagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that was not found.
    // Lookups run in this order, so if both btnSave and tvTitle were absent, btnSave is the one
    // reported.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches only below rootView, so the root can never match an id here.
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      QMUIButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // No lookup is done: the cast throws ClassCastException, not the NullPointerException below,
      // if the layout's root is some other type.
      QMUILinearLayout linRoot = (QMUILinearLayout) rootView;

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbNeed;
      RadioButton rbNeed = ViewBindings.findChildViewById(rootView, id);
      if (rbNeed == null) {
        break missingId;
      }

      id = R.id.rbNot;
      RadioButton rbNot = ViewBindings.findChildViewById(rootView, id);
      if (rbNot == null) {
        break missingId;
      }

      id = R.id.tvAlertInfo;
      TextView tvAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBuyBagBinding((QMUILinearLayout) rootView, btnClose, btnSave, linRoot,
          rbGroup, rbNeed, rbNot, tvAlertInfo, tvTitle);
    }
    // The name has the form package:type/entry, e.g. "Missing required view with ID:
    // com.zennedor.foodworkshopuser:id/btnSave".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this, so it also escapes inflate. A layout that drops or renames one of
    // these ids fails on its first inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
