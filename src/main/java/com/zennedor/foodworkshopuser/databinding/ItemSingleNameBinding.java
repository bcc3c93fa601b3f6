/*
 * Binds the item_single_name layout, exposing its tag image, name text, divider view and the root
 * itself. Callers go through inflate or bind. bind looks up three children by id, takes the fourth
 * field straight from the root, and throws with the name of the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;

public final class ItemSingleNameBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final LinearLayout linItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLine;

  private ItemSingleNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTag,
      @NonNull LinearLayout linItem, @NonNull TextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.imgTag = imgTag;
    this.linItem = linItem;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as linItem, because bind assigns both from rootView.
    return rootView;
  }

  @NonNull
  public static ItemSingleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. Attaching happens only in the next step, and
    // that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleNameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgTag;
      // findChildViewById looks below the root but never matches the root itself. That is why the
      // root's own field is taken by a cast further down instead of by this kind of lookup.
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      // linItem is the root, so it is cast rather than searched for. The cast runs after imgTag is
      // found and before tvName is looked up, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout linItem = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so getRoot and linItem return one
      // identical object.
      return new ItemSingleNameBinding((LinearLayout) rootView, imgTag, linItem, tvName, vLine);
    }
    // id holds the last lookup attempted. For example, if both tvName and vLine are absent, only
    // tvName is named, because the break leaves at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
