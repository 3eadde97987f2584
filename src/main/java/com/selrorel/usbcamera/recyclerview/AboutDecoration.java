/*
 * Reserves mDividerHeight pixels below every row through getItemOffsets. In onDraw it paints a
 * rectangle of mPaint's color into each of those gaps, inset from the parent's padding by mMargin
 * on both sides. The setters return this so they can be chained. Until they are called, height and
 * margin are zero and no gap is reserved.
 */
package com.selrorel.usbcamera.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider line under each row of a vertical list, inset by the margin on both sides.
 */
public class AboutDecoration extends RecyclerView.ItemDecoration {
    /**
     * The paint is black until setColor is called.
     */
    private final Paint mPaint = new Paint();
    private int mMargin;
    private int mDividerHeight;

    public AboutDecoration setColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    public AboutDecoration setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public AboutDecoration setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the bottom is offset, the last row included.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMargin;
        // For example, width 1080, no padding and margin 16 make the line run from x=16 to x=1064.
        int right = parent.getWidth() - parent.getPaddingRight() - mMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Each visible child's bottom edge is the top of the gap reserved for it.
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
