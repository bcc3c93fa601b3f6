/*
 * Gives typed access to the views of the activity_mine_withdrawal layout, so callers reach each
 * one without their own lookups. A caller can inflate the layout with one of the two inflate
 * methods or pass an existing view tree to bind. Both paths end in bind, which finds sixteen
 * required children by id and hands them, with the root, to the private constructor. Every field
 * is final and set once, so a binding never changes after it is built. If any required view is
 * absent, bind throws instead of returning a partly filled object.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityMineWithdrawalBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the bound view to LinearLayout, so this type is only right
   * while the layout's root element is a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final RelativeLayout btnChoice;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final EditText etInputAli;

  @NonNull
  public final EditText etInputBank;

  @NonNull
  public final EditText etInputBankInfo;

  @NonNull
  public final EditText etInputBankNo;

  @NonNull
  public final EditText etInputMoney;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputUserName;

  @NonNull
  public final LinearLayout layoutAli;

  @NonNull
  public final LinearLayout layoutBank;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private, so a binding can only be built through bind, which has already checked every argument
   * for null before this runs.
   */
  private ActivityMineWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAll,
      @NonNull RelativeLayout btnChoice, @NonNull QMUIButton btnSubmit,
      @NonNull EditText etInputAli, @NonNull EditText etInputBank, @NonNull EditText etInputBankInfo,
      @NonNull EditText etInputBankNo, @NonNull EditText etInputMoney, @NonNull EditText etInputName,
      @NonNull EditText etInputUserName, @NonNull LinearLayout layoutAli,
      @NonNull LinearLayout layoutBank, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvCommission, @NonNull TextView tvMode, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnChoice = btnChoice;
    this.btnSubmit = btnSubmit;
    this.etInputAli = etInputAli;
    this.etInputBank = etInputBank;
    this.etInputBankInfo = etInputBankInfo;
    this.etInputBankNo = etInputBankNo;
    this.etInputMoney = etInputMoney;
    this.etInputName = etInputName;
    this.etInputUserName = etInputUserName;
    this.layoutAli = layoutAli;
    this.layoutBank = layoutBank;
    this.titleBar = titleBar;
    this.tvCommission = tvCommission;
    this.tvMode = tvMode;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, because LayoutInflater would then return the
    // parent instead of the new root. The parent is still passed so the root's layout attributes
    // become layout params of that parent's type.
    View root = inflater.inflate(R.layout.activity_mine_withdrawal, parent, false);
    // Attaching needs a non-null parent; true with a null parent throws NullPointerException on
    // the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails the same way however
    // it was created.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one missing. For example,
   * if btnAll is found but btnChoice is not, id still holds R.id.btnChoice when control leaves the
   * block, and that name goes into the message.
   */
  @NonNull
  public static ActivityMineWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id left
    // at the view that failed.
    missingId: {
      id = R.id.btnAll;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnChoice;
      RelativeLayout btnChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInputAli;
      EditText etInputAli = ViewBindings.findChildViewById(rootView, id);
      if (etInputAli == null) {
        break missingId;
      }

      id = R.id.etInputBank;
      EditText etInputBank = ViewBindings.findChildViewById(rootView, id);
      if (etInputBank == null) {
        break missingId;
      }

      id = R.id.etInputBankInfo;
      EditText etInputBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInputBankInfo == null) {
        break missingId;
      }

      id = R.id.etInputBankNo;
      EditText etInputBankNo = ViewBindings.findChildViewById(rootView, id);
      if (etInputBankNo == null) {
        break missingId;
      }

      id = R.id.etInputMoney;
      EditText etInputMoney = ViewBindings.findChildViewById(rootView, id);
      if (etInputMoney == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputUserName;
      EditText etInputUserName = ViewBindings.findChildViewById(rootView, id);
      if (etInputUserName == null) {
        break missingId;
      }

      id = R.id.layoutAli;
      LinearLayout layoutAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutAli == null) {
        break missingId;
      }

      id = R.id.layoutBank;
      LinearLayout layoutBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBank == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. rootView must itself be a LinearLayout,
      // or this cast throws ClassCastException.
      return new ActivityMineWithdrawalBinding((LinearLayout) rootView, btnAll, btnChoice, btnSubmit,
          etInputAli, etInputBank, etInputBankInfo, etInputBankNo, etInputMoney, etInputName,
          etInputUserName, layoutAli, layoutBank, titleBar, tvCommission, tvMode, tvMoney);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the constructor's non-null fields from ever
    // holding null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
