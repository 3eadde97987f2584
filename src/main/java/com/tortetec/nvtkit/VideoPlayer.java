/*
 * Keeps one libVLC instance and one MediaPlayer in static fields, created lazily by play and
 * reused by every later call until release frees both. Each play call rebinds the event listener
 * and video output, so the handler and view of the latest call win. detach, setAspectRatio and
 * updateSurfaces act on the current player and do nothing before play or after release. A
 * constructor must run first to store the Context that the libVLC instance is built with.
 */
package com.tortetec.nvtkit;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

import java.util.ArrayList;

/**
 * The kit's one libVLC player. Its events go to the handler given to play, as a Message whose
 * what is the MediaPlayer.Event type. libVLC's native libraries must be present (NVTKitModel
 * checks them before any call here).
 */
final class VideoPlayer {

    /**
     * Set by play and cleared by release; detach leaves it true.
     */
    static boolean active = false;
    private static Context context;
    private static LibVLC libVLC;
    private static MediaPlayer player;
    /**
     * Milliseconds of network caching, read when libVLC is first built and for each live media, so
     * a change through setNetworkCache reaches the global libVLC option only after release.
     */
    private static int networkCache = 300;

    VideoPlayer(Context context) {
        VideoPlayer.context = context;
    }

    static MediaPlayer getPlayer() {
        return player;
    }

    /** Plays url in the given view (surfaceView, else textureView), sized to layout. */
    static void play(String url, FrameLayout layout, boolean isLive, final Handler handler,
                     SurfaceView surfaceView, TextureView textureView,
                     View.OnLayoutChangeListener layoutListener) {
        if (libVLC == null) {
            ArrayList<String> options = new ArrayList<>();
            options.add("--network-caching=" + networkCache);
            libVLC = new LibVLC(context, options);
        }
        if (player == null) {
            player = new MediaPlayer(libVLC);
        }
        // Replaced on each call, so events go to this call's handler; a null handler drops them.
        player.setEventListener(event -> {
            if (handler != null) handler.obtainMessage(event.type).sendToTarget();
        });
        IVLCVout vout = player.getVLCVout();
        if (vout.areViewsAttached()) vout.detachViews();
        if (surfaceView != null) {
            vout.setVideoView(surfaceView);
        } else {
            vout.setVideoView(textureView);
        }
        vout.setWindowSize(layout.getWidth(), layout.getHeight());
        vout.attachViews();
        if (layoutListener != null) {
            layout.removeOnLayoutChangeListener(layoutListener);
            // Removing the listener first keeps it from being added twice across repeated calls.
            layout.addOnLayoutChangeListener(layoutListener);
        }
        Media media = new Media(libVLC, Uri.parse(url));
        if (isLive) media.addOption(":network-caching=" + networkCache);
        player.setMedia(media);
        media.release();
        player.play();
        active = true;
    }

    static void detach() {
        if (player != null) player.getVLCVout().detachViews();
    }

    static void release() {
        if (player != null) {
            player.stop();
            player.getVLCVout().detachViews();
            player.release();
            player = null;
        }
        if (libVLC != null) {
            libVLC.release();
            libVLC = null;
        }
        active = false;
    }

    /** One of MediaPlayer.ScaleType, by its index. */
    static void setAspectRatio(int ratio) {
        // ratio indexes ScaleType.values(); an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        if (player != null) player.setVideoScale(MediaPlayer.ScaleType.values()[ratio]);
    }

    static void updateSurfaces() {
        if (player != null) player.updateVideoSurfaces();
    }

    static void setNetworkCache(int cache) {
        networkCache = cache;
    }

    static int getNetworkCache() {
        return networkCache;
    }
}
