/*
 * Gives typed access to the views of the activity_invitation_reward layout. Both inflate overloads
 * build the view tree and pass it to bind. bind can also take a tree inflated elsewhere; it looks
 * up each required id in turn and hands the results to the private constructor. The instance holds
 * only these final references and keeps no other state.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;

/**
 * Binds activity_invitation_reward. Every field is non-null once bind returns; a missing view throws instead.
 */
public final class ActivityInvitationRewardBinding implements ViewBinding {

  /**
   * Top view of the layout; bind casts the view it is given to LinearLayout, so a root of any
   * other type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWechat;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvPeopleNum;

  /**
   * Private, so an instance only comes from bind, after every view has been found.
   */
  private ActivityInvitationRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnWechat, @NonNull ImageView ivBg, @NonNull RecyclerView rvList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvCouponNum,
      @NonNull TextView tvPeopleNum) {
    this.rootView = rootView;
    this.btnWechat = btnWechat;
    this.ivBg = ivBg;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvCouponNum = tvCouponNum;
    this.tvPeopleNum = tvPeopleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below, while a non-null parent still
    // shapes the root's layout parameters. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_invitation_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationRewardBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first view
    // not found. Views are checked in field order, so if both btnWechat and tvPeopleNum are
    // absent, only btnWechat is reported.
    int id;
    missingId: {
      id = R.id.btnWechat;
      TextView btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tvPeopleNum;
      TextView tvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      return new ActivityInvitationRewardBinding((LinearLayout) rootView, btnWechat, ivBg, rvList,
      titleBar, tvCouponNum, tvPeopleNum);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
