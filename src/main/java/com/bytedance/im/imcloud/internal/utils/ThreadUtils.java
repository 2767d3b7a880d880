package com.bytedance.im.imcloud.internal.utils;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.im.imcloud.internal.task.ExecutorFactory;

/**
 * Runs work on the main thread or on the engine's default executor.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runInWorkThread(Runnable runnable) {
        ExecutorFactory.getDefaultExecutor().execute(runnable);
    }

    /**
     * Logs a call that should not run on the main thread.
     */
    public static void checkWorkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            IMLog.e("ThreadUtils work on main thread", new IllegalStateException());
        }
    }
}
