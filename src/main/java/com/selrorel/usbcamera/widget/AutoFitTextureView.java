package com.selrorel.usbcamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The phone camera's preview view on the landscape screen.
 */
public class AutoFitTextureView extends TextureView {
    /**
     * Adds nothing to TextureView. This constructor lets layouts inflate it.
     */
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
