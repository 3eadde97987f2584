/*
 * Assigns thirteen view fields of LocalPhotoActivity from the layout and clears them again on
 * unbind. Unlike the menu bindings it installs no click listeners, so it keeps no views of its
 * own, and only the target reference records whether it is still bound. Each lookup goes through
 * findRequiredViewAsType, which finds the id under the source view and casts the view to the given
 * class.
 */
package com.cp.fishgear.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp.fishgear.R;

public class LocalPhotoActivity_ViewBinding implements Unbinder {
    private LocalPhotoActivity target;

    @UiThread
    public LocalPhotoActivity_ViewBinding(LocalPhotoActivity target) {
        // The one-argument form binds against the activity's window decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalPhotoActivity_ViewBinding(LocalPhotoActivity target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mReturn_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'mReturn_back'", ImageView.class);
        target.mPage = Utils.findRequiredViewAsType(source, R.id.Page, "field 'mPage'", TextView.class);
        target.mVideo_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'mVideo_name'", TextView.class);
        // Ids and field names differ here (li_video_size to mVideo_size, custom_list to mListView,
        // loadingPanellist to mProgressBar), so renaming a layout id means editing this binding
        // and not the field.
        target.mVideo_size = Utils.findRequiredViewAsType(source, R.id.li_video_size, "field 'mVideo_size'", TextView.class);
        target.mDownload = Utils.findRequiredViewAsType(source, R.id.download, "field 'mDownload'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.custom_list, "field 'mListView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingPanellist, "field 'mProgressBar'", ProgressBar.class);
        target.mRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout1, "field 'mRelativeLayout1'", RelativeLayout.class);
        target.mFileTitle = Utils.findRequiredViewAsType(source, R.id.file_title, "field 'mFileTitle'", TextView.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
        target.mDeleteClose = Utils.findRequiredViewAsType(source, R.id.delete_close, "field 'mDeleteClose'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalPhotoActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null before it clears
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views once the binding ends.
        target.mViewpager = null;
        target.mReturn_back = null;
        target.mPage = null;
        target.mVideo_name = null;
        target.mVideo_size = null;
        target.mDownload = null;
        target.mListView = null;
        target.mProgressBar = null;
        target.mRelativeLayout1 = null;
        target.mFileTitle = null;
        target.mDelete = null;
        target.mDeleteClose = null;
        target.mTitle = null;
    }
}
