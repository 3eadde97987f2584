/*
 * Holds typed references to the views of the live_vertical_activity_layout resource, whose root is
 * a RelativeLayout with a phone camera texture view, a USB surface view, a no-device label and
 * several image controls. Callers can inflate the layout through either inflate overload, or pass
 * an already inflated root to bind. Both routes end in bind, which looks up all nine child views
 * by id before it builds an instance. If any lookup fails, binding stops with a
 * NullPointerException that names the missing id, so every public field of a built instance is
 * non-null.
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
import com.selrorel.usbcamera.widget.AutoFitTextureView;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class LiveVerticalActivityLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout only after all lookups succeed, so
   * a root of another type causes a ClassCastException instead of a missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout phonecameraSettinglayout;

  @NonNull
  public final ImageView usbcameraDisplaySetting;

  @NonNull
  public final RelativeLayout usbcamerasettingLayout;

  @NonNull
  public final ImageView usbcamerasettingiv;

  @NonNull
  public final ImageView verticalBottomSetting;

  @NonNull
  public final ImageView verticalExitIv;

  @NonNull
  public final TextView verticalNoDeviceTv;

  /**
   * The view with this id must be an AutoFitTextureView or a subclass. Otherwise the typed
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AutoFitTextureView verticalTextureCamera;

  /**
   * The same typing rule applies here: the view with this id must be an AspectRatioSurfaceView.
   */
  @NonNull
  public final AspectRatioSurfaceView verticalTextureUsb;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LiveVerticalActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout phonecameraSettinglayout,
      @NonNull ImageView usbcameraDisplaySetting, @NonNull RelativeLayout usbcamerasettingLayout,
      @NonNull ImageView usbcamerasettingiv, @NonNull ImageView verticalBottomSetting,
      @NonNull ImageView verticalExitIv, @NonNull TextView verticalNoDeviceTv,
      @NonNull AutoFitTextureView verticalTextureCamera,
      @NonNull AspectRatioSurfaceView verticalTextureUsb) {
    this.rootView = rootView;
    this.phonecameraSettinglayout = phonecameraSettinglayout;
    this.usbcameraDisplaySetting = usbcameraDisplaySetting;
    this.usbcamerasettingLayout = usbcamerasettingLayout;
    this.usbcamerasettingiv = usbcamerasettingiv;
    this.verticalBottomSetting = verticalBottomSetting;
    this.verticalExitIv = verticalExitIv;
    this.verticalNoDeviceTv = verticalNoDeviceTv;
    this.verticalTextureCamera = verticalTextureCamera;
    this.verticalTextureUsb = verticalTextureUsb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVerticalActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVerticalActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set, it would return the parent
    // rather than the layout root. A given parent still supplies the root's LayoutParams, and
    // attaching is then done by hand. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.live_vertical_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVerticalActivityLayoutBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after a break id holds the first view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. A successful run
    // ends in the return, so it never reaches that path.
    missingId: {
      id = R.id.phonecameraSettinglayout;
      RelativeLayout phonecameraSettinglayout = rootView.findViewById(id);
      if (phonecameraSettinglayout == null) {
        break missingId;
      }

      id = R.id.usbcameraDisplaySetting;
      ImageView usbcameraDisplaySetting = rootView.findViewById(id);
      if (usbcameraDisplaySetting == null) {
        break missingId;
      }

      id = R.id.usbcamerasettingLayout;
      RelativeLayout usbcamerasettingLayout = rootView.findViewById(id);
      if (usbcamerasettingLayout == null) {
        break missingId;
      }

      id = R.id.usbcamerasettingiv;
      ImageView usbcamerasettingiv = rootView.findViewById(id);
      if (usbcamerasettingiv == null) {
        break missingId;
      }

      id = R.id.vertical_bottom_setting;
      ImageView verticalBottomSetting = rootView.findViewById(id);
      if (verticalBottomSetting == null) {
        break missingId;
      }

      id = R.id.vertical_exit_iv;
      ImageView verticalExitIv = rootView.findViewById(id);
      if (verticalExitIv == null) {
        break missingId;
      }

      id = R.id.vertical_no_device_tv;
      TextView verticalNoDeviceTv = rootView.findViewById(id);
      if (verticalNoDeviceTv == null) {
        break missingId;
      }

      id = R.id.vertical_texture_camera;
      AutoFitTextureView verticalTextureCamera = rootView.findViewById(id);
      if (verticalTextureCamera == null) {
        break missingId;
      }

      id = R.id.vertical_texture_usb;
      AspectRatioSurfaceView verticalTextureUsb = rootView.findViewById(id);
      if (verticalTextureUsb == null) {
        break missingId;
      }

      return new LiveVerticalActivityLayoutBinding((RelativeLayout) rootView,
          phonecameraSettinglayout, usbcameraDisplaySetting, usbcamerasettingLayout,
          usbcamerasettingiv, verticalBottomSetting, verticalExitIv, verticalNoDeviceTv,
          verticalTextureCamera, verticalTextureUsb);
    }
    // getResourceName returns the form package:type/entry. If only vertical_exit_iv is missing,
    // the six earlier lookups pass and the message ends with package:id/vertical_exit_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
