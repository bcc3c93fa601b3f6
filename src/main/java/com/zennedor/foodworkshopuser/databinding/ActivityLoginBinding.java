/*
 * Gives typed access to the views of the activity_login layout. inflate creates the tree and bind
 * looks up each of the five ids in field order before building the instance, so every field is set
 * once bind returns. None of the parameters or fields carry nullness annotations, but the checks
 * in bind keep every field non-null all the same.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;

/**
 * Binding for activity_login: phone and code inputs, the send-code and login buttons and the
 * agreement box, all required.
 */
public final class ActivityLoginBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to LinearLayout; a root of another type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView btnLogin;

  public final TextView btnSend;

  public final CheckBox cbAgreement;

  public final EditText editCode;

  public final EditText editTel;

  private ActivityLoginBinding(LinearLayout rootView, TextView btnLogin, TextView btnSend,
      CheckBox cbAgreement, EditText editCode, EditText editTel) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSend = btnSend;
    this.cbAgreement = cbAgreement;
    this.editCode = editCode;
    this.editTel = editTel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until a container
   * adds it.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching the root; addView below does that on request.
    // Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. The first one
    // absent in field order is reported, starting from btnLogin.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = ViewBindings.findChildViewById(rootView, id);
      if (editTel == null) {
        break missingId;
      }

      // Runs only when all five lookups found a view.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnSend, cbAgreement,
          editCode, editTel);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
