/*
 * Binds the activity_mine_bankedit layout, keeping a button, four text inputs and a title bar as
 * public fields. inflate creates the tree and passes its root to bind. bind resolves the six
 * children in a fixed order and builds the binding only once every one is present; otherwise it
 * throws, naming the first absent id.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityMineBankeditBinding implements ViewBinding {

  /**
   * Kept private and reached through getRoot, whose LinearLayout return type matches the cast in
   * bind.
   */
  private final LinearLayout rootView;

  public final QMUIButton btnAdd;

  public final EditText etInputBank;

  public final EditText etInputBankInfo;

  public final EditText etInputBankNum;

  public final EditText etInputUser;

  public final BaseTitleBar titleBar;

  private ActivityMineBankeditBinding(LinearLayout rootView, QMUIButton btnAdd,
      EditText etInputBank, EditText etInputBankInfo, EditText etInputBankNum, EditText etInputUser,
      BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etInputBank = etInputBank;
    this.etInputBankInfo = etInputBankInfo;
    this.etInputBankNum = etInputBankNum;
    this.etInputUser = etInputUser;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMineBankeditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMineBankeditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from parent
    // without adding the view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_mine_bankedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMineBankeditBinding bind(View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnAdd;
      // The found view is cast to the declared type on assignment, so an id bound to a view of
      // another class throws ClassCastException here.
      QMUIButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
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

      id = R.id.etInputBankNum;
      EditText etInputBankNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputBankNum == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence. If both etInputUser and titleBar are absent, only
      // etInputUser is reported, because the block is left at the first failure.
      id = R.id.etInputUser;
      EditText etInputUser = ViewBindings.findChildViewById(rootView, id);
      if (etInputUser == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMineBankeditBinding((LinearLayout) rootView, btnAdd, etInputBank,
          etInputBankInfo, etInputBankNum, etInputUser, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
