/*
 * Binds the views of PhotoActivity's layout to its fields and wires two buttons to its click
 * handler, in the ButterKnife style. The constructor finds each view by id and stores it on the
 * activity. It attaches debouncing click listeners to the delete and delete_close views and keeps
 * those two views in its own fields. unbind() clears the activity's fields and detaches those
 * listeners, and may be called only once per binding.
 */
package com.cp.fishgear.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp.fishgear.R;

public class PhotoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); it doubles as the flag that says whether the bindings are
     * still live.
     */
    private PhotoActivity target;

    /**
     * Kept only so unbind() can remove the listener from this view after the activity's field is
     * nulled.
     */
    private View deleteView;
    private View deleteCloseView;

    public PhotoActivity_ViewBinding(PhotoActivity target) {
        // Binding against the window's decor view lets ids anywhere in the activity's content be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type, so a
        // layout change fails here instead of later as a null field.
        target.mReturnBack = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'mReturnBack'", ImageView.class);
        target.mVideo_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'mVideo_name'", TextView.class);
        target.mVideo_size = Utils.findRequiredViewAsType(source, R.id.li_video_size, "field 'mVideo_size'", TextView.class);
        target.mDownload = Utils.findRequiredViewAsType(source, R.id.download, "field 'mDownload'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.custom_list, "field 'mListView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingPanellist, "field 'mProgressBar'", ProgressBar.class);
        target.mRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout1, "field 'mRelativeLayout1'", RelativeLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mPage = Utils.findRequiredViewAsType(source, R.id.Page, "field 'mPage'", TextView.class);

        view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
        target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TextView.class);
        deleteView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a quick double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons share onViewClicked, which receives the clicked view and so must
                // tell delete from delete_close itself.
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.delete_close, "field 'mDelete_Close' and method 'onViewClicked'");
        target.mDelete_Close = Utils.castView(view, R.id.delete_close, "field 'mDelete_Close'", TextView.class);
        deleteCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.mFileTitle = Utils.findRequiredViewAsType(source, R.id.file_title, "field 'mFileTitle'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PhotoActivity target = this.target;
        // A second unbind() call fails fast rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding drops its reference to the
        // activity.
        this.target = null;

        target.mReturnBack = null;
        target.mVideo_name = null;
        target.mVideo_size = null;
        target.mDownload = null;
        target.mListView = null;
        target.mProgressBar = null;
        target.mRelativeLayout1 = null;
        target.mViewpager = null;
        target.mPage = null;
        target.mDelete = null;
        target.mDelete_Close = null;
        target.mFileTitle = null;
        target.mTitle = null;

        // Listeners are detached so the views stop holding anonymous listeners that reference the
        // activity.
        deleteView.setOnClickListener(null);
        deleteView = null;
        deleteCloseView.setOnClickListener(null);
        deleteCloseView = null;
    }
}
