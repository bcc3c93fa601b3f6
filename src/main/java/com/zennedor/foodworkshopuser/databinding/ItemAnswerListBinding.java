/*
 * Binds the item_answer_list layout: an EditText, a nested MyRecyclerView and four TextViews under
 * a LinearLayout root. The inflate methods create the layout and pass its root to bind. bind
 * checks the six ids in field order and builds the instance only when every one is found. All
 * fields are final, so a binding stays tied to the tree it was built from.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.view.MyRecyclerView;

public final class ItemAnswerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final MyRecyclerView rvNext;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so every instance comes through bind with all seven views already checked for null.
   */
  private ItemAnswerListBinding(@NonNull LinearLayout rootView, @NonNull EditText editContent,
      @NonNull MyRecyclerView rvNext, @NonNull TextView tvMode, @NonNull TextView tvName,
      @NonNull TextView tvSort, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.rvNext = rvNext;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvSort = tvSort;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root containing all six ids. The lookups run in field order, so with
   * rvNext and tvType both absent, the message names rvNext.
   */
  @NonNull
  public static ItemAnswerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editContent;
      // The generic lookup casts to EditText, so a TextView with this id would fail with
      // ClassCastException rather than the missing-view error.
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.rvNext;
      // The search covers the whole tree under rootView, so a view that has this id inside another
      // part of the tree would be found here too.
      MyRecyclerView rvNext = ViewBindings.findChildViewById(rootView, id);
      if (rvNext == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemAnswerListBinding((LinearLayout) rootView, editContent, rvNext, tvMode, tvName,
          tvSort, tvType);
    }
    // id is the last id tried, which is the one that failed, and it is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
