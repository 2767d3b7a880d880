package com.bytedance.im.imcloud.model;

/**
 * Trace data carried with a received payload; the WebSocket path carries none of its own.
 */
public class TraceStruct {
    public static TraceStruct getInstance() {
        return new TraceStruct();
    }
}
