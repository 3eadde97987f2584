/*
 * A ClickableSpan that forwards taps to one optional, argument-less listener and draws its text in
 * the platform's holo_blue_dark color.
 */
package com.selrorel.usbcamera.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span of text, shown as a link, that tells its listener when tapped.
 */
public class FontClick extends ClickableSpan {
    private final Context mContext;
    private OnClickListener mClickListener;

    public FontClick(Context context) {
        mContext = context;
    }

    public interface OnClickListener {
        void onClick();
    }

    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a tap does nothing.
        if (mClickListener != null) {
            mClickListener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies link styling, including the underline; the color set next
        // replaces its link color.
        super.updateDrawState(ds);
        ds.setColor(mContext.getColor(android.R.color.holo_blue_dark));
    }
}
