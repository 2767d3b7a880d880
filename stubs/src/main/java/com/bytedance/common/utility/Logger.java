// Stand-in for the vendor's common utility Logger: debug lines go to android.util.Log.
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
