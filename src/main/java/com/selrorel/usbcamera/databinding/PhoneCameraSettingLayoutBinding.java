/*
 * Binds phone_camera_setting_layout, which holds four image controls and a text label. Only three
 * of its five children are required. bind checks phone_camera_change, phone_camera_light and
 * phone_camera_mir in that order, and throws naming the first one missing. phone_camera_delete and
 * phone_setting_tv are looked up without a check and stay null when absent, so callers must
 * null-check those two fields. The root is kept as a plain View, so any root type is accepted.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class PhoneCameraSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView phoneCameraChange;

  /**
   * Null when the bound hierarchy has no view with id phone_camera_delete.
   */
  @Nullable
  public final ImageView phoneCameraDelete;

  @NonNull
  public final ImageView phoneCameraLight;

  @NonNull
  public final ImageView phoneCameraMir;

  /**
   * Null when the bound hierarchy has no view with id phone_setting_tv.
   */
  @Nullable
  public final TextView phoneSettingTv;

  private PhoneCameraSettingLayoutBinding(@NonNull View rootView,
      @NonNull ImageView phoneCameraChange, @Nullable ImageView phoneCameraDelete,
      @NonNull ImageView phoneCameraLight, @NonNull ImageView phoneCameraMir,
      @Nullable TextView phoneSettingTv) {
    this.rootView = rootView;
    this.phoneCameraChange = phoneCameraChange;
    this.phoneCameraDelete = phoneCameraDelete;
    this.phoneCameraLight = phoneCameraLight;
    this.phoneCameraMir = phoneCameraMir;
    this.phoneSettingTv = phoneSettingTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCameraSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCameraSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.phone_camera_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCameraSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phone_camera_change;
      ImageView phoneCameraChange = rootView.findViewById(id);
      if (phoneCameraChange == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ImageView phoneCameraDelete = rootView.findViewById(R.id.phone_camera_delete);

      // The optional lookups never assign id, so whenever the error path runs, id names a required
      // view.
      id = R.id.phone_camera_light;
      ImageView phoneCameraLight = rootView.findViewById(id);
      if (phoneCameraLight == null) {
        break missingId;
      }

      id = R.id.phone_camera_mir;
      ImageView phoneCameraMir = rootView.findViewById(id);
      if (phoneCameraMir == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView phoneSettingTv = rootView.findViewById(R.id.phone_setting_tv);

      // No cast is needed because the root field is a plain View.
      return new PhoneCameraSettingLayoutBinding(rootView, phoneCameraChange, phoneCameraDelete,
          phoneCameraLight, phoneCameraMir, phoneSettingTv);
    }
    // For example, with only phone_camera_mir absent, the message ends with
    // package:id/phone_camera_mir.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
