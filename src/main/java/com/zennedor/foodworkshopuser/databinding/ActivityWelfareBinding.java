/*
 * Binds the activity_welfare layout to typed fields: a banner, a save control, three image views,
 * a title bar and a name text. The inflate overloads produce a detached root, attach it to the
 * parent if asked, then call bind. bind fetches each id in field order and throws on the first
 * absent view, so a returned instance always has every field set. The binding stores references
 * only; no view is configured here.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.youth.banner.Banner;

public final class ActivityWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerMine;

  /**
   * btnSave is typed as a TextView, so the layout may use any TextView subclass for it, but not a
   * view outside that hierarchy.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView img1;

  /**
   * imgQR uses the QMUI rounded image view type, so the layout must declare that class or a
   * subclass for this id.
   */
  @NonNull
  public final QMUIRadiusImageView2 imgQR;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvName;

  private ActivityWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerMine,
      @NonNull TextView btnSave, @NonNull ImageView img1, @NonNull QMUIRadiusImageView2 imgQR,
      @NonNull ImageView ivBg, @NonNull BaseTitleBar titleBar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bannerMine = bannerMine;
    this.btnSave = btnSave;
    this.img1 = img1;
    this.imgQR = imgQR;
    this.ivBg = ivBg;
    this.titleBar = titleBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; the attach step is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    if (attachToParent) {
      // The parent is required here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bannerMine;
      // Banner comes from a third-party library; it is only located here, with no images or
      // adapter applied.
      Banner bannerMine = ViewBindings.findChildViewById(rootView, id);
      if (bannerMine == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // img1 is still looked up by its id even though the name gives no hint of its role, so
      // removing it from the layout makes bind fail.
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgQR;
      QMUIRadiusImageView2 imgQR = ViewBindings.findChildViewById(rootView, id);
      if (imgQR == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups have passed.
      return new ActivityWelfareBinding((ConstraintLayout) rootView, bannerMine, btnSave, img1,
          imgQR, ivBg, titleBar, tvName);
    }
    // Reports the resource name of the id assigned just before the failed lookup. For example, if
    // ivBg is missing, the message names ivBg, and titleBar and tvName are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
