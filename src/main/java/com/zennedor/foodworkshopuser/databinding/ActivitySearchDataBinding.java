/*
 * Gives typed access to the views of the activity_search_data layout under a LinearLayout root.
 * These are an ImageView, a QMUIButton, a ConstraintLayout, an EditText, a MagicIndicator and a
 * ViewPager. The inflate methods build the tree and pass its root to bind, which looks up the six
 * views by id in field order and constructs the binding only when every lookup returns a view. The
 * first failed lookup ends bind with a NullPointerException naming that id.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennedor.foodworkshopuser.R;
import com.qmuiteam.qmui.layout.QMUIButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final QMUIButton btnSearch;

  @NonNull
  public final ConstraintLayout clTitleRoot;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final MagicIndicator magicView;

  @NonNull
  public final ViewPager vPager;

  /**
   * Reached only from bind, so none of the arguments is null.
   */
  private ActivitySearchDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull QMUIButton btnSearch, @NonNull ConstraintLayout clTitleRoot,
      @NonNull EditText editContent, @NonNull MagicIndicator magicView, @NonNull ViewPager vPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.clTitleRoot = clTitleRoot;
    this.editContent = editContent;
    this.magicView = magicView;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent-derived layout params; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, because with attach set to true inflate returns parent, and bind would
    // then search the wrong root.
    View root = inflater.inflate(R.layout.activity_search_data, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Checked first. With both btnBack and vPager absent, only btnBack is named in the
      // exception.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      QMUIButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.clTitleRoot;
      ConstraintLayout clTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (clTitleRoot == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.magicView;
      MagicIndicator magicView = ViewBindings.findChildViewById(rootView, id);
      if (magicView == null) {
        break missingId;
      }

      id = R.id.vPager;
      // The field is the androidx.viewpager ViewPager. A view of another class under this id fails
      // the assignment with ClassCastException instead of taking the break.
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException after
      // all six lookups pass.
      return new ActivitySearchDataBinding((LinearLayout) rootView, btnBack, btnSearch,
          clTitleRoot, editContent, magicView, vPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
