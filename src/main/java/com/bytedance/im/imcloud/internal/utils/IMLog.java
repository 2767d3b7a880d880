/*
 * Static logging front: every level overload funnels into log. log joins the tag and message, adds
 * any stack trace, writes the line to logcat and passes it to each listener. Listeners sit in a
 * copy-on-write list, so a listener added while another thread is logging does not disturb the
 * loop in progress.
 */
package com.bytedance.im.imcloud.internal.utils;

import android.util.Log;

import com.bytedance.im.core.api.enums.BIMLogLevel;
import com.bytedance.im.core.api.interfaces.BIMLogListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's log: each line goes to logcat under "imsdk" and to every added listener.
 */
public class IMLog {
    private static final String TAG = "imsdk";
    /**
     * Iteration runs over a snapshot, so addLogListener during a log call cannot throw
     * ConcurrentModificationException.
     */
    private static final List<BIMLogListener> listeners = new CopyOnWriteArrayList<>();

    public static void addLogListener(BIMLogListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void d(String msg) {
        log(BIMLogLevel.BIM_LOG_DEBUG, msg, null);
    }

    /**
     * Tag and message are joined with no separator: d("Conv", "load") logs "Convload".
     */
    public static void d(String tag, String msg) {
        log(BIMLogLevel.BIM_LOG_DEBUG, tag + msg, null);
    }

    public static void i(String msg) {
        log(BIMLogLevel.BIM_LOG_INFO, msg, null);
    }

    public static void i(String tag, String msg) {
        log(BIMLogLevel.BIM_LOG_INFO, tag + msg, null);
    }

    public static void w(String msg) {
        log(BIMLogLevel.BIM_LOG_WARN, msg, null);
    }

    public static void w(String tag, String msg) {
        log(BIMLogLevel.BIM_LOG_WARN, tag + msg, null);
    }

    public static void e(String msg) {
        log(BIMLogLevel.BIM_LOG_ERROR, msg, null);
    }

    /**
     * With both e(String, Throwable) and e(String, String), a call such as e("x", null) is
     * ambiguous and does not compile.
     */
    public static void e(String msg, Throwable t) {
        log(BIMLogLevel.BIM_LOG_ERROR, msg, t);
    }

    public static void e(String tag, String msg) {
        log(BIMLogLevel.BIM_LOG_ERROR, tag + msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(BIMLogLevel.BIM_LOG_ERROR, tag + msg, t);
    }

    private static void log(BIMLogLevel level, String msg, Throwable t) {
        // A null message without a throwable reaches listeners as null. Logcat gets "null" because
        // of the check below.
        String line = t == null ? msg : msg + "\n" + Log.getStackTraceString(t);
        // The BIMLogLevel value is passed directly as the logcat priority.
        Log.println(level.getValue(), TAG, line == null ? "null" : line);
        // Listeners run synchronously on the logging thread. One that throws stops the later
        // listeners and propagates to the caller.
        for (BIMLogListener listener : listeners) {
            listener.onLog(level, line);
        }
    }
}
