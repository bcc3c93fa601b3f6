/*
 * Gives typed access to the views of the activity_mine_address_edit layout: the name, phone and
 * address inputs, the city button, the default switch, the add button and the title bar. inflate
 * creates the tree and passes it to bind, which resolves the seven ids in field order and then
 * calls the private constructor. When any lookup fails, bind throws an exception naming that id
 * instead of returning.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;

/**
 * Binds activity_mine_address_edit. Every field is non-null once bind returns; a missing view throws instead.
 */
public final class ActivityMineAddressEditBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCity;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputTel;

  /**
   * Typed as CompoundButton, so the layout may use any checkable subclass, such as Switch or
   * CheckBox, under this id.
   */
  @NonNull
  public final CompoundButton switchDef;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Private; the only caller is bind, after all seven views have been found.
   */
  private ActivityMineAddressEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnCity, @NonNull EditText etAddress, @NonNull EditText etInputName,
      @NonNull EditText etInputTel, @NonNull CompoundButton switchDef,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCity = btnCity;
    this.etAddress = etAddress;
    this.etInputName = etInputName;
    this.etInputTel = etInputTel;
    this.switchDef = switchDef;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_address_edit, parent, false);
    // The inflater never attaches the root; addView does so only when attachToParent is true. With
    // a null parent, that call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the failing view; for example, a
    // layout lacking etInputTel reports etInputTel even if switchDef is also absent.
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCity;
      TextView btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = ViewBindings.findChildViewById(rootView, id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.switchDef;
      // findChildViewById returns the view typed as CompoundButton; a view of an unrelated class
      // under this id fails with ClassCastException here rather than returning null.
      CompoundButton switchDef = ViewBindings.findChildViewById(rootView, id);
      if (switchDef == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the root is cast to LinearLayout, so another root
      // type throws ClassCastException.
      return new ActivityMineAddressEditBinding((LinearLayout) rootView, btnAdd, btnCity, etAddress,
      etInputName, etInputTel, switchDef, titleBar);
    }
    // Converts the id of the failing lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
