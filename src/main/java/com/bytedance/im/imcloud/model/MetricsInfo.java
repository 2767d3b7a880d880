/*
 * Immutable record of one metric sample; the tags map is held by reference, and toString lists
 * type, name, value and tags in that order.
 */
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.proto.ClientMetricType;

import java.util.Map;

/**
 * One client metric: its type, name, value and tags.
 */
public class MetricsInfo {
    public final ClientMetricType type;
    public final String name;
    public final long value;
    public final Map<String, String> tags;

    public MetricsInfo(ClientMetricType type, String name, long value, Map<String, String> tags) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.tags = tags;
    }

    @Override
    public String toString() {
        // A null name or tags prints as the text null, e.g. name=null.
        return "MetricsInfo{type=" + type + ", name=" + name + ", value=" + value + ", tags=" + tags + "}";
    }
}
