/*
 * Binds the views of activity_main: a RelativeLayout root, a nested title binding built from the
 * activity_main_title view, and the usbRecyclerView list. Both inflate overloads funnel into bind.
 * bind checks the title first and the list second, then throws naming the first id it cannot find.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleContentLayoutBinding activityMainTitle;

  @NonNull
  public final RecyclerView usbRecyclerView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleContentLayoutBinding activityMainTitle,
      @NonNull RecyclerView usbRecyclerView) {
    this.rootView = rootView;
    this.activityMainTitle = activityMainTitle;
    this.usbRecyclerView = usbRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so that the view handed to bind is the inflated root
    // itself; attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activity_main_title;
      View activityMainTitle = rootView.findViewById(id);
      if (activityMainTitle == null) {
        break missingId;
      }
      // The title view is handed to TitleContentLayoutBinding.bind before the list lookup, so
      // anything that call throws surfaces ahead of a missing usbRecyclerView.
      TitleContentLayoutBinding binding_activityMainTitle = TitleContentLayoutBinding.bind(activityMainTitle);

      // Reassigning id here keeps the error message pointing at the list when only the list is
      // absent.
      id = R.id.usbRecyclerView;
      RecyclerView usbRecyclerView = rootView.findViewById(id);
      if (usbRecyclerView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, binding_activityMainTitle,
          usbRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
