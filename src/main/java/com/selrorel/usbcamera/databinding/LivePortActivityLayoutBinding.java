/*
 * Binds live_port_activity_layout: a RelativeLayout root with a TextureView, an
 * AspectRatioSurfaceView, two RelativeLayout panels, four ImageViews and a TextView. bind fetches
 * the nine views in a fixed order, setting id before each one. It stops at the first view not
 * found and throws naming it, and builds the binding only when all nine are present. The fields
 * are final and set once in the private constructor, so a binding cannot later point at other
 * views.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

public final class LivePortActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain TextureView, while portCameraTextureView is an AspectRatioSurfaceView from
   * com.serenegiant.widget.
   */
  @NonNull
  public final TextureView livePortMainTexture;

  @NonNull
  public final RelativeLayout phoneSettingPortlayout;

  @NonNull
  public final ImageView portCameraSetting;

  @NonNull
  public final AspectRatioSurfaceView portCameraTextureView;

  @NonNull
  public final ImageView portExitIv;

  @NonNull
  public final TextView portNoDeviceTv;

  @NonNull
  public final ImageView portUsbcameraSetting;

  @NonNull
  public final ImageView portUsbdisplaySetting;

  @NonNull
  public final RelativeLayout usbcameraSettingPortlayout;

  private LivePortActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextureView livePortMainTexture, @NonNull RelativeLayout phoneSettingPortlayout,
      @NonNull ImageView portCameraSetting, @NonNull AspectRatioSurfaceView portCameraTextureView,
      @NonNull ImageView portExitIv, @NonNull TextView portNoDeviceTv,
      @NonNull ImageView portUsbcameraSetting, @NonNull ImageView portUsbdisplaySetting,
      @NonNull RelativeLayout usbcameraSettingPortlayout) {
    this.rootView = rootView;
    this.livePortMainTexture = livePortMainTexture;
    this.phoneSettingPortlayout = phoneSettingPortlayout;
    this.portCameraSetting = portCameraSetting;
    this.portCameraTextureView = portCameraTextureView;
    this.portExitIv = portExitIv;
    this.portNoDeviceTv = portNoDeviceTv;
    this.portUsbcameraSetting = portUsbcameraSetting;
    this.portUsbdisplaySetting = portUsbdisplaySetting;
    this.usbcameraSettingPortlayout = usbcameraSettingPortlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePortActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePortActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; addView runs only when attachToParent is true, and
    // then it needs a non-null parent.
    View root = inflater.inflate(R.layout.live_port_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePortActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order; for example, if both port_exit_iv and port_no_device_tv are
    // missing, the message names port_exit_iv because its check comes first.
    missingId: {
      id = R.id.live_port_main_texture;
      TextureView livePortMainTexture = rootView.findViewById(id);
      if (livePortMainTexture == null) {
        break missingId;
      }

      id = R.id.phoneSettingPortlayout;
      RelativeLayout phoneSettingPortlayout = rootView.findViewById(id);
      if (phoneSettingPortlayout == null) {
        break missingId;
      }

      id = R.id.port_camera_setting;
      ImageView portCameraSetting = rootView.findViewById(id);
      if (portCameraSetting == null) {
        break missingId;
      }

      id = R.id.port_cameraTextureView;
      // findViewById casts to the declared type at assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking to the error below.
      AspectRatioSurfaceView portCameraTextureView = rootView.findViewById(id);
      if (portCameraTextureView == null) {
        break missingId;
      }

      id = R.id.port_exit_iv;
      ImageView portExitIv = rootView.findViewById(id);
      if (portExitIv == null) {
        break missingId;
      }

      id = R.id.port_no_device_tv;
      TextView portNoDeviceTv = rootView.findViewById(id);
      if (portNoDeviceTv == null) {
        break missingId;
      }

      id = R.id.port_usbcamera_setting;
      ImageView portUsbcameraSetting = rootView.findViewById(id);
      if (portUsbcameraSetting == null) {
        break missingId;
      }

      id = R.id.port_usbdisplay_setting;
      ImageView portUsbdisplaySetting = rootView.findViewById(id);
      if (portUsbdisplaySetting == null) {
        break missingId;
      }

      // Last required view; if it alone is absent, bind still throws even though the eight before
      // it were found.
      id = R.id.usbcameraSettingPortlayout;
      RelativeLayout usbcameraSettingPortlayout = rootView.findViewById(id);
      if (usbcameraSettingPortlayout == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the root cast throws if the layout root is not a
      // RelativeLayout.
      return new LivePortActivityLayoutBinding((RelativeLayout) rootView, livePortMainTexture,
          phoneSettingPortlayout, portCameraSetting, portCameraTextureView, portExitIv,
          portNoDeviceTv, portUsbcameraSetting, portUsbdisplaySetting, usbcameraSettingPortlayout);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
