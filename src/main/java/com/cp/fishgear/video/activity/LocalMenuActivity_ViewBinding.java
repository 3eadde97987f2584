/*
 * Connects LocalMenuActivity's annotated fields and its click method to the inflated layout, and
 * later disconnects them. The constructor resolves every id under the source view, casts each view
 * to its field type and assigns it to the target. The back icon and the three menu entries also
 * get a debouncing click listener that calls onViewClicked, and these views are remembered in
 * private fields. unbind reverses all of this once and clears the activity's view fields, so no
 * views stay reachable through the activity.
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

public class LocalMenuActivity_ViewBinding implements Unbinder {
    private LocalMenuActivity target;

    private View view7f090179;
    private View view7f09037f;
    private View view7f09037e;
    private View view7f09037c;

    @UiThread
    public LocalMenuActivity_ViewBinding(LocalMenuActivity target) {
        // Searches from the activity's decor view, so binding before setContentView would fail to
        // find the required ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalMenuActivity_ViewBinding(final LocalMenuActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ic_left, "field 'mIcLeft' and method 'onViewClicked'");
        target.mIcLeft = Utils.castView(view, R.id.ic_left, "field 'mIcLeft'", ImageView.class);
        view7f090179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
        target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'mTitleRl'", RelativeLayout.class);
        // to_local_videos is bound as a RelativeLayout and to_local_video as a LinearLayout, and
        // castView fails if the layout uses a different view class for either id.
        view = Utils.findRequiredView(source, R.id.to_local_videos, "field 'mToLocalVideos' and method 'onViewClicked'");
        target.mToLocalVideos = Utils.castView(view, R.id.to_local_videos, "field 'mToLocalVideos'", RelativeLayout.class);
        view7f09037f = view;
        // All four listeners call the same onViewClicked with the tapped view, and that method
        // switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_local_video, "field 'mToLocalVideo' and method 'onViewClicked'");
        target.mToLocalVideo = Utils.castView(view, R.id.to_local_video, "field 'mToLocalVideo'", LinearLayout.class);
        view7f09037e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_local_photo, "field 'mToLocalPhoto' and method 'onViewClicked'");
        target.mToLocalPhoto = Utils.castView(view, R.id.to_local_photo, "field 'mToLocalPhoto'", RelativeLayout.class);
        view7f09037c = view;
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
        LocalMenuActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcLeft = null;
        target.mTitleText = null;
        target.mSave = null;
        target.mTitleRl = null;
        target.mToLocalVideos = null;
        target.mToLocalVideo = null;
        target.mToLocalPhoto = null;

        // Removing the listeners stops later taps from calling onViewClicked on an activity whose
        // fields are now null.
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
        view7f09037f.setOnClickListener(null);
        view7f09037f = null;
        view7f09037e.setOnClickListener(null);
        view7f09037e = null;
        view7f09037c.setOnClickListener(null);
        view7f09037c = null;
    }
}
