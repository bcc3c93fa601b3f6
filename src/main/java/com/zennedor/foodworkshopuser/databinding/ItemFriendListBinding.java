/*
 * Binds a friend list item made of a LinearLayout root and one rounded QMUI image. inflate builds
 * the row and can add it to a parent. It then passes the row to bind, which resolves the image by
 * ID and throws with the view's resource name if the layout lacks it. The single image reference
 * and the root are fixed once the binding is constructed.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 imgItemHead;

  private ItemFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView2 imgItemHead) {
    this.rootView = rootView;
    this.imgItemHead = imgItemHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself, which bind casts; when
    // attachToParent is true, the row is added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // With only one required child, the error can only ever name imgItemHead, as
      // com.zennedor.foodworkshopuser:id/imgItemHead.
      id = R.id.imgItemHead;
      QMUIRadiusImageView2 imgItemHead = ViewBindings.findChildViewById(rootView, id);
      if (imgItemHead == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type raises ClassCastException.
      return new ItemFriendListBinding((LinearLayout) rootView, imgItemHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
