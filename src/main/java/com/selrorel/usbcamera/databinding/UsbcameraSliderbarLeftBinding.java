/*
 * Gives typed access to the five views of the usbcamera_sliderbar_left layout, whose root is a
 * RelativeLayout that also holds a SlidingDrawer. inflate builds the view tree and hands its root
 * to bind. bind finds each id in turn and either returns a binding holding all five or throws,
 * naming the first id not found.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class UsbcameraSliderbarLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout usbcameraContent;

  @NonNull
  public final ImageView usbcameraExitIv;

  @NonNull
  public final RelativeLayout usbcameraHandle;

  /**
   * The drawer is looked up like any other child. bind does not check how usbcameraHandle or
   * usbcameraContent relate to it.
   */
  @NonNull
  public final SlidingDrawer usbcameraLeftDrawer;

  @NonNull
  public final TextView usbexitcameraTV;

  private UsbcameraSliderbarLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout usbcameraContent, @NonNull ImageView usbcameraExitIv,
      @NonNull RelativeLayout usbcameraHandle, @NonNull SlidingDrawer usbcameraLeftDrawer,
      @NonNull TextView usbexitcameraTV) {
    this.rootView = rootView;
    this.usbcameraContent = usbcameraContent;
    this.usbcameraExitIv = usbcameraExitIv;
    this.usbcameraHandle = usbcameraHandle;
    this.usbcameraLeftDrawer = usbcameraLeftDrawer;
    this.usbexitcameraTV = usbexitcameraTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsbcameraSliderbarLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbcameraSliderbarLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added at most once, through addView below. parent only
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.usbcamera_sliderbar_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbcameraSliderbarLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the failing view. For example,
    // if usbcamera_handle is missing, the first two lookups succeed and the exception names
    // usbcamera_handle.
    missingId: {
      id = R.id.usbcamera_content;
      RelativeLayout usbcameraContent = rootView.findViewById(id);
      if (usbcameraContent == null) {
        break missingId;
      }

      id = R.id.usbcamera_exit_iv;
      ImageView usbcameraExitIv = rootView.findViewById(id);
      if (usbcameraExitIv == null) {
        break missingId;
      }

      id = R.id.usbcamera_handle;
      RelativeLayout usbcameraHandle = rootView.findViewById(id);
      if (usbcameraHandle == null) {
        break missingId;
      }

      id = R.id.usbcamera_left_drawer;
      SlidingDrawer usbcameraLeftDrawer = rootView.findViewById(id);
      if (usbcameraLeftDrawer == null) {
        break missingId;
      }

      id = R.id.usbexitcameraTV;
      TextView usbexitcameraTV = rootView.findViewById(id);
      if (usbexitcameraTV == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; finding all five children does
      // not check that.
      return new UsbcameraSliderbarLeftBinding((RelativeLayout) rootView, usbcameraContent,
          usbcameraExitIv, usbcameraHandle, usbcameraLeftDrawer, usbexitcameraTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
