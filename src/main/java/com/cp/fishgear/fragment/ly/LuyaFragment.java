/*
 * Shows the lure camera's menu and pushes DeviceVideoFragment or DevicePhotoFragment on top of it;
 * the back icon leaves the screen.
 */
package com.cp.fishgear.fragment.ly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSwipeBackFragment;

/**
 * The lure camera's screen: leads to the camera's video list and photo list.
 */
public class LuyaFragment extends BaseSwipeBackFragment {

    public static LuyaFragment newInstance() {
        Bundle args = new Bundle();
        LuyaFragment fragment = new LuyaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.luya_fragment, container, false);
        view.findViewById(R.id.ic_left).setOnClickListener(v -> _mActivity.onBackPressedSupport());
        // start pushes a new fragment on each tap and keeps this screen beneath it, so going back
        // returns here.
        view.findViewById(R.id.ly_to_video).setOnClickListener(v -> start(DeviceVideoFragment.newInstance()));
        view.findViewById(R.id.ly_to_photo).setOnClickListener(v -> start(DevicePhotoFragment.newInstance()));
        return attachToSwipeBack(view);
    }
}
