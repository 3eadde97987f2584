/*
 * Lets chosen child views inside a SlidingDrawer act as buttons. On a down event it hit-tests the
 * touchable ids. When one is hit, it takes the whole gesture so the drawer doesn't move. On up, it
 * reports that index only if the finger is still over the same view. Touches that miss every
 * touchable view are left to SlidingDrawer's own handling.
 */
package com.selrorel.usbcamera.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer whose touchable children (given by id, looked up inside the view with the
 * handle id) report a tap by their index in the touchable-id array instead of moving the drawer.
 */
public class MySlidingDrawer extends SlidingDrawer {
    private int mHandleId;
    /**
     * Empty until setTouchableIds is called, so no view is hit-tested.
     */
    private int[] mTouchableIds = new int[0];
    private OnViewClickListener mOnViewClickListener;
    /**
     * -1 means the current gesture did not start on a touchable view.
     */
    private int mPressedIndex = -1;
    private final Rect mRect = new Rect();

    public MySlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnViewClickListener {
        void onClick(int index);
    }

    public void setHandleId(int handleId) {
        mHandleId = handleId;
    }

    public void setTouchableIds(int[] touchableIds) {
        mTouchableIds = touchableIds;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPressedIndex = touchedIndex(event);
        }
        // Decided on the down event and kept for the rest of the gesture.
        return mPressedIndex >= 0 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPressedIndex < 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Lifting outside the pressed view, or over a different touchable one, gives no click.
        if (action == MotionEvent.ACTION_UP && touchedIndex(event) == mPressedIndex
                && mOnViewClickListener != null) {
            mOnViewClickListener.onClick(mPressedIndex);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cleared on up or cancel so the next gesture is tested afresh.
            mPressedIndex = -1;
        }
        return true;
    }

    private int touchedIndex(MotionEvent event) {
        // A handle id of 0 searches the whole drawer; an id with no matching view leaves holder
        // null, so nothing is hit.
        View holder = mHandleId == 0 ? this : findViewById(mHandleId);
        for (int i = 0; holder != null && i < mTouchableIds.length; i++) {
            View view = holder.findViewById(mTouchableIds[i]);
            // Hidden views are skipped; where views overlap, the lowest index wins.
            if (view != null && view.isShown()) {
                view.getDrawingRect(mRect);
                // Moves the view's rectangle into this drawer's coordinates, the ones event.getX
                // and getY use here.
                offsetDescendantRectToMyCoords(view, mRect);
                if (mRect.contains((int) event.getX(), (int) event.getY())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
