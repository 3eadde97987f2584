/*
 * Gives typed access to the single WebView of the user_guide_layout resource, whose root must be a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind throws if the WebView id
 * is absent, and otherwise wraps the root and the WebView.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class UserGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView userguideWebview;

  private UserGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView userguideWebview) {
    this.rootView = rootView;
    this.userguideWebview = userguideWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. The view is attached by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userguide_webview;
      WebView userguideWebview = rootView.findViewById(id);
      if (userguideWebview == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type; a root of any other type
      // throws ClassCastException here.
      return new UserGuideLayoutBinding((LinearLayout) rootView, userguideWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
