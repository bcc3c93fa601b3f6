/*
 * Inflates or adopts the activity_mine_apply_joining view tree and exposes its button, title bar
 * and web view as fields. Both inflate overloads end in bind. bind looks up each child and calls
 * the private constructor only when all three are found, so every instance holds non-null views.
 */
package com.zennedor.foodworkshopuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopuser.R;
import com.zennedor.library.BaseTitleBar;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityMineApplyJoiningBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final QMUIButton btnJoin;

  public final BaseTitleBar titleBar;

  public final WebView webView;

  private ActivityMineApplyJoiningBinding(LinearLayout rootView, QMUIButton btnJoin,
      BaseTitleBar titleBar, WebView webView) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMineApplyJoiningBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityMineApplyJoiningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the new root and not parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_apply_joining, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMineApplyJoiningBinding bind(View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnJoin;
      QMUIButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMineApplyJoiningBinding((LinearLayout) rootView, btnJoin, titleBar,
          webView);
    }
    // Reached only through a break, with id still holding the failed lookup; a missing webView
    // yields a message ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
