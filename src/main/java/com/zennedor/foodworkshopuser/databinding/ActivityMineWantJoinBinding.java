/*
 * Binds the activity_mine_want_join layout: four EditText inputs, a submit button, a title bar and
 * a text view. inflate creates the tree and hands it to bind. bind checks the seven ids in field
 * order and either returns a binding with all of them or throws with the resource name of the
 * first one missing. Fields are final and set once.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityMineWantJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final EditText etInputAddress;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputRemarks;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvType;

  /**
   * Private, and bind is the only caller, so every field holds a view that was found.
   */
  private ActivityMineWantJoinBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnSubmit, @NonNull EditText etInputAddress,
      @NonNull EditText etInputName, @NonNull EditText etInputRemarks, @NonNull EditText etInputTel,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputAddress = etInputAddress;
    this.etInputName = etInputName;
    this.etInputRemarks = etInputRemarks;
    this.etInputTel = etInputTel;
    this.titleBar = titleBar;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineWantJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineWantJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; with attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_mine_want_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineWantJoinBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.btnSubmit;
      // A view of a different class under this id fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInputAddress;
      EditText etInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (etInputAddress == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputRemarks;
      EditText etInputRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etInputRemarks == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      // Example: if etInputTel is absent but the four views before it exist, the break here leaves
      // R.id.etInputTel for the message below.
      EditText etInputTel = ViewBindings.findChildViewById(rootView, id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type throws
      // ClassCastException even with all ids present.
      return new ActivityMineWantJoinBinding((LinearLayout) rootView, btnSubmit, etInputAddress,
          etInputName, etInputRemarks, etInputTel, titleBar, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id, so restoring one view can reveal the next missing one on
    // the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
