package com.cp.fishgear.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSwipeBackFragment;

/**
 * How to connect the phone to a camera: a page opened over the home screen and closed by back.
 */
public class Link_helpFragment extends BaseSwipeBackFragment {

    /**
     * Takes no arguments.
     */
    public static Link_helpFragment newInstance() {
        return new Link_helpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the home_page layout with PrivacyFragment; only the title and text differ.
        View view = inflater.inflate(R.layout.home_page, container, false);
        ((TextView) view.findViewById(R.id.home_page_title)).setText(R.string.home_link_help);
        ((TextView) view.findViewById(R.id.home_page_text)).setText(R.string.home_link_help_text);
        return attachToSwipeBack(view);
    }
}
