/*
 * Helpers that fill a TeaEventMonitorBuilder or IMEventMonitorBuilder and send it through
 * ImSDKMonitorHelper; only wrapMonitor leaves the sending to its caller.
 */
package com.bytedance.im.imcloud.metric;

import android.util.Log;

import com.bytedance.im.imcloud.internal.queue.RequestItem;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Shortcuts for the engine's monitor events.
 */
public class IMMonitor {

    /**
     * A request outcome: cmd, success, code, status and log id.
     */
    public static IMEventMonitorBuilder wrapMonitor(RequestItem item, boolean success) {
        // Service "im" and name "request" make the event "im_request"; the builder is returned
        // unsent so callers can add parameters before monitor().
        IMEventMonitorBuilder builder = IMEventMonitorBuilder.newBuilder().service("im").name("request")
                .putParam("success", success ? 1 : 0);
        // A null item still yields an event, carrying only success.
        if (item != null) {
            builder.putParam("cmd", item.getCmd())
                    .putParam("code", item.getCode())
                    .putParam("status", item.getStatus())
                    .putParam("logid", item.getResponseLogId());
        }
        return builder;
    }

    public static void monitorDuration(String event, JSONObject metric, JSONObject category) {
        TeaEventMonitorBuilder builder = TeaEventMonitorBuilder.newBuilder().event(event);
        // Metric keys go in first, so on a duplicate key the category value replaces the metric
        // one.
        append(builder, metric);
        append(builder, category);
        builder.monitor();
    }

    public static void monitorOnCount(String event, String label, float count) {
        TeaEventMonitorBuilder.newBuilder().event(event).appendParam("label", label).appendParam("count", count).monitor();
    }

    public static void monitorException(Throwable t) {
        // Sent through monitorIgnoreSample, so no sample rate can drop it.
        TeaEventMonitorBuilder.newBuilder().event("im_sdk_fatal_event")
                .appendParam("scene", "exception")
                .appendParam("error_stack", getExceptionStack(t))
                .monitorIgnoreSample();
    }

    public static String getExceptionStack(Throwable t) {
        // A null throwable gives an empty stack rather than an error.
        return t == null ? "" : Log.getStackTraceString(t);
    }

    private static void append(TeaEventMonitorBuilder builder, JSONObject json) {
        // A null object adds nothing, so either JSON argument of monitorDuration may be null.
        if (json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.appendParam(key, json.opt(key));
        }
    }
}
