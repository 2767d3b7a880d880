// Stand-in for the vendor's common utility ThreadPlus: runs work on a shared thread pool.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPlus {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPlus() {
    }

    public static void submitRunnable(Runnable runnable) {
        POOL.execute(runnable);
    }
}
