/*
 * Keeps a layout, handler, TextureView and layout listener from construction and, on each run,
 * forwards them to PlayerStartTask.play, so a player start can be queued as a Runnable.
 */
package com.tortetec.nvtkit;

import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * PlayerStartTask for the photo link in a TextureView.
 */
final class TexturePhotoCaptureTask implements Runnable {

    private final FrameLayout layout;

    private final Handler handler;

    private final TextureView textureView;

    private final View.OnLayoutChangeListener layoutListener;

    TexturePhotoCaptureTask(FrameLayout layout, Handler handler, TextureView textureView, View.OnLayoutChangeListener layoutListener) {
        this.layout = layout;
        this.handler = handler;
        this.textureView = textureView;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        // The flag is true, as in SurfacePhotoCaptureTask, with the TextureView given and null in
        // the SurfaceView slot.
        PlayerStartTask.play(true, layout, handler, null, textureView, layoutListener);
    }
}
