/*
 * Gives typed access to the views of the activity_red_packet_record layout, under a LinearLayout
 * root. These include a SmartRefreshLayout, a MyRecyclerView, a title bar and several TextViews.
 * inflate creates the view tree and hands it to bind, which looks up seven views by id in a fixed
 * order and builds an instance only when all of them are present. A failed lookup ends bind with a
 * NullPointerException naming the first absent id, so a partly filled binding is never returned.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRedPacketRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBalance;

  @NonNull
  public final LinearLayout linMyInfo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so instances come only from bind, which guarantees that none of the seven arguments
   * is null.
   */
  private ActivityRedPacketRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBalance, @NonNull LinearLayout linMyInfo,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MyRecyclerView rvList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvBalance, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnBalance = btnBalance;
    this.linMyInfo = linMyInfo;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied and nothing is attached. The
    // caller adds getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind receives the layout's own root rather than
    // parent. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_red_packet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBalance;
      TextView btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.linMyInfo;
      LinearLayout linMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (linMyInfo == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Each lookup starts from rootView, so how these views are nested inside one another in the
      // XML does not change whether they are found.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvNum;
      // This is the last check. If tvNum alone is missing, the six earlier views are all found and
      // the message names tvNum.
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException after
      // all seven lookups pass.
      return new ActivityRedPacketRecordBinding((LinearLayout) rootView, btnBalance, linMyInfo,
          refreshLayout, rvList, titleBar, tvBalance, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
