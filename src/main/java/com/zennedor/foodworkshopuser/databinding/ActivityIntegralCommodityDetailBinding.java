/*
 * Holds typed references to thirteen views of R.layout.activity_integral_commodity_detail, among
 * them a Banner, two QMUIButtons, a NestedScrollView and a WebView. inflate creates the tree and
 * always delegates to bind. bind resolves each id under the root and passes the results to the
 * private constructor, so a binding exists only if all thirteen views were found.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.youth.banner.Banner;

public final class ActivityIntegralCommodityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final QMUIButton btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final QMUIButton btnBuy;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flBan;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView tvBanIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; it only
   * stores the references.
   */
  private ActivityIntegralCommodityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerHome, @NonNull QMUIButton btnAdd, @NonNull ImageView btnBack,
      @NonNull QMUIButton btnBuy, @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flBan,
      @NonNull LinearLayout linBottom, @NonNull NestedScrollView nestScroll,
      @NonNull TextView tvBanIndex, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnBuy = btnBuy;
    this.clTitle = clTitle;
    this.flBan = flBan;
    this.linBottom = linBottom;
    this.nestScroll = nestScroll;
    this.tvBanIndex = tvBanIndex;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralCommodityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralCommodityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater; with a null parent and
    // attachToParent true, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_integral_commodity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralCommodityDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-name order and stop at the first null. If both tvNum and webView are
    // absent, id still holds R.id.tvNum when control breaks out, so only tvNum is reported and
    // webView is never searched.
    missingId: {
      id = R.id.bannerHome;
      Banner bannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      QMUIButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      QMUIButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flBan;
      FrameLayout flBan = ViewBindings.findChildViewById(rootView, id);
      if (flBan == null) {
        break missingId;
      }

      id = R.id.linBottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.tvBanIndex;
      TextView tvBanIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBanIndex == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityIntegralCommodityDetailBinding((ConstraintLayout) rootView, bannerHome,
          btnAdd, btnBack, btnBuy, clTitle, flBan, linBottom, nestScroll, tvBanIndex, tvName,
          tvNum, tvPrice, webView);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry, for example
    // one ending in id/tvNum in the case above, and the message is built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
