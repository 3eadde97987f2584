/*
 * Gives typed access to the views of the usb_camera_setting_layout resource, whose root is a
 * ScrollView. Both inflate overloads turn the layout into a view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order. It then either builds the object
 * through the private constructor or throws, naming the first id it could not find. After that the
 * object only holds references: the public final fields point at views inside that tree, and
 * getRoot returns the root for the caller to show.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

/**
 * Implementing ViewBinding lets code that accepts any binding reach the root through getRoot.
 */
public final class UsbCameraSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is named after the id bind finds it with, in camel case; for example,
   * R.id.dialog_usb_hue_sb gives dialogUsbHueSb. The brightness ids do not share the dialog_usb_
   * prefix that the contrast, hue and saturation ids use, so search by id rather than by prefix.
   */
  @NonNull
  public final RelativeLayout dialogBrightnessLayout;

  /**
   * One of four SeekBars, along with dialogUsbContrastSb, dialogUsbHueSb and
   * dialogUsbSaturationSb. This class only hands them out, so ranges and listeners are set by
   * whoever holds the binding.
   */
  @NonNull
  public final SeekBar dialogBrightnessSb;

  @NonNull
  public final TextView dialogCameraUsb;

  @NonNull
  public final RelativeLayout dialogCameraUsbLayout;

  @NonNull
  public final TextView dialogUsbBrightnessReduce;

  @NonNull
  public final TextView dialogUsbBrightnessTv;

  @NonNull
  public final RelativeLayout dialogUsbContrastLayout;

  @NonNull
  public final TextView dialogUsbContrastReduce;

  @NonNull
  public final SeekBar dialogUsbContrastSb;

  @NonNull
  public final TextView dialogUsbContrastTv;

  @NonNull
  public final TextView dialogUsbContrastValue;

  @NonNull
  public final RelativeLayout dialogUsbHueLayout;

  @NonNull
  public final TextView dialogUsbHueReduce;

  @NonNull
  public final SeekBar dialogUsbHueSb;

  @NonNull
  public final TextView dialogUsbHueTv;

  @NonNull
  public final TextView dialogUsbHueValue;

  /**
   * A TextView, not a Button, so any click handling is attached by the caller.
   */
  @NonNull
  public final TextView dialogUsbReset;

  @NonNull
  public final RelativeLayout dialogUsbSaturationLayout;

  @NonNull
  public final TextView dialogUsbSaturationReduce;

  @NonNull
  public final SeekBar dialogUsbSaturationSb;

  @NonNull
  public final TextView dialogUsbSaturationTv;

  @NonNull
  public final TextView dialogUsbSaturationValue;

  @NonNull
  public final TextView dialogUsbcameraBrightnessValue;

  @NonNull
  public final ImageView usbcameraDelIv;

  private UsbCameraSettingLayoutBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout dialogBrightnessLayout, @NonNull SeekBar dialogBrightnessSb,
      @NonNull TextView dialogCameraUsb, @NonNull RelativeLayout dialogCameraUsbLayout,
      @NonNull TextView dialogUsbBrightnessReduce, @NonNull TextView dialogUsbBrightnessTv,
      @NonNull RelativeLayout dialogUsbContrastLayout, @NonNull TextView dialogUsbContrastReduce,
      @NonNull SeekBar dialogUsbContrastSb, @NonNull TextView dialogUsbContrastTv,
      @NonNull TextView dialogUsbContrastValue, @NonNull RelativeLayout dialogUsbHueLayout,
      @NonNull TextView dialogUsbHueReduce, @NonNull SeekBar dialogUsbHueSb,
      @NonNull TextView dialogUsbHueTv, @NonNull TextView dialogUsbHueValue,
      @NonNull TextView dialogUsbReset, @NonNull RelativeLayout dialogUsbSaturationLayout,
      @NonNull TextView dialogUsbSaturationReduce, @NonNull SeekBar dialogUsbSaturationSb,
      @NonNull TextView dialogUsbSaturationTv, @NonNull TextView dialogUsbSaturationValue,
      @NonNull TextView dialogUsbcameraBrightnessValue, @NonNull ImageView usbcameraDelIv) {
    this.rootView = rootView;
    this.dialogBrightnessLayout = dialogBrightnessLayout;
    this.dialogBrightnessSb = dialogBrightnessSb;
    this.dialogCameraUsb = dialogCameraUsb;
    this.dialogCameraUsbLayout = dialogCameraUsbLayout;
    this.dialogUsbBrightnessReduce = dialogUsbBrightnessReduce;
    this.dialogUsbBrightnessTv = dialogUsbBrightnessTv;
    this.dialogUsbContrastLayout = dialogUsbContrastLayout;
    this.dialogUsbContrastReduce = dialogUsbContrastReduce;
    this.dialogUsbContrastSb = dialogUsbContrastSb;
    this.dialogUsbContrastTv = dialogUsbContrastTv;
    this.dialogUsbContrastValue = dialogUsbContrastValue;
    this.dialogUsbHueLayout = dialogUsbHueLayout;
    this.dialogUsbHueReduce = dialogUsbHueReduce;
    this.dialogUsbHueSb = dialogUsbHueSb;
    this.dialogUsbHueTv = dialogUsbHueTv;
    this.dialogUsbHueValue = dialogUsbHueValue;
    this.dialogUsbReset = dialogUsbReset;
    this.dialogUsbSaturationLayout = dialogUsbSaturationLayout;
    this.dialogUsbSaturationReduce = dialogUsbSaturationReduce;
    this.dialogUsbSaturationSb = dialogUsbSaturationSb;
    this.dialogUsbSaturationTv = dialogUsbSaturationTv;
    this.dialogUsbSaturationValue = dialogUsbSaturationValue;
    this.dialogUsbcameraBrightnessValue = dialogUsbcameraBrightnessValue;
    this.usbcameraDelIv = usbcameraDelIv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsbCameraSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbCameraSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout_* attributes are turned into
    // LayoutParams for that container. attachToRoot is false, so attaching happens solely through
    // addView below and at most once. When attachToParent is true, parent must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.usb_camera_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout that lacks a required id fails here
    // rather than later, when a field is first used.
    return bind(root);
  }

  @NonNull
  public static UsbCameraSettingLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first and then searches rootView and its descendants. A null result
    // leaves the block at once, and the ids are tried in alphabetical order, so only the first
    // missing one is reported. For example, if dialog_usb_contrast_sb is absent, the eight lookups
    // before it succeed and id is left at R.id.dialog_usb_contrast_sb. The message then reads
    // "Missing required view with ID: <package>:id/dialog_usb_contrast_sb".
    missingId: {
      id = R.id.dialog_brightness_layout;
      RelativeLayout dialogBrightnessLayout = rootView.findViewById(id);
      if (dialogBrightnessLayout == null) {
        break missingId;
      }

      id = R.id.dialog_brightness_sb;
      SeekBar dialogBrightnessSb = rootView.findViewById(id);
      if (dialogBrightnessSb == null) {
        break missingId;
      }

      id = R.id.dialog_camera_usb;
      TextView dialogCameraUsb = rootView.findViewById(id);
      if (dialogCameraUsb == null) {
        break missingId;
      }

      id = R.id.dialog_camera_usb_layout;
      RelativeLayout dialogCameraUsbLayout = rootView.findViewById(id);
      if (dialogCameraUsbLayout == null) {
        break missingId;
      }

      id = R.id.dialog_usb_brightness_reduce;
      TextView dialogUsbBrightnessReduce = rootView.findViewById(id);
      if (dialogUsbBrightnessReduce == null) {
        break missingId;
      }

      id = R.id.dialog_usb_brightness_tv;
      TextView dialogUsbBrightnessTv = rootView.findViewById(id);
      if (dialogUsbBrightnessTv == null) {
        break missingId;
      }

      id = R.id.dialog_usb_contrast_layout;
      RelativeLayout dialogUsbContrastLayout = rootView.findViewById(id);
      if (dialogUsbContrastLayout == null) {
        break missingId;
      }

      id = R.id.dialog_usb_contrast_reduce;
      TextView dialogUsbContrastReduce = rootView.findViewById(id);
      if (dialogUsbContrastReduce == null) {
        break missingId;
      }

      id = R.id.dialog_usb_contrast_sb;
      SeekBar dialogUsbContrastSb = rootView.findViewById(id);
      if (dialogUsbContrastSb == null) {
        break missingId;
      }

      id = R.id.dialog_usb_contrast_tv;
      TextView dialogUsbContrastTv = rootView.findViewById(id);
      if (dialogUsbContrastTv == null) {
        break missingId;
      }

      id = R.id.dialog_usb_contrast_value;
      TextView dialogUsbContrastValue = rootView.findViewById(id);
      if (dialogUsbContrastValue == null) {
        break missingId;
      }

      id = R.id.dialog_usb_hue_layout;
      RelativeLayout dialogUsbHueLayout = rootView.findViewById(id);
      if (dialogUsbHueLayout == null) {
        break missingId;
      }

      id = R.id.dialog_usb_hue_reduce;
      TextView dialogUsbHueReduce = rootView.findViewById(id);
      if (dialogUsbHueReduce == null) {
        break missingId;
      }

      id = R.id.dialog_usb_hue_sb;
      SeekBar dialogUsbHueSb = rootView.findViewById(id);
      if (dialogUsbHueSb == null) {
        break missingId;
      }

      id = R.id.dialog_usb_hue_tv;
      TextView dialogUsbHueTv = rootView.findViewById(id);
      if (dialogUsbHueTv == null) {
        break missingId;
      }

      id = R.id.dialog_usb_hue_value;
      TextView dialogUsbHueValue = rootView.findViewById(id);
      if (dialogUsbHueValue == null) {
        break missingId;
      }

      id = R.id.dialog_usb_reset;
      TextView dialogUsbReset = rootView.findViewById(id);
      if (dialogUsbReset == null) {
        break missingId;
      }

      id = R.id.dialog_usb_saturation_layout;
      RelativeLayout dialogUsbSaturationLayout = rootView.findViewById(id);
      if (dialogUsbSaturationLayout == null) {
        break missingId;
      }

      id = R.id.dialog_usb_saturation_reduce;
      TextView dialogUsbSaturationReduce = rootView.findViewById(id);
      if (dialogUsbSaturationReduce == null) {
        break missingId;
      }

      id = R.id.dialog_usb_saturation_sb;
      SeekBar dialogUsbSaturationSb = rootView.findViewById(id);
      if (dialogUsbSaturationSb == null) {
        break missingId;
      }

      id = R.id.dialog_usb_saturation_tv;
      TextView dialogUsbSaturationTv = rootView.findViewById(id);
      if (dialogUsbSaturationTv == null) {
        break missingId;
      }

      id = R.id.dialog_usb_saturation_value;
      TextView dialogUsbSaturationValue = rootView.findViewById(id);
      if (dialogUsbSaturationValue == null) {
        break missingId;
      }

      id = R.id.dialog_usbcamera_brightness_value;
      TextView dialogUsbcameraBrightnessValue = rootView.findViewById(id);
      if (dialogUsbcameraBrightnessValue == null) {
        break missingId;
      }

      id = R.id.usbcamera_del_iv;
      ImageView usbcameraDelIv = rootView.findViewById(id);
      if (usbcameraDelIv == null) {
        break missingId;
      }

      // Reached only if all 24 lookups returned views. The cast then requires the root itself to
      // be a ScrollView; any other root type throws ClassCastException even though every child was
      // found.
      return new UsbCameraSettingLayoutBinding((ScrollView) rootView, dialogBrightnessLayout,
          dialogBrightnessSb, dialogCameraUsb, dialogCameraUsbLayout, dialogUsbBrightnessReduce,
          dialogUsbBrightnessTv, dialogUsbContrastLayout, dialogUsbContrastReduce,
          dialogUsbContrastSb, dialogUsbContrastTv, dialogUsbContrastValue, dialogUsbHueLayout,
          dialogUsbHueReduce, dialogUsbHueSb, dialogUsbHueTv, dialogUsbHueValue, dialogUsbReset,
          dialogUsbSaturationLayout, dialogUsbSaturationReduce, dialogUsbSaturationSb,
          dialogUsbSaturationTv, dialogUsbSaturationValue, dialogUsbcameraBrightnessValue,
          usbcameraDelIv);
    }
    // getResourceName turns the integer id into the package:type/entry form, so the message names
    // the id rather than a bare number. It runs only on failure, so a successful bind does no
    // string work.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a call that returns never yields a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
