/*
 * Builds a service event whose name is joined only when monitor() runs, while each parameter goes
 * straight into a wrapped TeaEventMonitorBuilder; sending skips sampling.
 */
package com.bytedance.im.imcloud.metric;

/**
 * An event of a service, sent as the event "service_name".
 */
public class IMEventMonitorBuilder {
    /**
     * Both name parts default to empty, so monitor() with neither set sends the event "_".
     */
    private String service = "";
    private String name = "";
    private final TeaEventMonitorBuilder builder = TeaEventMonitorBuilder.newBuilder();

    public static IMEventMonitorBuilder newBuilder() {
        return new IMEventMonitorBuilder();
    }

    public IMEventMonitorBuilder service(String service) {
        this.service = service;
        return this;
    }

    public IMEventMonitorBuilder name(String name) {
        this.name = name;
        return this;
    }

    public IMEventMonitorBuilder putParam(String key, Object value) {
        builder.appendParam(key, value);
        return this;
    }

    public void monitor() {
        builder.event(service + "_" + name).monitor();
    }
}
