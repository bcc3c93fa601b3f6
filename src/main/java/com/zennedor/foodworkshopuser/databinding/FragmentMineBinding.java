/*
 * Binds the views of the fragment_mine layout to typed fields, so callers reach the banner, the
 * balance, integral and invitation rows, the head image, the list and the labels without repeated
 * id lookups. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * each child by id in a fixed order and builds an instance only when all fifteen are found;
 * otherwise it throws. Every field is final and set once in the private constructor, so one
 * instance always refers to a single inflated tree.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.youth.banner.Banner;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives to that class. getRoot hands
   * it back to the caller.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner bannerMine;

  @NonNull
  public final LinearLayout btnBalance;

  @NonNull
  public final FrameLayout btnHead;

  @NonNull
  public final LinearLayout btnIntegral;

  @NonNull
  public final LinearLayout btnInvitation;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final QMUIRadiusImageView2 ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind or the inflate methods, and bind passes only views
   * it has already checked for null.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull Banner bannerMine,
      @NonNull LinearLayout btnBalance, @NonNull FrameLayout btnHead,
      @NonNull LinearLayout btnIntegral, @NonNull LinearLayout btnInvitation,
      @NonNull ImageButton btnShare, @NonNull ImageView ivBg,
      @NonNull QMUIRadiusImageView2 ivHead, @NonNull ImageView ivSex,
      @NonNull MyRecyclerView rvList, @NonNull TextView tvBalance, @NonNull TextView tvID,
      @NonNull TextView tvIntegral, @NonNull TextView tvInvitation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bannerMine = bannerMine;
    this.btnBalance = btnBalance;
    this.btnHead = btnHead;
    this.btnIntegral = btnIntegral;
    this.btnInvitation = btnInvitation;
    this.btnShare = btnShare;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.rvList = rvList;
    this.tvBalance = tvBalance;
    this.tvID = tvID;
    this.tvIntegral = tvIntegral;
    this.tvInvitation = tvInvitation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params from a container and the root
   * stays detached.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the inflater returns the layout root
   * itself rather than the parent. Passing parent still lets the inflater build matching layout
   * params. attachToParent set to true needs a non-null parent, because addView is then called on
   * it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, and bind then works on the same root whether or
      // not it was added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree with a RelativeLayout root and all fifteen ids. The lookups run in field order,
   * so if btnHead and tvName are both absent, the exception names btnHead only.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerMine;
      // findChildViewById is generic, so a view that has this id but another class fails here with
      // ClassCastException rather than the missing-view error.
      Banner bannerMine = ViewBindings.findChildViewById(rootView, id);
      if (bannerMine == null) {
        break missingId;
      }

      id = R.id.btnBalance;
      LinearLayout btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.btnHead;
      FrameLayout btnHead = ViewBindings.findChildViewById(rootView, id);
      if (btnHead == null) {
        break missingId;
      }

      id = R.id.btnIntegral;
      LinearLayout btnIntegral = ViewBindings.findChildViewById(rootView, id);
      if (btnIntegral == null) {
        break missingId;
      }

      id = R.id.btnInvitation;
      LinearLayout btnInvitation = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitation == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      QMUIRadiusImageView2 ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvInvitation;
      TextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentMineBinding((RelativeLayout) rootView, bannerMine, btnBalance, btnHead,
          btnIntegral, btnInvitation, btnShare, ivBg, ivHead, ivSex, rvList, tvBalance, tvID,
          tvIntegral, tvInvitation, tvName);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
