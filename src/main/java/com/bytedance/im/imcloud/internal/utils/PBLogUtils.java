package com.bytedance.im.imcloud.internal.utils;

import com.bytedance.im.imcloud.client.IMClient;

/**
 * Logs a protobuf request or response, in full only while IMOptions.logOpen is on.
 */
public class PBLogUtils {
    public static void log(Integer cmd, String title, Object pb) {
        if (cmd != null && CommonUtil.eliminateLog(cmd)) {
            return;
        }
        if (IMClient.inst().getOptions().logOpen) {
            IMLog.d(title + " " + pb);
        } else {
            IMLog.d(title);
        }
    }
}
