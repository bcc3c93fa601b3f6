/*
 * Wraps the item_red_packet_record_list layout so callers reach its head image and two text views
 * as typed fields instead of repeated id lookups. Both inflate overloads end in bind. It resolves
 * each child by id, stops at the first one it cannot find, and only then builds the immutable
 * binding around the LinearLayout root.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemRedPacketRecordListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 imgHead;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  private ItemRedPacketRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView2 imgHead, @NonNull TextView tvNickname,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object bind received, so the view a caller adds to a list is this root.
    return rootView;
  }

  @NonNull
  public static ItemRedPacketRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply the root's layout_* attributes against it,
    // but attaching is always false here and done by hand below. A caller passing attachToParent
    // true must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.item_red_packet_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketRecordListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgHead;
      // findChildViewById searches the root's child subtrees in child order and returns the first
      // match. It returns null when rootView is not a ViewGroup.
      QMUIRadiusImageView2 imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ItemRedPacketRecordListBinding((LinearLayout) rootView, imgHead, tvNickname,
          tvPrice);
    }
    // This is reached only through a break, so id still holds the lookup that failed: if
    // tvNickname is absent, its resource name is reported, not imgHead's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
