package com.tortetec.nvtkit;

import android.os.Handler;

import java.net.DatagramSocket;

/**
 * Static holder shared with GpsReceiveTask: the task reads the handler, the socket and the running
 * flag from here, so there is at most one receive loop per process.
 */
public final class GpsService {

    static String socketName = "GpsSocket";

    static DatagramSocket socket;

    static Handler handler;

    static boolean running = false;

    /**
     * 停止 GPS 更新服務。
     */
    protected static void stop() {
        // Only clears the flag. The receive loop checks it between datagrams, so it ends after the
        // next datagram arrives or after a receive error.
        running = false;
    }

    /**
     * 啟動 GPS 更新服務。
     */
    protected static void start2(Handler mHandler) {

        // The handler is replaced even when a loop is already running, so later fixes go to the
        // newest handler.
        handler = mHandler;

        // A second call while running starts no new thread, which keeps two loops from sharing the
        // one static socket.
        if (!running) {

            running = true;
            Runnable r = new GpsReceiveTask();
            new Thread(r).start();
        }
    }
}
