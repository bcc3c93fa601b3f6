/*
 * Binds a history list row on a FrameLayout root that holds a delete icon and a name text. Both
 * inflate overloads lead to bind. bind looks up imgDel and then tvName, stops at the first one
 * that is absent and reports it by resource name. Otherwise it returns a binding whose fields stay
 * fixed to that row.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;

public final class ItemHistoryListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final TextView tvName;

  private ItemHistoryListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDel,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root that bind expects; adding the row to the parent,
    // when requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // imgDel is checked first, so if both children were missing only imgDel appears in the
      // message.
      id = R.id.imgDel;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise ClassCastException.
      return new ItemHistoryListBinding((FrameLayout) rootView, imgDel, tvName);
    }
    // The name comes back as "package:id/entry", for example
    // com.zennedor.foodworkshopuser:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
