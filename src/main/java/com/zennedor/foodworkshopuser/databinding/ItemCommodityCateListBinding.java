/*
 * Wraps one category list item whose root is a ConstraintLayout and keeps direct references to its
 * type icon, a LinearLayout, a nested RecyclerView and the category name text. Both inflate
 * overloads end in bind. bind looks up each child by ID and then either builds the binding or
 * throws, naming the first view that is missing. Every field is final and set once in the private
 * constructor, so a binding stays tied to the single view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;

public final class ItemCommodityCateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout linType;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDatas;

  @NonNull
  public final TextView tvCateName;

  private ItemCommodityCateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgType, @NonNull LinearLayout linType, @NonNull RecyclerView rvDatas,
      @NonNull TextView tvCateName) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.linType = linType;
    this.rvDatas = rvDatas;
    this.tvCateName = tvCateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityCateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityCateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item's own root rather than the parent, which
    // bind needs for its cast; the parent, when given, still supplies layout params, and attaching
    // is done afterwards by addView.
    View root = inflater.inflate(R.layout.item_commodity_cate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityCateListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in field order, so only the first absent ID is reported: if both imgType and
    // tvName were missing, the message would name imgType alone.
    missingId: {
      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.linType;
      LinearLayout linType = ViewBindings.findChildViewById(rootView, id);
      if (linType == null) {
        break missingId;
      }

      id = R.id.rvDatas;
      RecyclerView rvDatas = ViewBindings.findChildViewById(rootView, id);
      if (rvDatas == null) {
        break missingId;
      }

      id = R.id.tvCateName;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ItemCommodityCateListBinding((ConstraintLayout) rootView, imgType, linType,
          rvDatas, tvCateName);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // com.zennedor.foodworkshopuser:id/rvDatas, and this is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
