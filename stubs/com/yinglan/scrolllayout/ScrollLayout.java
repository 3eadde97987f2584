// Replacement for ScrollLayout: a panel dragged up and down that rests in one of three places:
// expanded (its top at minOffset from the top), closed (at maxOffset) or, when exit is supported,
// exited (only exitOffset of it showing at the bottom). It reports the drag as a progress, 0 when
// expanded and 1 when closed, and the place it settles in.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {EXPANDED, CLOSED, EXIT}

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit;
    private boolean allowHorizontalScroll;
    private Status status = Status.CLOSED;
    private OnScrollChangedListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToExit() {
        // Jumps straight to the exit place and reports it at once in this stub, unlike the
        // library's ScrollLayout, which animates the panel there.
        settle(Status.EXIT);
    }

    private int offsetOf(Status s) {
        if (s == Status.EXPANDED) return minOffset;
        if (s == Status.CLOSED) return maxOffset;
        return Math.max(maxOffset, getHeight() - exitOffset);
    }

    /** The panel's top, measured from the layout's top. */
    private int offset() {
        return -getScrollY();
    }

    private void moveTo(int top) {
        int lowest = supportExit ? offsetOf(Status.EXIT) : maxOffset;
        top = Math.max(minOffset, Math.min(lowest, top));
        scrollTo(0, -top);
        if (listener != null) {
            float range = maxOffset - minOffset;
            listener.onScrollProgressChanged(range <= 0 ? 0 : (top - minOffset) / range);
            listener.onChildScroll(top);
        }
    }

    private void settle(Status s) {
        status = s;
        moveTo(offsetOf(s));
        if (listener != null) {
            listener.onScrollFinished(s);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && !dragging) {
            scrollTo(0, -Math.max(minOffset, Math.min(offsetOf(Status.EXIT), offsetOf(status))));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                float dx = Math.abs(ev.getX() - downX);
                if (dy > touchSlop && (dy > dx || !allowHorizontalScroll)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return ev.getY() >= offset();
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveTo(offset() + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles in the nearest resting place.
                Status nearest = Status.EXPANDED;
                for (Status s : Status.values()) {
                    if ((s != Status.EXIT || supportExit)
                            && Math.abs(offset() - offsetOf(s)) < Math.abs(offset() - offsetOf(nearest))) {
                        nearest = s;
                    }
                }
                settle(nearest);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
