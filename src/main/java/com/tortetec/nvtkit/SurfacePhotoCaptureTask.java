/*
 * Captures a layout, handler, SurfaceView and layout listener when built, and each run passes them
 * unchanged to PlayerStartTask.play, so a player start can be queued as a Runnable.
 */
package com.tortetec.nvtkit;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * PlayerStartTask for the photo link.
 */
final class SurfacePhotoCaptureTask implements Runnable {

    private final FrameLayout layout;

    private final Handler handler;

    private final SurfaceView surfaceView;

    private final View.OnLayoutChangeListener layoutListener;

    SurfacePhotoCaptureTask(FrameLayout layout, Handler handler, SurfaceView surfaceView, View.OnLayoutChangeListener layoutListener) {
        this.layout = layout;
        this.handler = handler;
        this.surfaceView = surfaceView;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        // The flag is true here, unlike in TextureLiveViewTask, and null fills the TextureView
        // slot.
        PlayerStartTask.play(true, layout, handler, surfaceView, null, layoutListener);
    }
}
