/*
 * Binds the activity_mine_user_info layout to typed fields for its title bar, head image, name
 * input, two LinearLayout rows and two text views. inflate creates the tree and calls bind. bind
 * checks each id in field order and builds the binding only when all seven are present; otherwise
 * it throws, naming the first one missing.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ActivityMineUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBindWx;

  @NonNull
  public final LinearLayout btnSex;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final QMUIRadiusImageView2 ivHead;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvSex;

  /**
   * Called only from bind with views already checked, so no field is null.
   */
  private ActivityMineUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBindWx, @NonNull LinearLayout btnSex,
      @NonNull EditText etInputName, @NonNull QMUIRadiusImageView2 ivHead,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvBindStatus, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnBindWx = btnBindWx;
    this.btnSex = btnSex;
    this.etInputName = etInputName;
    this.ivHead = ivHead;
    this.titleBar = titleBar;
    this.tvBindStatus = tvBindStatus;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view this layout's root; addView below attaches it when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // For example, a tree that has btnBindWx but lacks btnSex reaches the break at the second
      // check with id still set to R.id.btnSex.
      id = R.id.btnBindWx;
      LinearLayout btnBindWx = ViewBindings.findChildViewById(rootView, id);
      if (btnBindWx == null) {
        break missingId;
      }

      id = R.id.btnSex;
      LinearLayout btnSex = ViewBindings.findChildViewById(rootView, id);
      if (btnSex == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // not with the missing-view exception.
      QMUIRadiusImageView2 ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBindStatus;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws if the root is not a
      // LinearLayout.
      return new ActivityMineUserInfoBinding((LinearLayout) rootView, btnBindWx, btnSex,
          etInputName, ivHead, titleBar, tvBindStatus, tvSex);
    }
    // Names the id the break left in id, such as one ending in id/btnSex for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
