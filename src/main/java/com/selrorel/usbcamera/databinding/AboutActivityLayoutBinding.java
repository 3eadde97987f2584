/*
 * Holds typed references to the views of about_activity_layout: a LinearLayout root and the
 * setting_recyclerview list. Both inflate paths end in bind, which finds the list by id and throws
 * if it is absent. A binding object therefore always holds non-null views.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class AboutActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingRecyclerview;

  private AboutActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingRecyclerview) {
    this.rootView = rootView;
    this.settingRecyclerview = settingRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added to parent by hand only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.about_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so a break out of this block reports the
    // resource that was missing.
    missingId: {
      id = R.id.setting_recyclerview;
      RecyclerView settingRecyclerview = rootView.findViewById(id);
      if (settingRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new AboutActivityLayoutBinding((LinearLayout) rootView, settingRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
