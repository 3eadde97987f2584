/*
 * Detects horizontal swipes: on release, a move that is mainly sideways and at least 50 dp long
 * calls left() or right(), and onTouch returns their result.
 */
package com.cp.fishgear.video.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal swipe on a view into left() (finger moves left) or right().
 */
public class GestureListener implements View.OnTouchListener {

    private final int minDistance;
    private float downX;
    private float downY;

    public GestureListener(Context context) {
        // 50 dp in pixels, e.g. 100 px at density 2.0.
        minDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming the down event is what lets the later ACTION_UP reach this listener.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // E.g. with a 100 px minimum, dx -120 and dy 30 call left(), while dx -120 with dy
                // 150, or dx 80, is no swipe.
                if (Math.abs(dx) >= minDistance && Math.abs(dx) > Math.abs(dy)) {
                    return dx < 0 ? left() : right();
                }
                return false;
            default:
                return true;
        }
    }

    public boolean left() {
        return true;
    }

    public boolean right() {
        return true;
    }
}
