/*
 * Connects DeviceVideoFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the matching fragment field, and routes clicks on the four clickable views
 * to the fragment's onClick through debouncing listeners. Those four views are also kept here, so
 * unbind can detach their listeners and clear every field it set.
 */
package com.cp.fishgear.fragment.ly;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp.fishgear.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DeviceVideoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private DeviceVideoFragment target;

    /**
     * The four views that have click listeners are kept so that unbind can detach those listeners
     * later.
     */
    private View view7f090179;
    private View view7f090377;
    private View view7f0902b9;
    private View view7f0900bc;

    public DeviceVideoFragment_ViewBinding(final DeviceVideoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the
        // layout lacks the id, so a missing view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.ic_left, "field 'mIcLeft' and method 'onClick'");
        target.mIcLeft = Utils.castView(view, R.id.ic_left, "field 'mIcLeft'", ImageView.class);
        view7f090179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on the title reach onClick, whose switch has no case for this id, so they fall to
        // the default branch and do nothing.
        view = Utils.findRequiredView(source, R.id.title_text, "field 'mTitleText' and method 'onClick'");
        target.mTitleText = Utils.castView(view, R.id.title_text, "field 'mTitleText'", TextView.class);
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two views only need a field, not a click listener, so they are looked up and cast
        // in one call.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
        target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
        view7f0902b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'mTitleRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceVideoFragment target = this.target;
        // A second call to unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcLeft = null;
        target.mTitleText = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.mSave = null;
        target.mTitleRl = null;
        target.mCancel = null;

        // Detaching the listeners drops their references to the fragment, so the views no longer
        // hold it after unbind.
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
    }
}
