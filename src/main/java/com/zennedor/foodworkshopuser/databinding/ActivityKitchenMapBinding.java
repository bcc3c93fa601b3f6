/*
 * Gives typed access to the views of the activity_kitchen_map layout: the map, the title bar and
 * the kitchen card with its texts and buttons. inflate builds the tree and bind resolves every id
 * in field order before calling the private constructor, so a caller never sees a half-filled
 * binding. getRoot returns the top RelativeLayout, and the binding holds references only.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.amap.api.maps.MapView;
import com.zennedor.library.BaseTitleBar;

/**
 * Binds activity_kitchen_map. Every field is non-null once bind returns; a missing view throws instead.
 * rlCabinet is the card of the chosen kitchen over the map; it holds ivCover, the three texts and both buttons.
 */
public final class ActivityKitchenMapBinding implements ViewBinding {

  /**
   * Holds the view passed to bind, cast to RelativeLayout; a root of another type fails with
   * ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLook;

  @NonNull
  public final TextView btnNav;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlCabinet;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, once all nine child views have been found.
   */
  private ActivityKitchenMapBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLook,
      @NonNull TextView btnNav, @NonNull ImageView ivCover, @NonNull MapView mapView,
      @NonNull RelativeLayout rlCabinet, @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvDiscount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnLook = btnLook;
    this.btnNav = btnNav;
    this.ivCover = ivCover;
    this.mapView = mapView;
    this.rlCabinet = rlCabinet;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKitchenMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root's XML
    // layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKitchenMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root itself; attaching is done by addView only
    // when asked. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_kitchen_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKitchenMapBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null and breaks out, id still names that
    // view for the error below.
    int id;
    missingId: {
      id = R.id.btnLook;
      TextView btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.btnNav;
      TextView btnNav = ViewBindings.findChildViewById(rootView, id);
      if (btnNav == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The map view is looked up like any other child; bind only stores the reference and calls
      // none of the map's own methods.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rlCabinet;
      RelativeLayout rlCabinet = ViewBindings.findChildViewById(rootView, id);
      if (rlCabinet == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only when no lookup broke out, so every argument here is non-null.
      return new ActivityKitchenMapBinding((RelativeLayout) rootView, btnLook, btnNav, ivCover,
      mapView, rlCabinet, titleBar, tvAddress, tvDiscount, tvName);
    }
    // Builds the message from the resource name of the first missing id, e.g. a layout without
    // tvDiscount fails here naming tvDiscount, not tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
