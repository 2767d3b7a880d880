/*
 * Runs work on an executor and delivers its result to the main looper, dropping the result if
 * clean() was called after the task started. Each execute call records the current generation
 * number. The background runnable turns any Throwable into a null result, then posts the callback.
 * On the main thread, the callback runs only if the generation is still the one recorded.
 */
package com.bytedance.im.imcloud.internal.task;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs an ITaskRunnable on an executor and hands its result to the ITaskCallback on the main
 * thread. clean() drops the callbacks of tasks started before it.
 */
public class Task {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger sGeneration = new AtomicInteger();

    public static <T> void execute(ITaskRunnable<T> runnable, ITaskCallback<T> callback) {
        execute(runnable, callback, ExecutorFactory.getDefaultExecutor());
    }

    public static <T> void execute(final ITaskRunnable<T> runnable, final ITaskCallback<T> callback, Executor executor) {
        if (runnable == null) {
            return;
        }
        // Read before submitting, so a clean() at any point before delivery suppresses the
        // callback.
        final int generation = sGeneration.get();
        (executor == null ? ExecutorFactory.getDefaultExecutor() : executor).execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                // A thrown Throwable is logged and the callback still runs with null, so callbacks
                // must accept a null result.
                try {
                    result = runnable.onRun();
                } catch (Throwable t) {
                    IMLog.e("Task run fail", t);
                }
                final T finalResult = result;
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked at delivery time. For example, a task starts at generation
                            // 3, clean() moves the counter to 4, and its callback is dropped.
                            if (generation == sGeneration.get()) {
                                callback.onCallback(finalResult);
                            }
                        }
                    });
                }
            }
        });
    }

    public static void clean() {
        sGeneration.incrementAndGet();
    }
}
