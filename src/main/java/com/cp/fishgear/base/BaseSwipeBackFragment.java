package com.cp.fishgear.base;

import android.view.View;

/**
 * Base of the pages opened over the home screen; they close with back.
 */
public class BaseSwipeBackFragment extends BaseSupportFragment {

    /** The page's view, given an opaque background so the page below doesn't show through. */
    public View attachToSwipeBack(View view) {
        if (view.getBackground() == null) {
            // White only when the layout sets no background of its own.
            view.setBackgroundColor(0xFFFFFFFF);
        }
        // Clickable, so touches stop here instead of reaching the page below.
        view.setClickable(true);
        return view;
    }
}
