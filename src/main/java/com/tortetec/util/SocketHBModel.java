package com.tortetec.util;

import android.os.Handler;

import com.tortetec.nvtkit.NVTKitModel;

/**
 * The socket heartbeat: over the camera's notify socket, a heartbeat every INTERVAL_MS; when one
 * goes unanswered the handler gets HEARTBEAT_LOST and the beat stops.
 */
public class SocketHBModel {

    public static final int HEARTBEAT_LOST = -1;
    public static final int INTERVAL_MS = 5000;

    private static Handler handler;
    private static SocketHBModel model;
    private static Thread beat;
    private static volatile boolean answered;

    public SocketHBModel(Handler handler) {
        SocketHBModel.handler = handler;
        model = this;
    }

    public static synchronized void startSocketHB() {
        // While a beat runs a second start does nothing, so one beat thread exists at a time.
        if (beat != null && beat.isAlive()) return;
        NVTKitModel.setHBCallback(model);
        NVTKitModel.initNotifySocket();
        beat = new Thread(() -> {
            do {
                // Cleared before each beat; only an onHeartbeat within the next INTERVAL_MS keeps
                // the loop going.
                answered = false;
                NVTKitModel.sendSockectHB();
                try {
                    Thread.sleep(INTERVAL_MS);
                } catch (InterruptedException e) {
                    // An interrupt ends the beat without sending HEARTBEAT_LOST.
                    return;
                }
            } while (answered);
            if (handler != null) handler.obtainMessage(HEARTBEAT_LOST).sendToTarget();
        });
        beat.start();
    }

    /** Called by the kit with the status of each heartbeat reply. */
    public void onHeartbeat(String status) {
        answered = true;
    }
}
