/*
 * Holds typed references to the views of the activity_commodity_detail layout, so callers reach
 * each widget without looking it up again. Callers either use inflate, which builds the layout and
 * then binds it, or call bind on a view tree they already have. bind finds eighteen required child
 * views by id in a fixed order and builds the object only when every one is found. If any is
 * absent, bind throws an exception that names its resource. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full set of lookups.
 */
public final class ActivityCommodityDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to this type, and getRoot returns this
   * reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final QMUIButton btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCar;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flBan;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView tvBanIndex;

  @NonNull
  public final TextView tvCommodityName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final WebView webView;

  private ActivityCommodityDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Banner bannerHome, @NonNull QMUIButton btnAdd, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnCar, @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flBan,
      @NonNull ImageView imgType, @NonNull QMUILinearLayout linBottom,
      @NonNull NestedScrollView nestScroll, @NonNull TextView tvBanIndex,
      @NonNull TextView tvCommodityName, @NonNull TextView tvDescription,
      @NonNull TextView tvDiscount, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvStock, @NonNull TextView tvTotalPrice, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnCar = btnCar;
    this.clTitle = clTitle;
    this.flBan = flBan;
    this.imgType = imgType;
    this.linBottom = linBottom;
    this.nestScroll = nestScroll;
    this.tvBanIndex = tvBanIndex;
    this.tvCommodityName = tvCommodityName;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvStock = tvStock;
    this.tvTotalPrice = tvTotalPrice;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent; passing true would hand the parent to bind, and its lookups and cast would then
    // work on the wrong view.
    View root = inflater.inflate(R.layout.activity_commodity_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block has a single exit: any break skips the constructor and falls to the error
    // path, with id still holding the failed lookup. Example: if bannerHome and btnAdd are found
    // but btnBack is not, the third check breaks with id equal to R.id.btnBack, and the later
    // views are never searched.
    missingId: {
      id = R.id.bannerHome;
      // The generic result is cast to the declared type on assignment, so a view of a different
      // class under this id throws ClassCastException instead of breaking out.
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

      id = R.id.btnCar;
      LinearLayout btnCar = ViewBindings.findChildViewById(rootView, id);
      if (btnCar == null) {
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

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.linBottom;
      QMUILinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvCommodityName;
      TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The view passed to bind must be a FrameLayout, or this cast throws ClassCastException even
      // after every lookup succeeds.
      return new ActivityCommodityDetailBinding((FrameLayout) rootView, bannerHome, btnAdd,
          btnBack, btnCar, clTitle, flBan, imgType, linBottom, nestScroll, tvBanIndex,
          tvCommodityName, tvDescription, tvDiscount, tvOldPrice, tvPrice, tvStock, tvTotalPrice,
          webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller never gets a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
