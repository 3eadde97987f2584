package com.cp.blelibrary;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool, or posts it to the main thread.
 */
public class TaskExecutor {
    /**
     * Makes new threads as they are needed and reuses idle ones; there is no upper limit.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posted tasks run on the main thread in order.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void executeTask(Runnable task) {
        executor.execute(task);
    }

    public static void runOnUIThread(Runnable task) {
        mainHandler.post(task);
    }
}
