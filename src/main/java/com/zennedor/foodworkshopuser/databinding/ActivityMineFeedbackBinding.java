/*
 * Binds activity_mine_feedback, exposing a submit button, a text input, a MyRecyclerView list and
 * a title bar. Either inflate overload builds the tree and passes its root to bind. bind fills the
 * fields only after all four lookups succeed; otherwise it throws NullPointerException naming the
 * first absent id.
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
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityMineFeedbackBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final QMUIButton btnSubmit;

  public final EditText etInput;

  public final MyRecyclerView rcList;

  public final BaseTitleBar titleBar;

  private ActivityMineFeedbackBinding(LinearLayout rootView, QMUIButton btnSubmit,
      EditText etInput, MyRecyclerView rcList, BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.rcList = rcList;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMineFeedbackBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater supplies no parent layout params, and the root is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static ActivityMineFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate is told not to attach, so its return value is always the inflated root; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.activity_mine_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root that already exists. Only views under it are searched, and it must be a
   * LinearLayout for the final cast.
   */
  public static ActivityMineFeedbackBinding bind(View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rcList;
      MyRecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned non-null, which is the only path to the
      // private constructor.
      return new ActivityMineFeedbackBinding((LinearLayout) rootView, btnSubmit, etInput, rcList,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
