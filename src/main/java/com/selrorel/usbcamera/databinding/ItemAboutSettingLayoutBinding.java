/*
 * Binds one row of item_about_setting_layout: the RelativeLayout root, which is also exposed as
 * aboutItemLayout, plus an icon, an indicator image and a text view. bind looks these up in the
 * order icon, indicator, text and throws naming the first one not found. A binding therefore
 * exists only when every lookup succeeds.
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

public final class ItemAboutSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout aboutItemLayout;

  @NonNull
  public final ImageView aboutSettingIcon;

  @NonNull
  public final ImageView aboutSettingIndicator;

  @NonNull
  public final TextView aboutSettingTv;

  private ItemAboutSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboutItemLayout, @NonNull ImageView aboutSettingIcon,
      @NonNull ImageView aboutSettingIndicator, @NonNull TextView aboutSettingTv) {
    this.rootView = rootView;
    this.aboutItemLayout = aboutItemLayout;
    this.aboutSettingIcon = aboutSettingIcon;
    this.aboutSettingIndicator = aboutSettingIndicator;
    this.aboutSettingTv = aboutSettingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done afterward only when asked, so callers passing
    // attachToParent true must supply a parent.
    View root = inflater.inflate(R.layout.item_about_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutSettingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as aboutItemLayout with no lookup, so this step cannot hit a
      // missing id. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout aboutItemLayout = (RelativeLayout) rootView;

      id = R.id.about_setting_icon;
      ImageView aboutSettingIcon = rootView.findViewById(id);
      if (aboutSettingIcon == null) {
        break missingId;
      }

      // id is reset before every lookup; for example, if only the indicator is missing, the
      // message names about_setting_indicator.
      id = R.id.about_setting_indicator;
      ImageView aboutSettingIndicator = rootView.findViewById(id);
      if (aboutSettingIndicator == null) {
        break missingId;
      }

      id = R.id.about_setting_tv;
      TextView aboutSettingTv = rootView.findViewById(id);
      if (aboutSettingTv == null) {
        break missingId;
      }

      return new ItemAboutSettingLayoutBinding((RelativeLayout) rootView, aboutItemLayout,
          aboutSettingIcon, aboutSettingIndicator, aboutSettingTv);
    }
    // getResourceName turns the failing id back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
