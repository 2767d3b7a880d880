// Stand-in for the APM SDK's ToolUtils (not served).
package com.bytedance.apm.common.utility;

import android.app.Application;

public final class ToolUtils {
    private ToolUtils() {}

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
