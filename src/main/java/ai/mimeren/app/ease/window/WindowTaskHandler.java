/*
 * Schedules and cancels runnables on one Handler bound to the main looper, so every task runs on
 * the main thread whichever thread posts it.
 */
package ai.mimeren.app.ease.window;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * 窗口任务处理类
 */
public final class WindowTaskHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 取消任务
     */
    public static void cancelTask(@NonNull Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    /**
     * 发送任务
     */
    public static void sendTask(@NonNull Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * 取消任务
     */
    public static void cancelTask(@NonNull Object token) {
        HANDLER.removeCallbacksAndMessages(token);
    }

    /**
     * 发送任务
     */
    public static void sendTask(@NonNull Runnable runnable, @NonNull Object token, long delayMillis) {
        // Negative delays are clamped to zero, so the target time is never earlier than now.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
        // The token tags the post, so cancelTask(Object) can remove every task sent with that
        // token at once.
        HANDLER.postAtTime(runnable, token, uptimeMillis);
    }

    private WindowTaskHandler() {}
}
