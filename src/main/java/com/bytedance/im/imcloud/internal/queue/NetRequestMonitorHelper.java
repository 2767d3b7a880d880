/*
 * Turns one request result into an im_net_request duration event, with cmd, channel, success flag,
 * log id and error text as categories and the duration as the metric.
 */
package com.bytedance.im.imcloud.internal.queue;

import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.proto.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the outcome and duration of each network request.
 */
public class NetRequestMonitorHelper {
    public static final NetRequestMonitorHelper INSTANCE = new NetRequestMonitorHelper();

    public void monSucc(RequestItem item, long duration, boolean isWs, Response response) {
        // success is 1 here and 0 in monError; the log id comes from the response only when one is
        // given.
        report(item, duration, isWs, 1, response == null ? null : response.log_id, null);
    }

    public void monError(RequestItem item, long duration, boolean isWs, Exception e, int jobId) {
        report(item, duration, isWs, 0, null, e == null ? null : e.toString());
    }

    private void report(RequestItem item, long duration, boolean isWs, int success, String logId, String error) {
        // Null items and commands that CommonUtil.eliminateLog flags produce no event.
        if (item == null || CommonUtil.eliminateLog(item.getCmd())) {
            return;
        }
        JSONObject category = new JSONObject();
        JSONObject metric = new JSONObject();
        try {
            category.put("cmd", item.getCmd());
            category.put("channel", isWs ? "ws" : "http");
            category.put("success", success);
            // With org.json, putting a null logId or error removes that key instead of storing
            // null.
            category.put("logid", logId);
            category.put("error", error);
            metric.put("duration", duration);
        } catch (JSONException ignored) {
        }
        IMMonitor.monitorDuration("im_net_request", metric, category);
    }
}
