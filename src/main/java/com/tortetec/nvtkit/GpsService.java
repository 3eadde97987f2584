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

    static volatile boolean running = false;

    /** The newest receive loop; an older loop that ends leaves the flag to it. */
    static volatile Thread thread;

    /**
     * 停止 GPS 更新服務。
     */
    protected static void stop() {
        // Clears the flag and closes the socket, which ends a blocking receive, then waits for the
        // loop to end: only then is the port free for a later start.
        running = false;
        if (socket != null) socket.close();
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 啟動 GPS 更新服務。
     */
    protected static void start(Handler mHandler) {

        // The handler is replaced even when a loop is already running, so later fixes go to the
        // newest handler.
        handler = mHandler;

        // A second call while running starts no new thread, which keeps two loops from sharing the
        // one static socket.
        if (!running) {

            running = true;
            thread = new Thread(new GpsReceiveTask());
            thread.start();
        }
    }
}
