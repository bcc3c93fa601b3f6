/*
 * Binds a notice row made of a LinearLayout holding an ImageView and a TextView. The inflate
 * overloads create the row from item_notice_list and pass it to bind. bind resolves imgMoney and
 * then tvContent before constructing the instance. The constructor is private, so bind is the only
 * way to get one.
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

/**
 * Binds item_notice_list. Every field is non-null once bind returns; a missing view throws instead.
 */
public final class ItemNoticeListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMoney;

  @NonNull
  public final TextView tvContent;

  private ItemNoticeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMoney,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgMoney = imgMoney;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so inflate returns the inflated row rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order; if both children were missing, the error would name
      // imgMoney, the first one checked.
      id = R.id.imgMoney;
      ImageView imgMoney = ViewBindings.findChildViewById(rootView, id);
      if (imgMoney == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView must itself be the LinearLayout; getRoot later returns this same cast reference.
      return new ItemNoticeListBinding((LinearLayout) rootView, imgMoney, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
