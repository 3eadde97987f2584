package com.tortetec.nvtkit;

import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tortetec.util.Util;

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

    /** 背景執行：確認心跳後以 photo_url 呼叫 {@link VideoPlayer#play}。 */
    @Override
    public final void run() {

        // optionally refresh the connection state before playing
        if( NVTKitModel.ASK_3031_BEFORE_PLAY ) {
            NVTKitModel.state = DeviceConnector.connect();
        }

        String heartbeat = NVTKitModel.devHeartBeat();

        if( heartbeat== null ) {

            Log.e(NVTKitModel.TAG,"devHeartBeat fail");
        } else {

            VideoPlayer.play(Util.photo_url, layout, false, handler, null, textureView, layoutListener);
        }
    }
}
