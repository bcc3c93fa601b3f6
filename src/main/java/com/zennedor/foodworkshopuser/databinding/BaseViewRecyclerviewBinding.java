/*
 * Binds the base_view_recyclerview layout, which pairs a MultiStateContainer with a MyRecyclerView
 * under a LinearLayout root. inflate creates the tree detached, optionally attaches it, and then
 * calls bind. bind looks up both ids in order and throws, naming the first missing one.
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
import com.zennedor.library.view.MyRecyclerView;
import com.zy.multistatepage.MultiStateContainer;

public final class BaseViewRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container is looked up before the list, so if both are missing, the error names
   * multiStateContainer.
   */
  @NonNull
  public final MultiStateContainer multiStateContainer;

  @NonNull
  public final MyRecyclerView rvList;

  private BaseViewRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateContainer multiStateContainer, @NonNull MyRecyclerView rvList) {
    this.rootView = rootView;
    this.multiStateContainer = multiStateContainer;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller receives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root passed to bind is the layout's own
    // LinearLayout, even when the caller asks for attachment.
    View root = inflater.inflate(R.layout.base_view_recyclerview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.multiStateContainer;
      MultiStateContainer multiStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiStateContainer == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The list is found by searching under rootView's children, so it may sit inside
      // multiStateContainer or beside it; either position passes.
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new BaseViewRecyclerviewBinding((LinearLayout) rootView, multiStateContainer, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
