package com.selrorel.usbcamera.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the grid's items: space to their left and right, space2 above and below.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mSpace2;

    public SpacesItemDecoration(int space, int space2) {
        mSpace = space;
        mSpace2 = space2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(mSpace, mSpace2, mSpace, mSpace2);
    }
}
