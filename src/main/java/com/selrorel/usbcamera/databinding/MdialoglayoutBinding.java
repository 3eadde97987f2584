/*
 * Binds the mdialoglayout resource, a RelativeLayout holding two title labels, cancel and exit
 * text views, a divider and a plain view with id dialogview, to typed fields. inflate parses the
 * layout and forwards its root to bind. bind finds the six children in a fixed order and builds an
 * instance only when all of them are present. Otherwise it throws, naming the first absent id.
 */
package com.selrorel.usbcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorel.usbcamera.R;

public final class MdialoglayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnExit;

  /**
   * Typed as plain View, like dialogview, so a view of any class with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final View dialogview;

  private MdialoglayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogBtnCancel,
      @NonNull TextView dialogBtnExit, @NonNull View dialogDivider, @NonNull TextView dialogTitle,
      @NonNull TextView dialogTitleTv, @NonNull View dialogview) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnExit = dialogBtnExit;
    this.dialogDivider = dialogDivider;
    this.dialogTitle = dialogTitle;
    this.dialogTitleTv = dialogTitleTv;
    this.dialogview = dialogview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdialoglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that the layout root, not the parent, goes to bind. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mdialoglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdialoglayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can report the first one not found.
    int id;
    missingId: {
      id = R.id.dialog_btn_cancel;
      TextView dialogBtnCancel = rootView.findViewById(id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_exit;
      TextView dialogBtnExit = rootView.findViewById(id);
      if (dialogBtnExit == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.dialogview;
      View dialogview = rootView.findViewById(id);
      if (dialogview == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a wrong root type would be.
      return new MdialoglayoutBinding((RelativeLayout) rootView, dialogBtnCancel, dialogBtnExit,
          dialogDivider, dialogTitle, dialogTitleTv, dialogview);
    }
    // For example, if dialog_title is present but dialog_title_tv is absent, id was last set to
    // dialog_title_tv, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
