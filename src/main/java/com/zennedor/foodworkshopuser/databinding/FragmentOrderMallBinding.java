/*
 * Binds the fragment_order_mall layout: a RadioGroup holding two radio buttons, a MagicIndicator
 * and a NoScrollViewPager under a LinearLayout root. The inflate methods create the layout and
 * pass the root to bind. bind checks all five ids in field order and builds the instance only when
 * every one is found, so its final fields never hold null.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.foodworkshopuser.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentOrderMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RadioButton rbCoupon;

  @NonNull
  public final RadioButton rbGoods;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so every instance comes through bind with all five views already checked.
   */
  private FragmentOrderMallBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup group,
      @NonNull MagicIndicator magicIndicator, @NonNull RadioButton rbCoupon,
      @NonNull RadioButton rbGoods, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.group = group;
    this.magicIndicator = magicIndicator;
    this.rbCoupon = rbCoupon;
    this.rbGoods = rbGoods;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root and all five ids. With group and viewPager both absent, the
   * message names group, since group is checked first.
   */
  @NonNull
  public static FragmentOrderMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rbCoupon;
      // The buttons are searched from rootView, not from group, so finding them does not prove
      // they sit inside the RadioGroup.
      RadioButton rbCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rbCoupon == null) {
        break missingId;
      }

      id = R.id.rbGoods;
      RadioButton rbGoods = ViewBindings.findChildViewById(rootView, id);
      if (rbGoods == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The declared type here is NoScrollViewPager, so a plain ViewPager with this id fails with
      // ClassCastException rather than the missing-view error.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentOrderMallBinding((LinearLayout) rootView, group, magicIndicator, rbCoupon,
          rbGoods, viewPager);
    }
    // id holds the last id tried, which is the one that failed. Its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
