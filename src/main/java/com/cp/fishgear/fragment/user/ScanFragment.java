package com.cp.fishgear.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cp.fishgear.base.BaseSwipeBackFragment;

/**
 * Placeholder for the BLE scan page (the BLE team's), so the home screen compiles: an empty page.
 */
public class ScanFragment extends BaseSwipeBackFragment {

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(new FrameLayout(inflater.getContext()));
    }
}
