/*
 * Binds title_content_layout, a RelativeLayout with a back image, a title text view and a refresh
 * image. inflate parses the layout and hands the root to bind. bind checks the three children in
 * order and builds an instance only when all exist. Otherwise it throws a NullPointerException
 * naming the first absent id.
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

public final class TitleContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleContentTextview;

  @NonNull
  public final ImageView titleRefreshIv;

  private TitleContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView titleBackIv, @NonNull TextView titleContentTextview,
      @NonNull ImageView titleRefreshIv) {
    this.rootView = rootView;
    this.titleBackIv = titleBackIv;
    this.titleContentTextview = titleContentTextview;
    this.titleRefreshIv = titleRefreshIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that bind gets the layout root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.title_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleContentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which is the one reported if that lookup fails.
    int id;
    missingId: {
      id = R.id.title_back_iv;
      ImageView titleBackIv = rootView.findViewById(id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_content_textview;
      TextView titleContentTextview = rootView.findViewById(id);
      if (titleContentTextview == null) {
        break missingId;
      }

      id = R.id.title_refresh_iv;
      ImageView titleRefreshIv = rootView.findViewById(id);
      if (titleRefreshIv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child is found.
      return new TitleContentLayoutBinding((RelativeLayout) rootView, titleBackIv,
          titleContentTextview, titleRefreshIv);
    }
    // For example, if title_back_iv is present but title_content_textview is not, the message ends
    // with package:id/title_content_textview, and title_refresh_iv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
