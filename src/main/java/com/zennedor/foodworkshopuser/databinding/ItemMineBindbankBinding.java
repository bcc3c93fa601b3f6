/*
 * Binds the item_mine_bindbank layout, whose root is a LinearLayout, exposing two ImageViews and
 * four TextViews as non-null fields. inflate creates the tree and hands it to bind, which looks
 * each child up by id in a fixed order and either builds the binding or throws naming the first
 * absent id. The fields are final, so a binding stays tied to one view tree.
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

public final class ItemMineBindbankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private ItemMineBindbankBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDel,
      @NonNull ImageView btnEdit, @NonNull TextView tvBankInfo, @NonNull TextView tvBankName,
      @NonNull TextView tvCardNum, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.tvBankInfo = tvBankInfo;
    this.tvBankName = tvBankName;
    this.tvCardNum = tvCardNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBindbankBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params. The caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBindbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, which bind needs. A
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_mine_bindbank, parent, false);
    // parent must not be null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBindbankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing the id before searching lets the code after the block report which lookup broke
      // out.
      id = R.id.btnDel;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvCardNum;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six children
      // were found.
      return new ItemMineBindbankBinding((LinearLayout) rootView, btnDel, btnEdit, tvBankInfo,
          tvBankName, tvCardNum, tvUserName);
    }
    // If btnDel and btnEdit exist but tvBankInfo does not, id holds R.id.tvBankInfo and the thrown
    // message ends with id/tvBankInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
