/*
 * Wires a ScaleFragment's view fields to an inflated layout, hooks its clickable views to one
 * handler, and later undoes both. The constructor looks up each view by id and casts it to the
 * field's type. It records every view that takes clicks in clickViews, in the order found. After
 * all lookups, it gives each recorded view a debouncing listener that calls target.onViewClicked.
 * unbind clears every field and listener once; a second call throws.
 */
package com.cp.fishgear.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp.fishgear.R;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Binds scal_fragment's views to ScaleFragment's fields and routes clicks on the six clickable
 * views to ScaleFragment.onViewClicked.
 */
public class ScaleFragment_ViewBinding implements Unbinder {
    private ScaleFragment target;

    /**
     * Sized for exactly six views, and the constructor fills all six slots, so the loops below
     * never meet a null. Adding a seventh clickable view without growing this array makes the
     * seventh store throw ArrayIndexOutOfBoundsException.
     */
    private View[] clickViews = new View[6];

    public ScaleFragment_ViewBinding(final ScaleFragment target, View source) {
        this.target = target;

        View view;
        // clicks is the next free slot in clickViews and ends at 6.
        int clicks = 0;
        // findRequiredView throws if the id is absent from source; the description string only
        // feeds that exception's message.
        view = Utils.findRequiredView(source, R.id.ic_left, "field 'mIcLeft' and method 'onViewClicked'");
        target.mIcLeft = Utils.castView(view, R.id.ic_left, "field 'mIcLeft'", ImageView.class);
        clickViews[clicks++] = view;
        // Views that take no clicks are looked up and cast in one step and never enter clickViews.
        target.mTextFoot = Utils.findRequiredViewAsType(source, R.id.text_foot, "field 'mTextFoot'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'mTitleRl'", RelativeLayout.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.scal_data, "field 'mScalData' and method 'onViewClicked'");
        target.mScalData = Utils.castView(view, R.id.scal_data, "field 'mScalData'", ImageView.class);
        clickViews[clicks++] = view;
        target.mDataNumber = Utils.findRequiredViewAsType(source, R.id.data_number, "field 'mDataNumber'", TextView.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
        target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", TextView.class);
        target.mPeel = Utils.findRequiredViewAsType(source, R.id.peel, "field 'mPeel'", TextView.class);
        target.mBattery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'mBattery'", TextView.class);
        target.mTotalData = Utils.findRequiredViewAsType(source, R.id.total_data, "field 'mTotalData'", TextView.class);
        target.mTotalDataUnit = Utils.findRequiredViewAsType(source, R.id.total_data_unit, "field 'mTotalDataUnit'", TextView.class);
        target.mTodayData = Utils.findRequiredViewAsType(source, R.id.today_data, "field 'mTodayData'", TextView.class);
        target.mTodayDataUnit = Utils.findRequiredViewAsType(source, R.id.today_data_unit, "field 'mTodayDataUnit'", TextView.class);
        target.mOnlineDevice = Utils.findRequiredViewAsType(source, R.id.online_device, "field 'mOnlineDevice'", TextView.class);
        target.mAddrstr = Utils.findRequiredViewAsType(source, R.id.addrstr, "field 'mAddrstr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_data, "field 'mMoreData' and method 'onViewClicked'");
        target.mMoreData = Utils.castView(view, R.id.more_data, "field 'mMoreData'", TextView.class);
        clickViews[clicks++] = view;
        target.mRecyclerviewData = Utils.findRequiredViewAsType(source, R.id.recyclerview_data, "field 'mRecyclerviewData'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_data, "field 'mAddData' and method 'onViewClicked'");
        target.mAddData = Utils.castView(view, R.id.add_data, "field 'mAddData'", TextView.class);
        clickViews[clicks++] = view;
        view = Utils.findRequiredView(source, R.id.scal_0, "field 'mScal0' and method 'onViewClicked'");
        target.mScal0 = Utils.castView(view, R.id.scal_0, "field 'mScal0'", ImageView.class);
        clickViews[clicks++] = view;
        view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
        clickViews[clicks++] = view;
        target.mScrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollDownLayout'", ScrollLayout.class);
        // Listeners are attached only after every lookup has succeeded, so a missing view throws
        // before any listener exists.
        for (View v : clickViews) {
            // ButterKnife's debouncing listener drops a click that comes before the previous
            // click's re-enable has run, so a fast double tap reaches onViewClicked once.
            v.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // p0 is the clicked view, so onViewClicked tells the six apart by its id.
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        ScaleFragment target = this.target;
        // target is copied to a local and the field is nulled, which makes unbind single-use: a
        // second call finds null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcLeft = null;
        target.mTextFoot = null;
        target.mTitleText = null;
        target.mTitleRl = null;
        target.mSpinner = null;
        target.mScalData = null;
        target.mDataNumber = null;
        target.mUnit = null;
        target.mLock = null;
        target.mPeel = null;
        target.mBattery = null;
        target.mTotalData = null;
        target.mTotalDataUnit = null;
        target.mTodayData = null;
        target.mTodayDataUnit = null;
        target.mOnlineDevice = null;
        target.mAddrstr = null;
        target.mMoreData = null;
        target.mRecyclerviewData = null;
        target.mAddData = null;
        target.mScal0 = null;
        target.mSave = null;
        target.mScrollDownLayout = null;

        // The listeners capture target, so they are removed here; clickViews is then nulled so the
        // views are not held either.
        for (View v : clickViews) {
            v.setOnClickListener(null);
        }
        clickViews = null;
    }
}
