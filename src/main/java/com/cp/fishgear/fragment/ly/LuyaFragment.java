package com.cp.fishgear.fragment.ly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cp.fishgear.base.BaseSwipeBackFragment;

/**
 * Placeholder for the lure camera page (the lure team's), so the home screen compiles: an empty page.
 */
public class LuyaFragment extends BaseSwipeBackFragment {

    public static LuyaFragment newInstance() {
        return new LuyaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(new FrameLayout(inflater.getContext()));
    }
}
