// Stand-in for the cloud-message SDK (not served): its debug log, on while a debug-mode config is set.
package com.monitor.cloudmessage.utils;

import android.util.Log;

public final class CloudLog {
    private static volatile boolean enabled;

    private CloudLog() {}

    public static void setEnabled(boolean on) { enabled = on; }

    public static boolean isEnabled() { return enabled; }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWithExtra(String tag, String msg, String extra) {
        Log.d(tag, msg + " " + extra);
    }
}
