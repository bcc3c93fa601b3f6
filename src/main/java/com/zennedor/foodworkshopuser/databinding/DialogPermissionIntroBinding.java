/*
 * Binds the dialog_permission_intro layout, a QMUILinearLayout root holding a content container
 * plus title and content text views, to public final fields. inflate builds the tree and hands it
 * to bind. bind looks up each child by id once and either returns a complete binding or throws an
 * exception that names the first id it could not find.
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

public final class DialogPermissionIntroBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogPermissionIntroBinding(@NonNull QMUILinearLayout rootView,
      @NonNull LinearLayout linContent, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linContent = linContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, so the
    // caller's container decides the size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root, not the parent, is returned. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_permission_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. linContent is
    // checked first, then tvContent, then tvTitle.
    missingId: {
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

      // The cast assumes the root is a QMUILinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogPermissionIntroBinding((QMUILinearLayout) rootView, linContent, tvContent,
          tvTitle);
    }
    // Example message: "Missing required view with ID: com.zennedor.foodworkshopuser:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
