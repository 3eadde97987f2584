// Replacement for UVCAndroid's com.serenegiant.widget.AspectRatioSurfaceView: a SurfaceView that
// measures itself to the aspect ratio set, fitting inside the space it is given.
package com.serenegiant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AspectRatioSurfaceView extends SurfaceView {
    private double mAspect = -1;

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        double aspect = height > 0 ? (double) width / height : -1;
        if (aspect != mAspect) {
            mAspect = aspect;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mAspect > 0 && width > 0 && height > 0) {
            if (width > height * mAspect) {
                width = (int) (height * mAspect + 0.5);
            } else {
                height = (int) (width / mAspect + 0.5);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
