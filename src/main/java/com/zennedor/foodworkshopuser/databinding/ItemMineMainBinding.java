/*
 * Wraps the item_mine_main layout, exposing a CheckBox, an ImageView, a QMUIButton, a TextView and
 * the LinearLayout root as non-null fields. inflate builds the view tree and passes it to bind,
 * which finds the four children by id in order and throws on the first absent one. The linRoot
 * field and getRoot both return the root that bind received.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ItemMineMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final ImageView imgTag;

  /**
   * Same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final QMUIButton tvMsgNum;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, once cbStatus, imgTag, tvMsgNum and tvName are all found.
   */
  private ItemMineMainBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbStatus,
      @NonNull ImageView imgTag, @NonNull LinearLayout linRoot, @NonNull QMUIButton tvMsgNum,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbStatus = cbStatus;
    this.imgTag = imgTag;
    this.linRoot = linRoot;
    this.tvMsgNum = tvMsgNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params. Adding it to a parent is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind binds the right tree even
    // when parent is given.
    View root = inflater.inflate(R.layout.item_mine_main, parent, false);
    // parent must be non-null if attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its search so the error path can name whichever child was not
      // found.
      id = R.id.cbStatus;
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.imgTag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      // Casting here, before tvMsgNum is searched, means a non-LinearLayout root throws
      // ClassCastException once cbStatus and imgTag are found.
      LinearLayout linRoot = (LinearLayout) rootView;

      id = R.id.tvMsgNum;
      QMUIButton tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMineMainBinding((LinearLayout) rootView, cbStatus, imgTag, linRoot, tvMsgNum,
          tvName);
    }
    // For example, if tvMsgNum is absent, id is R.id.tvMsgNum and the message ends with
    // id/tvMsgNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
