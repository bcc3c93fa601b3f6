/*
 * Holds typed references to the views of the popup_exchange layout so callers avoid repeated
 * lookups. Either inflate overload creates the layout and passes its root to bind. bind finds each
 * required child by ID, treats the root itself as linRoot, and builds the immutable binding. bind
 * can also be called directly on a view that is already inflated. A missing child stops binding
 * with a NullPointerException that names the resource.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.foodworkshopuser.custom.NumberView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class PopupExchangeBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final QMUIButton btnComplete;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final QMUILinearLayout linRoot;

  @NonNull
  public final NumberView numView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private PopupExchangeBinding(@NonNull QMUILinearLayout rootView, @NonNull RelativeLayout btnClose,
      @NonNull QMUIButton btnComplete, @NonNull QMUIRadiusImageView2 imgCover,
      @NonNull QMUILinearLayout linRoot, @NonNull NumberView numView, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnComplete = btnComplete;
    this.imgCover = imgCover;
    this.linRoot = linRoot;
    this.numView = numView;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters, and attaching is done by hand
    // afterwards, so bind always receives the inflated layout itself. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.popup_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup. id always holds the ID of the view
    // just searched, so after a break it names the first missing child: if btnClose is found but
    // btnComplete is not, the message reports btnComplete.
    missingId: {
      id = R.id.btnClose;
      RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      QMUIButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.imgCover;
      QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // linRoot is the root view itself, not a searched child. The cast throws ClassCastException
      // if bind is handed a view that is not a QMUILinearLayout.
      QMUILinearLayout linRoot = (QMUILinearLayout) rootView;

      id = R.id.numView;
      NumberView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new PopupExchangeBinding((QMUILinearLayout) rootView, btnClose, btnComplete, imgCover,
          linRoot, numView, tvName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
