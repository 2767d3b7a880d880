/*
 * Lazily created singleton. inst builds the instance once under a class lock, and release drops it
 * so that the next inst call makes a fresh one.
 */
package com.bytedance.im.imcloud.report;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.TeaEventMonitorBuilder;
import com.bytedance.im.imcloud.model.MetricsInfo;
import com.bytedance.im.imcloud.proto.ClientMetricType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Client metrics: each is sent as the monitor event "im_client_metric", unless the bridge forbids
 * metric reports.
 */
public class ReportManager {
    /**
     * volatile lets threads that skip the lock in the double-checked inst see a fully built
     * instance.
     */
    private static volatile ReportManager sInstance;

    public static ReportManager inst() {
        if (sInstance == null) {
            synchronized (ReportManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportManager();
                }
            }
        }
        return sInstance;
    }

    public static void release() {
        sInstance = null;
    }

    public void report(ClientMetricType type, String name, long value, Map<String, String> tags) {
        // A single metric is wrapped in a one-element list so it goes through the same forbid
        // check and loop.
        report(Collections.singletonList(new MetricsInfo(type, name, value, tags)));
    }

    public void report(List<MetricsInfo> metrics) {
        // A null list is ignored. The bridge is asked on every call, so a change in its answer
        // takes effect at once.
        if (metrics == null || IMClient.inst().getBridge().forbidReportMetrics()) {
            return;
        }
        for (MetricsInfo info : metrics) {
            IMLog.d("ReportManager " + info);
            // Tags go out in the map's toString form, for example {scene=chat}, or as null when
            // the map is absent.
            TeaEventMonitorBuilder.newBuilder().event("im_client_metric")
                    .appendParam("type", String.valueOf(info.type))
                    .appendParam("name", info.name)
                    .appendParam("value", info.value)
                    .appendParam("tags", info.tags == null ? null : info.tags.toString())
                    .monitor();
        }
    }
}
