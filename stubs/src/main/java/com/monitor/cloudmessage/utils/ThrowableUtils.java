// Stand-in for the cloud-message SDK (not served).
package com.monitor.cloudmessage.utils;

import android.util.Log;

public final class ThrowableUtils {
    private ThrowableUtils() {}

    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
