package com.bytedance.im.imcloud.metric;

import org.json.JSONObject;

/**
 * Where monitor events go; the API installs one that hands them to the log service.
 */
public interface IImSDKMonitor {
    void monitorTeaEvent(String event, JSONObject data);
}
