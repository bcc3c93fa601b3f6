/*
 * Holds typed references to the activity_city layout's views under a LinearLayout root: two
 * TextViews, a QMUILinearLayout, a MyRecyclerView and a BaseTitleBar. inflate creates the view
 * tree and passes its root to bind. bind finds each view by id in field order and constructs the
 * binding only when all five exist; otherwise it throws, naming the first missing id.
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
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ActivityCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final QMUILinearLayout linCity;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCity;

  private ActivityCityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLocation,
      @NonNull QMUILinearLayout linCity, @NonNull MyRecyclerView rvList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.btnLocation = btnLocation;
    this.linCity = linCity;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root that bind casts to
    // LinearLayout; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnLocation;
      // btnLocation is declared as a TextView, so the view with this id must be a TextView or a
      // subclass, or the assignment throws ClassCastException.
      TextView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.linCity;
      QMUILinearLayout linCity = ViewBindings.findChildViewById(rootView, id);
      if (linCity == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // All five lookups have passed at this point; the cast ties the binding to a LinearLayout
      // root, and a root of another type fails here.
      return new ActivityCityBinding((LinearLayout) rootView, btnLocation, linCity, rvList,
          titleBar, tvCity);
    }
    // id holds the constant from the failed step, for example R.id.tvCity when only that view is
    // absent, and it is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
