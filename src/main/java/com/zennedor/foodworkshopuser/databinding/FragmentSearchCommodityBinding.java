/*
 * Binds the fragment_search_commodity layout, whose only named child is an included list layout.
 * bind finds that included view by id and wraps it in a LayoutListviewBinding, which callers reach
 * through the included field. A missing include fails with an exception naming its id.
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

public final class FragmentSearchCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included list layout, not the included view itself.
   */
  @NonNull
  public final LayoutListviewBinding included;

  private FragmentSearchCommodityBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSearchCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCommodityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.included;
      // Only presence is checked here, because the view is fetched as a plain View.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind checks the include's own children, and anything it throws reaches the
      // caller unchanged.
      LayoutListviewBinding binding_included = LayoutListviewBinding.bind(included);

      return new FragmentSearchCommodityBinding((LinearLayout) rootView, binding_included);
    }
    // id can only be R.id.included here, since that is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
