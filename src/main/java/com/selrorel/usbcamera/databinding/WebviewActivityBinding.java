/*
 * Binds the webview_activity layout: a RelativeLayout root holding a WebView and an included title
 * layout. The inflate overloads inflate the layout and hand the root to bind. bind finds both
 * children by id and wraps the title view in its own TitleContentLayoutBinding. It throws
 * NullPointerException naming the first id it cannot find.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class WebviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webview;

  /**
   * Exposes the included title layout through its own binding rather than as a plain View.
   */
  @NonNull
  public final TitleContentLayoutBinding webviewTitle;

  private WebviewActivityBinding(@NonNull RelativeLayout rootView, @NonNull WebView webview,
      @NonNull TitleContentLayoutBinding webviewTitle) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so addView below is the only attach. It runs
    // only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null breaks to the throw at the end of the block, with id still set
    // to the id that was missing.
    missingId: {
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_title;
      // The included layout is found through the id given on its include tag and is typed as a
      // plain View, since its root class is decided by the included layout.
      View webviewTitle = rootView.findViewById(id);
      if (webviewTitle == null) {
        break missingId;
      }
      // Delegates the views inside the included title layout to TitleContentLayoutBinding.bind.
      TitleContentLayoutBinding binding_webviewTitle = TitleContentLayoutBinding.bind(webviewTitle);

      return new WebviewActivityBinding((RelativeLayout) rootView, webview, binding_webviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
