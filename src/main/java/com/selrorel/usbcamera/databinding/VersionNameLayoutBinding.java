/*
 * Holds the views of the version_name_layout resource: a RelativeLayout root, three TextViews and
 * one ImageView. Both inflate overloads build the view tree and then pass it to bind. bind looks
 * up each child by id in a fixed order, then either builds the binding or throws. Callers read the
 * public fields to fill in the views and use getRoot to place the tree on screen.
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

public final class VersionNameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appIconIv;

  @NonNull
  public final TextView appVersionname;

  @NonNull
  public final TextView userPrivyTv;

  @NonNull
  public final ImageView versionAppicon;

  private VersionNameLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView appIconIv,
      @NonNull TextView appVersionname, @NonNull TextView userPrivyTv,
      @NonNull ImageView versionAppicon) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.appVersionname = appVersionname;
    this.userPrivyTv = userPrivyTv;
    this.versionAppicon = versionAppicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while the parent still supplies
    // layout params; attaching is done by hand below. With attachToParent true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.version_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionNameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return. The id variable then
    // still holds the id that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.app_icon_iv;
      TextView appIconIv = rootView.findViewById(id);
      if (appIconIv == null) {
        break missingId;
      }

      id = R.id.app_versionname;
      TextView appVersionname = rootView.findViewById(id);
      if (appVersionname == null) {
        break missingId;
      }

      id = R.id.user_privy_tv;
      TextView userPrivyTv = rootView.findViewById(id);
      if (userPrivyTv == null) {
        break missingId;
      }

      id = R.id.version_appicon;
      ImageView versionAppicon = rootView.findViewById(id);
      if (versionAppicon == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other view type makes this cast throw
      // ClassCastException.
      return new VersionNameLayoutBinding((RelativeLayout) rootView, appIconIv, appVersionname,
          userPrivyTv, versionAppicon);
    }
    // getResourceName turns the numeric id back into its resource name, so the exception message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
