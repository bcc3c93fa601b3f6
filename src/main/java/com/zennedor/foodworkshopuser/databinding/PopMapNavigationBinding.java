/*
 * Binds the pop_map_navigation layout: a LinearLayout root with four text views, one of them held
 * as btnCancel. A caller inflates or binds, then uses the fields directly. bind resolves the four
 * ids in order, and the first it cannot find aborts construction with an exception naming it.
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

public final class PopMapNavigationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel is typed as TextView, so the view under this id in the layout must be a TextView or
   * a subclass.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvBDMap;

  @NonNull
  public final TextView tvGDMap;

  @NonNull
  public final TextView tvTEMap;

  private PopMapNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView tvBDMap, @NonNull TextView tvGDMap, @NonNull TextView tvTEMap) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvBDMap = tvBDMap;
    this.tvGDMap = tvGDMap;
    this.tvTEMap = tvTEMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are dropped, and the root gets
    // default params from whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches. When attachToParent is true, the next step adds the view by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_map_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMapNavigationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the children of rootView, not rootView itself. It returns null
      // for a root that is not a ViewGroup, which would make this first lookup report btnCancel.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvBDMap;
      TextView tvBDMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBDMap == null) {
        break missingId;
      }

      id = R.id.tvGDMap;
      TextView tvGDMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGDMap == null) {
        break missingId;
      }

      id = R.id.tvTEMap;
      TextView tvTEMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTEMap == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. All four arguments after it are
      // TextViews, so their order must match the constructor's parameters.
      return new PopMapNavigationBinding((LinearLayout) rootView, btnCancel, tvBDMap, tvGDMap,
          tvTEMap);
    }
    // id still holds the last lookup attempted. For example, if tvGDMap and tvTEMap are both
    // absent, only tvGDMap is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
