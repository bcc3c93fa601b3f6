/*
 * Gives typed access to the activity_mine_address layout: the add button, the title bar and an
 * included list layout. bind looks up each id in field order. For the include, it finds the
 * included root and binds it with the library's LayoutListviewBinding, so those inner views must
 * be present as well. getRoot returns the top LinearLayout.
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
import com.zennedor.library.databinding.LayoutListviewBinding;

/**
 * Binds activity_mine_address. Every field is non-null once bind returns; a missing view throws instead.
 * include is the library layout_listview (list, refresh layout and state container).
 */
public final class ActivityMineAddressBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  /**
   * A nested binding, not a view; its own fields reach the list views inside the included layout.
   */
  @NonNull
  public final LayoutListviewBinding include;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityMineAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull LayoutListviewBinding include, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.include = include;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View because only its id is needed here; the typed views come from the
      // nested bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before titleBar is checked, so a fault inside the included layout is
      // reported by that bind rather than by the missing-id path here.
      LayoutListviewBinding binding_include = LayoutListviewBinding.bind(include);

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMineAddressBinding((LinearLayout) rootView, btnAdd, binding_include,
      titleBar);
    }
    // Reached after any null lookup; names the missing id, which can be btnAdd, include or
    // titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
