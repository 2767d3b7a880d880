/*
 * Builds the result JSON handed to upload callbacks, and writes upload debug messages to the cloud
 * log only while that log is enabled.
 */
package com.apmplus.sdk.cloudmessage.alog;

import com.monitor.cloudmessage.utils.CloudLog;
import com.monitor.cloudmessage.utils.ThrowableUtils;

import org.json.JSONObject;

public final class AlogResultUtils {

    public static JSONObject buildResultJson(boolean success, int code, Exception exception, JSONObject otherJson) {
        JSONObject root;
        // When otherJson is given it is filled in place and returned, so its own keys survive but
        // any existing success, code or exception values are overwritten.
        if (null != otherJson) {
            root = otherJson;
        } else {
            root = new JSONObject();
        }

        try {
            root.put("success", success);
            root.put("code", code);
            if (null != exception) {
                root.put("exception", exception.getMessage() + ThrowableUtils.getStackTrace(exception));
                root.put("exception_object", exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
    public static void logUploadDebug(String msg) {
        if (CloudLog.isEnabled()) CloudLog.logWithExtra("AlogUploadTag", msg,"");
    }
}
