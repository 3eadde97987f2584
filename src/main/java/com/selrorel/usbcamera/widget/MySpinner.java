/*
 * A Spinner subclass that adds only the layout constructor, so it behaves as Spinner does.
 */
package com.selrorel.usbcamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The resolution dialog's drop-down list.
 */
public class MySpinner extends Spinner {
    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
