/*
 * Gives typed access to the 19 views of the usbcamera_sliderbar_right layout. Under a
 * RelativeLayout root these are a MySlidingDrawer, six RelativeLayouts, four SeekBars, five
 * TextViews and three ImageViews. inflate produces the tree and passes its root to bind. bind
 * resolves every id in alphabetical order, then returns a binding or throws for the first missing
 * one. From then on the fields are fixed references into that one tree.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.widget.MySlidingDrawer;

public final class UsbcameraSliderbarRightBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout brightnessLayout;

  @NonNull
  public final RelativeLayout contrastLayout;

  @NonNull
  public final RelativeLayout hueLayout;

  /**
   * Typed as the app's MySlidingDrawer, so the layout must use that class for this id. A view of
   * another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MySlidingDrawer rightSlidingdrawer;

  @NonNull
  public final RelativeLayout saturationLayout;

  @NonNull
  public final ImageView takepicIv;

  @NonNull
  public final ImageView takevideoIv;

  /**
   * The four SeekBars are tied to the label TextViews only by naming, and bind does not link them.
   * Note that usbcameraContrastTv lacks the "Right" part that the other three labels carry.
   */
  @NonNull
  public final SeekBar usbcameraBrightnessSb;

  @NonNull
  public final SeekBar usbcameraContrastSb;

  @NonNull
  public final TextView usbcameraContrastTv;

  @NonNull
  public final SeekBar usbcameraHueSb;

  /**
   * A TextView rather than a Button; any reset action is attached by whoever holds the binding.
   */
  @NonNull
  public final TextView usbcameraResetTv;

  @NonNull
  public final TextView usbcameraRightBrightnessTv;

  @NonNull
  public final TextView usbcameraRightHueTv;

  @NonNull
  public final ImageView usbcameraRightIv;

  @NonNull
  public final TextView usbcameraRightSaturationTv;

  @NonNull
  public final SeekBar usbcameraSaturationSb;

  @NonNull
  public final RelativeLayout usbcamerarightContent;

  @NonNull
  public final RelativeLayout usbcamerarightHandle;

  /**
   * Private, so instances come only from bind, after all 19 lookups have returned non-null views.
   */
  private UsbcameraSliderbarRightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout brightnessLayout, @NonNull RelativeLayout contrastLayout,
      @NonNull RelativeLayout hueLayout, @NonNull MySlidingDrawer rightSlidingdrawer,
      @NonNull RelativeLayout saturationLayout, @NonNull ImageView takepicIv,
      @NonNull ImageView takevideoIv, @NonNull SeekBar usbcameraBrightnessSb,
      @NonNull SeekBar usbcameraContrastSb, @NonNull TextView usbcameraContrastTv,
      @NonNull SeekBar usbcameraHueSb, @NonNull TextView usbcameraResetTv,
      @NonNull TextView usbcameraRightBrightnessTv, @NonNull TextView usbcameraRightHueTv,
      @NonNull ImageView usbcameraRightIv, @NonNull TextView usbcameraRightSaturationTv,
      @NonNull SeekBar usbcameraSaturationSb, @NonNull RelativeLayout usbcamerarightContent,
      @NonNull RelativeLayout usbcamerarightHandle) {
    this.rootView = rootView;
    this.brightnessLayout = brightnessLayout;
    this.contrastLayout = contrastLayout;
    this.hueLayout = hueLayout;
    this.rightSlidingdrawer = rightSlidingdrawer;
    this.saturationLayout = saturationLayout;
    this.takepicIv = takepicIv;
    this.takevideoIv = takevideoIv;
    this.usbcameraBrightnessSb = usbcameraBrightnessSb;
    this.usbcameraContrastSb = usbcameraContrastSb;
    this.usbcameraContrastTv = usbcameraContrastTv;
    this.usbcameraHueSb = usbcameraHueSb;
    this.usbcameraResetTv = usbcameraResetTv;
    this.usbcameraRightBrightnessTv = usbcameraRightBrightnessTv;
    this.usbcameraRightHueTv = usbcameraRightHueTv;
    this.usbcameraRightIv = usbcameraRightIv;
    this.usbcameraRightSaturationTv = usbcameraRightSaturationTv;
    this.usbcameraSaturationSb = usbcameraSaturationSb;
    this.usbcamerarightContent = usbcamerarightContent;
    this.usbcamerarightHandle = usbcamerarightHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no container to resolve
   * against. The caller sizes and attaches getRoot() itself.
   */
  @NonNull
  public static UsbcameraSliderbarRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbcameraSliderbarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. Attaching happens only through addView below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.usbcamera_sliderbar_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbcameraSliderbarRightBinding bind(@NonNull View rootView) {
    int id;
    // A break stops at the first null, so the exception names only that id even when several are
    // missing. For example, with both takepic_iv and usbcamera_hue_sb absent, five lookups succeed
    // and takepic_iv is the one reported.
    missingId: {
      id = R.id.brightness_layout;
      RelativeLayout brightnessLayout = rootView.findViewById(id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.contrast_layout;
      RelativeLayout contrastLayout = rootView.findViewById(id);
      if (contrastLayout == null) {
        break missingId;
      }

      id = R.id.hue_layout;
      RelativeLayout hueLayout = rootView.findViewById(id);
      if (hueLayout == null) {
        break missingId;
      }

      id = R.id.right_slidingdrawer;
      MySlidingDrawer rightSlidingdrawer = rootView.findViewById(id);
      if (rightSlidingdrawer == null) {
        break missingId;
      }

      id = R.id.saturation_layout;
      RelativeLayout saturationLayout = rootView.findViewById(id);
      if (saturationLayout == null) {
        break missingId;
      }

      id = R.id.takepic_iv;
      ImageView takepicIv = rootView.findViewById(id);
      if (takepicIv == null) {
        break missingId;
      }

      id = R.id.takevideo_iv;
      ImageView takevideoIv = rootView.findViewById(id);
      if (takevideoIv == null) {
        break missingId;
      }

      id = R.id.usbcamera_brightness_sb;
      SeekBar usbcameraBrightnessSb = rootView.findViewById(id);
      if (usbcameraBrightnessSb == null) {
        break missingId;
      }

      id = R.id.usbcamera_contrast_sb;
      SeekBar usbcameraContrastSb = rootView.findViewById(id);
      if (usbcameraContrastSb == null) {
        break missingId;
      }

      id = R.id.usbcamera_contrast_tv;
      TextView usbcameraContrastTv = rootView.findViewById(id);
      if (usbcameraContrastTv == null) {
        break missingId;
      }

      id = R.id.usbcamera_hue_sb;
      SeekBar usbcameraHueSb = rootView.findViewById(id);
      if (usbcameraHueSb == null) {
        break missingId;
      }

      id = R.id.usbcamera_reset_tv;
      TextView usbcameraResetTv = rootView.findViewById(id);
      if (usbcameraResetTv == null) {
        break missingId;
      }

      id = R.id.usbcamera_right_brightness_tv;
      TextView usbcameraRightBrightnessTv = rootView.findViewById(id);
      if (usbcameraRightBrightnessTv == null) {
        break missingId;
      }

      id = R.id.usbcamera_right_hue_tv;
      TextView usbcameraRightHueTv = rootView.findViewById(id);
      if (usbcameraRightHueTv == null) {
        break missingId;
      }

      id = R.id.usbcamera_right_iv;
      ImageView usbcameraRightIv = rootView.findViewById(id);
      if (usbcameraRightIv == null) {
        break missingId;
      }

      id = R.id.usbcamera_right_saturation_tv;
      TextView usbcameraRightSaturationTv = rootView.findViewById(id);
      if (usbcameraRightSaturationTv == null) {
        break missingId;
      }

      id = R.id.usbcamera_saturation_sb;
      SeekBar usbcameraSaturationSb = rootView.findViewById(id);
      if (usbcameraSaturationSb == null) {
        break missingId;
      }

      id = R.id.usbcameraright_content;
      RelativeLayout usbcamerarightContent = rootView.findViewById(id);
      if (usbcamerarightContent == null) {
        break missingId;
      }

      id = R.id.usbcameraright_handle;
      RelativeLayout usbcamerarightHandle = rootView.findViewById(id);
      if (usbcamerarightHandle == null) {
        break missingId;
      }

      // Only reached once every lookup has succeeded. The root is cast last, so a root of the
      // wrong type throws ClassCastException after all children were found.
      return new UsbcameraSliderbarRightBinding((RelativeLayout) rootView, brightnessLayout,
          contrastLayout, hueLayout, rightSlidingdrawer, saturationLayout, takepicIv, takevideoIv,
          usbcameraBrightnessSb, usbcameraContrastSb, usbcameraContrastTv, usbcameraHueSb,
          usbcameraResetTv, usbcameraRightBrightnessTv, usbcameraRightHueTv, usbcameraRightIv,
          usbcameraRightSaturationTv, usbcameraSaturationSb, usbcamerarightContent,
          usbcamerarightHandle);
    }
    // The resource name is looked up only on failure, keeping the success path free of string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
