package com.cp.fishgear.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSupportFragment;

/**
 * The bottom page: holds HomeFragment, and opens the home screen's pages beside itself.
 */
public class MainFragment extends BaseSupportFragment {

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        // Added with the child manager, so HomeFragment lives inside this page and goes with it.
        getChildFragmentManager().beginTransaction().add(R.id.fl_tab_container, HomeFragment.newInstance()).commit();
        return view;
    }

    /** Opens a page over the home screen. */
    public void startBrotherFragment(Fragment fragment) {
        // Goes to the activity's stack, so the new page covers this whole page, not only the tab
        // area.
        start(fragment);
    }
}
