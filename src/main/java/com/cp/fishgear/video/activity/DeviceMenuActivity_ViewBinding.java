/*
 * Connects DeviceMenuActivity's fields and click handling to its layout, and undoes that wiring on
 * unbind. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target. The four clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are kept in private fields so unbind can detach them. unbind may run
 * only once: it clears the target reference first, then nulls every bound field and removes the
 * listeners.
 */
package com.cp.fishgear.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp.fishgear.R;

public class DeviceMenuActivity_ViewBinding implements Unbinder {
    private DeviceMenuActivity target;

    private View view7f090179;
    private View view7f090386;
    private View view7f090384;
    private View view7f090381;

    @UiThread
    public DeviceMenuActivity_ViewBinding(DeviceMenuActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceMenuActivity_ViewBinding(final DeviceMenuActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is missing, and the
        // description string names the field and the method for that error.
        view = Utils.findRequiredView(source, R.id.ic_left, "field 'mIcLeft' and method 'onViewClicked'");
        target.mIcLeft = Utils.castView(view, R.id.ic_left, "field 'mIcLeft'", ImageView.class);
        view7f090179 = view;
        // Each listener passes the clicked view on, so onViewClicked tells the entries apart by
        // view id, and DebouncingOnClickListener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views take no clicks, so only the field is set and nothing is kept for
        // unbind.
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
        target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'mTitleRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.to_videos, "field 'mToVideos' and method 'onViewClicked'");
        target.mToVideos = Utils.castView(view, R.id.to_videos, "field 'mToVideos'", LinearLayout.class);
        view7f090386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_video, "field 'mToVideo' and method 'onViewClicked'");
        target.mToVideo = Utils.castView(view, R.id.to_video, "field 'mToVideo'", RelativeLayout.class);
        view7f090384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_photo, "field 'mToPhoto' and method 'onViewClicked'");
        target.mToPhoto = Utils.castView(view, R.id.to_photo, "field 'mToPhoto'", RelativeLayout.class);
        view7f090381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceMenuActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcLeft = null;
        target.mTitleText = null;
        target.mSave = null;
        target.mTitleRl = null;
        target.mToVideos = null;
        target.mToVideo = null;
        target.mToPhoto = null;

        view7f090179.setOnClickListener(null);
        view7f090179 = null;
        view7f090386.setOnClickListener(null);
        view7f090386 = null;
        view7f090384.setOnClickListener(null);
        view7f090384 = null;
        view7f090381.setOnClickListener(null);
        view7f090381 = null;
    }
}
