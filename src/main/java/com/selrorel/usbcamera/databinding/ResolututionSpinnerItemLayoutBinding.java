/*
 * Wraps the resolutution_spinner_item_layout resource, whose root is a single TextView with no
 * child views to look up. Both inflate overloads forward to bind, which only checks the root for
 * null and casts it.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class ResolututionSpinnerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ResolututionSpinnerItemLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResolututionSpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolututionSpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the TextView itself. Attaching then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.resolutution_spinner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolututionSpinnerItemLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws a ClassCastException here.
    return new ResolututionSpinnerItemLayoutBinding((TextView) rootView);
  }
}
