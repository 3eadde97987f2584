/*
 * Binds resolution_dialog_layout, a LinearLayout with an OK text view and three MySpinner widgets
 * whose ids name video format, fps and resolution. inflate parses the layout and forwards its root
 * to bind. bind looks up the four children in order and constructs only after all are found. A
 * missing one raises a NullPointerException naming its id.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.widget.MySpinner;

public final class ResolutionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resolutionOk;

  /**
   * The typed assignment in bind requires each view with these spinner ids to be a MySpinner. Any
   * other class throws a ClassCastException.
   */
  @NonNull
  public final MySpinner videoFormatSpinner;

  @NonNull
  public final MySpinner videoFpsSpinner;

  @NonNull
  public final MySpinner videoResolutionSpinner;

  private ResolutionDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView resolutionOk, @NonNull MySpinner videoFormatSpinner,
      @NonNull MySpinner videoFpsSpinner, @NonNull MySpinner videoResolutionSpinner) {
    this.rootView = rootView;
    this.resolutionOk = resolutionOk;
    this.videoFormatSpinner = videoFormatSpinner;
    this.videoFpsSpinner = videoFpsSpinner;
    this.videoResolutionSpinner = videoResolutionSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResolutionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolutionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout root as the inflater's result. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.resolution_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolutionDialogLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first missing id.
    int id;
    missingId: {
      id = R.id.resolution_ok;
      TextView resolutionOk = rootView.findViewById(id);
      if (resolutionOk == null) {
        break missingId;
      }

      id = R.id.video_format_spinner;
      MySpinner videoFormatSpinner = rootView.findViewById(id);
      if (videoFormatSpinner == null) {
        break missingId;
      }

      id = R.id.video_fps_spinner;
      MySpinner videoFpsSpinner = rootView.findViewById(id);
      if (videoFpsSpinner == null) {
        break missingId;
      }

      id = R.id.video_resolution_spinner;
      MySpinner videoResolutionSpinner = rootView.findViewById(id);
      if (videoResolutionSpinner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after all four
      // lookups have passed.
      return new ResolutionDialogLayoutBinding((LinearLayout) rootView, resolutionOk,
          videoFormatSpinner, videoFpsSpinner, videoResolutionSpinner);
    }
    // For example, if only video_fps_spinner is absent, the format lookup passes, and the message
    // ends with package:id/video_fps_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
