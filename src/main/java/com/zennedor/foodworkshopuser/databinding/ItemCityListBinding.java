/*
 * Inflates or wraps the item_city_list layout under a LinearLayout root and exposes three child
 * views: a MyRecyclerView, a TextView and a plain View. bind requires all three and throws, naming
 * the first one missing.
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
import com.zennedor.library.view.MyRecyclerView;

public final class ItemCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView rvData;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final View vSplit;

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private ItemCityListBinding(@NonNull LinearLayout rootView, @NonNull MyRecyclerView rvData,
      @NonNull TextView tvProvince, @NonNull View vSplit) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.tvProvince = tvProvince;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params and must be non-null if attachToParent is true.
   */
  @NonNull
  public static ItemCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than the parent.
    View root = inflater.inflate(R.layout.item_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Checks run rvData, then tvProvince, then vSplit; id keeps the last one tried, so a layout
    // missing both tvProvince and vSplit reports tvProvince.
    missingId: {
      id = R.id.rvData;
      MyRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      return new ItemCityListBinding((LinearLayout) rootView, rvData, tvProvince, vSplit);
    }
    // The message carries the full resource name, e.g. package:id/vSplit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
