/*
 * Gives every item the same offsets on all four sides, so the space between two neighbours is
 * double the space at the list's edges.
 */
package com.selrorel.usbcamera.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the grid's items: horizontalSpace to their left and right, verticalSpace above and below.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // For example, horizontalSpace 8 and verticalSpace 4 put neighbours 16 apart side by side
        // and 8 apart vertically, with 8 and 4 at the edges.
        outRect.set(mHorizontalSpace, mVerticalSpace, mHorizontalSpace, mVerticalSpace);
    }
}
