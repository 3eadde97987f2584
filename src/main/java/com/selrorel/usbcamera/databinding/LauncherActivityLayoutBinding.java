/*
 * Binds launcher_activity_layout, a RelativeLayout root holding the single launcherTextView.
 * inflate delegates to bind, which throws naming launcher_textView when that view is not found. A
 * returned binding therefore always carries it.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class LauncherActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView launcherTextView;

  private LauncherActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView launcherTextView) {
    this.rootView = rootView;
    this.launcherTextView = launcherTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. The root is then
    // added to parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.launcher_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so the exception below can name it.
      id = R.id.launcher_textView;
      TextView launcherTextView = rootView.findViewById(id);
      if (launcherTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LauncherActivityLayoutBinding((RelativeLayout) rootView, launcherTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
