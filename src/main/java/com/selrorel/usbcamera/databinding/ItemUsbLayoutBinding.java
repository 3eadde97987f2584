/*
 * Binds one row of item_usb_layout: a LinearLayout root also exposed as itemContentLayout, the
 * content text view and the icon image. bind checks the text view first and the icon second, then
 * throws naming the first absent id. The private constructor therefore only ever receives found
 * views.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class ItemUsbLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout itemContentLayout;

  @NonNull
  public final TextView itemUsbContentTv;

  @NonNull
  public final ImageView itemUsbIcon;

  private ItemUsbLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContentLayout, @NonNull TextView itemUsbContentTv,
      @NonNull ImageView itemUsbIcon) {
    this.rootView = rootView;
    this.itemContentLayout = itemContentLayout;
    this.itemUsbContentTv = itemUsbContentTv;
    this.itemUsbIcon = itemUsbIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView call below rather than by inflate, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_usb_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsbLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast rather than lookup; a root of another type throws
      // ClassCastException here.
      LinearLayout itemContentLayout = (LinearLayout) rootView;

      id = R.id.item_usb_content_tv;
      TextView itemUsbContentTv = rootView.findViewById(id);
      if (itemUsbContentTv == null) {
        break missingId;
      }

      // If both children are missing, the text view's id is reported, since its check runs first.
      id = R.id.item_usb_icon;
      ImageView itemUsbIcon = rootView.findViewById(id);
      if (itemUsbIcon == null) {
        break missingId;
      }

      return new ItemUsbLayoutBinding((LinearLayout) rootView, itemContentLayout, itemUsbContentTv,
          itemUsbIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
