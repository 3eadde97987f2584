/*
 * Connects HomeFragment's view fields to views of the given source layout and sends clicks on
 * seven of them to onViewClicked; unbind reverses all of it. Each required lookup throws if the id
 * is missing or the view has the wrong type, naming the field in the message. Clickable views are
 * also kept in fields of their own so unbind can detach their listeners, and clearing the target
 * makes a second unbind fail loudly.
 */
package com.cp.fishgear.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp.fishgear.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds homefragment's views to HomeFragment's fields and routes clicks on the seven clickable
 * views to HomeFragment.onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    private View view7f0800a9;
    private View view7f0800a7;
    private View view7f0800ab;
    private View view7f0800b0;
    private View view7f0800b1;
    private View view7f0800ac;
    private View view7f0800ad;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        // Kept only so unbind can null the fragment's fields; unbind clears it.
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once, quoting the field name, when the id is absent from
        // source or the view is not of the given class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // A clickable view is fetched untyped, cast for the fragment's field, then stored here so
        // unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.start_test, "field 'mStartTest' and method 'onViewClicked'");
        target.mStartTest = Utils.castView(view, R.id.start_test, "field 'mStartTest'", Button.class);
        view7f0800a9 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has handled the first, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same method with the tapped view as argument, so
                // one method serves all seven.
                target.onViewClicked(p0);
            }
        });
        // mGild, like mTitleBg below, is bound without a click listener.
        target.mGild = Utils.findRequiredViewAsType(source, R.id.gild, "field 'mGild'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.user_device, "field 'mUserDevice' and method 'onViewClicked'");
        target.mUserDevice = Utils.castView(view, R.id.user_device, "field 'mUserDevice'", RelativeLayout.class);
        view7f0800a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'onViewClicked'");
        target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", TextView.class);
        view7f0800ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'mPrivacy_policy' and method 'onViewClicked'");
        target.mPrivacy_policy = Utils.castView(view, R.id.privacy_policy, "field 'mPrivacy_policy'", TextView.class);
        view7f0800b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.link_help, "field 'mLinkHelp' and method 'onViewClicked'");
        target.mLinkHelp = Utils.castView(view, R.id.link_help, "field 'mLinkHelp'", TextView.class);
        view7f0800b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.start_hot, "field 'mStartHot' and method 'onViewClicked'");
        target.mStartHot = Utils.castView(view, R.id.start_hot, "field 'mStartHot'", Button.class);
        view7f0800ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_hot, "field 'mSwitchHot' and method 'onViewClicked'");
        target.mSwitchHot = Utils.castView(view, R.id.switch_hot, "field 'mSwitchHot'", Button.class);
        view7f0800ad = view;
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
        HomeFragment target = this.target;
        // A second unbind throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment with no references into the old view tree.
        target.mRefreshLayout = null;
        target.mRecyclerview = null;
        target.mStartTest = null;
        target.mGild = null;
        target.mUserDevice = null;
        target.mCity = null;
        target.mPrivacy_policy = null;
        target.mLinkHelp = null;
        target.mTitleBg = null;
        target.mStartHot = null;
        target.mSwitchHot = null;

        // Each listener holds the target, so removing it breaks the link from the view back to the
        // fragment before the view reference is dropped.
        view7f0800a9.setOnClickListener(null);
        view7f0800a9 = null;
        view7f0800a7.setOnClickListener(null);
        view7f0800a7 = null;
        view7f0800ab.setOnClickListener(null);
        view7f0800ab = null;
        view7f0800b0.setOnClickListener(null);
        view7f0800b0 = null;
        view7f0800b1.setOnClickListener(null);
        view7f0800b1 = null;
        view7f0800ac.setOnClickListener(null);
        view7f0800ac = null;
        view7f0800ad.setOnClickListener(null);
        view7f0800ad = null;
    }
}
