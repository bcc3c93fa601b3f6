/*
 * Binds an integral commodity row whose root is a QMUILinearLayout, which is exposed both through
 * getRoot and as btnRoot. bind first casts the root and then looks up the cover image and three
 * text views in order. It returns the binding only when every one of them is found; otherwise it
 * throws with the first missing view's resource name. inflate is the usual entry point and always
 * ends in bind.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ItemIntegralCommodityListBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * The same instance as rootView, not a separate child.
   */
  @NonNull
  public final QMUILinearLayout btnRoot;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvIntegralNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSurplus;

  private ItemIntegralCommodityListBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout btnRoot, @NonNull ImageView imgCover,
      @NonNull TextView tvIntegralNum, @NonNull TextView tvName, @NonNull TextView tvSurplus) {
    this.rootView = rootView;
    this.btnRoot = btnRoot;
    this.imgCover = imgCover;
    this.tvIntegralNum = tvIntegralNum;
    this.tvName = tvName;
    this.tvSurplus = tvSurplus;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root so the cast in bind succeeds;
    // the optional addView follows.
    View root = inflater.inflate(R.layout.item_integral_commodity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralCommodityListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    QMUILinearLayout btnRoot = (QMUILinearLayout) rootView;
    int id;
    // Four lookups run in field order. If tvName and tvSurplus were both absent, the message would
    // name tvName.
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvIntegralNum;
      TextView tvIntegralNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSurplus;
      TextView tvSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplus == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as btnRoot.
      return new ItemIntegralCommodityListBinding((QMUILinearLayout) rootView, btnRoot, imgCover,
          tvIntegralNum, tvName, tvSurplus);
    }
    // The reported name has the form com.zennedor.foodworkshopuser:id/tvSurplus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
