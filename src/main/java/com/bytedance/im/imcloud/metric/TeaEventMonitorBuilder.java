/*
 * Collects an event name and parameters in one JSONObject and hands both to ImSDKMonitorHelper;
 * only monitor(rate) can drop a send by chance.
 */
package com.bytedance.im.imcloud.metric;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

/**
 * One named event with its parameters; monitor(rate) keeps only that share of the events.
 */
public class TeaEventMonitorBuilder {
    private static final Random RANDOM = new Random();
    private String event;
    private final JSONObject params = new JSONObject();

    public static TeaEventMonitorBuilder newBuilder() {
        return new TeaEventMonitorBuilder();
    }

    public TeaEventMonitorBuilder event(String event) {
        this.event = event;
        return this;
    }

    public TeaEventMonitorBuilder appendParam(String key, Object value) {
        try {
            // Throwables go in as their toString text; with Android's org.json a null value
            // removes the key instead of storing it.
            params.put(key, value instanceof Throwable ? value.toString() : value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public void monitor() {
        monitorIgnoreSample();
    }

    public void monitor(float sampleRate) {
        // nextFloat is in [0, 1), so a rate of 0.25 sends about a quarter of calls, 1 or more
        // sends every call, and 0 or less sends none.
        if (RANDOM.nextFloat() < sampleRate) {
            monitorIgnoreSample();
        }
    }

    public void monitorIgnoreSample() {
        // Without an event name nothing is sent; the params object itself is passed, not a copy.
        if (event != null) {
            ImSDKMonitorHelper.INSTANCE.monitorTeaEvent(event, params);
        }
    }
}
