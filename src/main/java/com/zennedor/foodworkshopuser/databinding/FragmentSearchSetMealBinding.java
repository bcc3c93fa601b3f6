/*
 * Binds the fragment_search_set_meal layout, whose only named child is an included list layout.
 * bind locates the include by id and builds a LayoutListviewBinding over it, which callers reach
 * through the included field. A missing include throws with the id's resource name.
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
import com.zennedor.library.databinding.LayoutListviewBinding;

public final class FragmentSearchSetMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included list layout, so callers reach its views through this
   * field.
   */
  @NonNull
  public final LayoutListviewBinding included;

  private FragmentSearchSetMealBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutListviewBinding included) {
    this.rootView = rootView;
    this.included = included;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSetMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSetMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_set_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSetMealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.included;
      // The include is fetched as a plain View, so the class of its root is not checked at this
      // point.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Validation of the include's children happens inside the nested bind, and any exception
      // from it is not caught here.
      LayoutListviewBinding binding_included = LayoutListviewBinding.bind(included);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSearchSetMealBinding((LinearLayout) rootView, binding_included);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
