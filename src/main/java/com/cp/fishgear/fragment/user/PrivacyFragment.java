/*
 * Fills the shared home_page layout with the privacy policy's title and text and wraps the view
 * for swipe-back closing.
 */
package com.cp.fishgear.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSwipeBackFragment;

/**
 * The privacy policy page, opened over the home screen and closed by back.
 */
public class PrivacyFragment extends BaseSwipeBackFragment {

    /**
     * The page needs no arguments, so no Bundle is attached.
     */
    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as Link_helpFragment; only the two strings differ.
        View view = inflater.inflate(R.layout.home_page, container, false);
        ((TextView) view.findViewById(R.id.home_page_title)).setText(R.string.home_privacy_policy);
        ((TextView) view.findViewById(R.id.home_page_text)).setText(R.string.home_privacy_text);
        return attachToSwipeBack(view);
    }
}
