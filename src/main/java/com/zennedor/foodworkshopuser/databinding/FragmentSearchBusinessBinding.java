/*
 * Binds the fragment_search_business layout, whose only named child is an included list layout.
 * bind finds that included view by id and wraps it in its own LayoutListviewBinding. That nested
 * binding is exposed as the included field, so callers reach its views as included plus the field
 * name.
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

public final class FragmentSearchBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, and it is built from the view with id included.
   */
  @NonNull
  public final LayoutListviewBinding included;

  private FragmentSearchBusinessBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSearchBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBusinessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.included;
      // Looked up as a plain View, so only its presence is checked here. Type checks on its
      // children happen in the nested bind.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as a missing child inside the list layout, passes
      // through uncaught.
      LayoutListviewBinding binding_included = LayoutListviewBinding.bind(included);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSearchBusinessBinding((LinearLayout) rootView, binding_included);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
