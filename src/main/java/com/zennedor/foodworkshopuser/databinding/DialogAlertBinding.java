/*
 * Binds the dialog_alert layout, whose root is a QMUILinearLayout, to typed fields for a title,
 * content text, two action TextViews, two inner LinearLayouts and a divider view. Instances come
 * only from bind, reached either directly or after inflate has built and optionally attached the
 * tree. bind checks the seven ids in field order and throws on the first absent one. Once bound,
 * the fields never change.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * btnCancel and btnSubmit are plain TextViews. Any click handling is set up by the caller, not
   * here.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * vSplit is typed as a bare View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View vSplit;

  private DialogAlertBinding(@NonNull QMUILinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSubmit, @NonNull LinearLayout linBottom,
      @NonNull LinearLayout linContent, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.linBottom = linBottom;
    this.linContent = linContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which the cast in bind
    // requires.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.linBottom;
      // linBottom is required even though it only groups other views. Removing it from the layout
      // makes bind throw here.
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.linContent;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // The lookup is generic, so a null result is the only failure; the type of the view found is
      // never checked.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a QMUILinearLayout; a plain LinearLayout root
      // would throw ClassCastException.
      return new DialogAlertBinding((QMUILinearLayout) rootView, btnCancel, btnSubmit, linBottom,
          linContent, tvContent, tvTitle, vSplit);
    }
    // id holds the first id, in lookup order, that was not found. For example, a layout lacking
    // tvTitle yields a message naming tvTitle, even if vSplit is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
