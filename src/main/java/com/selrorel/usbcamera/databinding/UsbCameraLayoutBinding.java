/*
 * Binds usb_camera_layout, a RelativeLayout holding an AspectRatioSurfaceView preview, an aspect
 * image and three text views. inflate parses the layout and forwards its root to bind. bind looks
 * up five child views in a fixed order and builds an instance only when all are present. A failed
 * lookup ends binding with a NullPointerException that reports the id.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class UsbCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id camera_view must be an AspectRatioSurfaceView, or the typed assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final AspectRatioSurfaceView cameraView;

  @NonNull
  public final ImageView usbcameraAspectIv1;

  @NonNull
  public final TextView usbcameraRecordTv;

  @NonNull
  public final TextView usbcameraRightAspecttv;

  @NonNull
  public final TextView usbcameraTipTv;

  private UsbCameraLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioSurfaceView cameraView, @NonNull ImageView usbcameraAspectIv1,
      @NonNull TextView usbcameraRecordTv, @NonNull TextView usbcameraRightAspecttv,
      @NonNull TextView usbcameraTipTv) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.usbcameraAspectIv1 = usbcameraAspectIv1;
    this.usbcameraRecordTv = usbcameraRecordTv;
    this.usbcameraRightAspecttv = usbcameraRightAspecttv;
    this.usbcameraTipTv = usbcameraTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsbCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root. A given parent still
    // provides LayoutParams, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.usb_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbCameraLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Assigned before each lookup, so after a break it names the first view not found.
    missingId: {
      id = R.id.camera_view;
      AspectRatioSurfaceView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.usbcamera_aspect_iv1;
      ImageView usbcameraAspectIv1 = rootView.findViewById(id);
      if (usbcameraAspectIv1 == null) {
        break missingId;
      }

      id = R.id.usbcamera_record_tv;
      TextView usbcameraRecordTv = rootView.findViewById(id);
      if (usbcameraRecordTv == null) {
        break missingId;
      }

      id = R.id.usbcamera_right_aspecttv;
      TextView usbcameraRightAspecttv = rootView.findViewById(id);
      if (usbcameraRightAspecttv == null) {
        break missingId;
      }

      id = R.id.usbcamera_tip_tv;
      TextView usbcameraTipTv = rootView.findViewById(id);
      if (usbcameraTipTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all five lookups succeed.
      return new UsbCameraLayoutBinding((RelativeLayout) rootView, cameraView, usbcameraAspectIv1,
          usbcameraRecordTv, usbcameraRightAspecttv, usbcameraTipTv);
    }
    // For example, with usbcamera_record_tv missing, the first two lookups pass, and the message
    // ends with package:id/usbcamera_record_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
