package com.tortetec.nvtkit;

import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tortetec.util.Util;

/**
 * Runs off the UI thread. The heartbeat round trip must succeed before playback starts.
 */
final class PlayerStartTask implements Runnable {

    private final FrameLayout layout;

    private final Handler handler;

    private final SurfaceView surfaceView;

    private final View.OnLayoutChangeListener layoutListener;


    /**
     * Stores the views and listener as given and passes them unchanged to VideoPlayer.play.
     */
    PlayerStartTask(FrameLayout layout, Handler handler, SurfaceView surfaceView, View.OnLayoutChangeListener layoutListener) {
        this.layout = layout;
        this.handler = handler;
        this.surfaceView = surfaceView;
        this.layoutListener = layoutListener;
    }

    /** 背景執行：確認心跳後以 movie_url 呼叫 {@link VideoPlayer#play}。 */
    @Override
    public final void run() {
        play(false, layout, handler, surfaceView, null, layoutListener);
    }

    /**
     * The work of this task and its siblings: after the heartbeat, plays the movie link live, or
     * the photo link, in the surface or texture view given.
     */
    static void play(boolean photo, FrameLayout layout, Handler handler, SurfaceView surfaceView,
                     TextureView textureView, View.OnLayoutChangeListener layoutListener) {

        // optionally refresh the connection state before playing
        if( NVTKitModel.ASK_3031_BEFORE_PLAY ) {
            // Runs only when ASK_3031_BEFORE_PLAY is set. It updates NVTKitModel.state, but its
            // result does not affect whether play is attempted.
            NVTKitModel.state = DeviceConnector.connect();
        }

        String heartbeat = NVTKitModel.devHeartBeat();

        // When the heartbeat fails, playback is skipped and only a log line is written. The
        // handler receives no notice.
        if( heartbeat== null ) {

            Log.e(NVTKitModel.TAG,"devHeartBeat fail");
        } else {

            // Uses whatever Util.movie_url (or photo_url) holds at this moment, which may still be
            // unset if LiveViewUrlTask has not filled it.
            VideoPlayer.play(photo ? Util.photo_url : Util.movie_url, layout, !photo, handler, surfaceView, textureView, layoutListener);
        }
    }
}
