package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.proto.Response;

/**
 * A WebSocket response with its trace and arrival time, as queued for the receive thread.
 */
public class ResponseWrapper {
    public final Response response;
    public final TraceStruct traceStruct;
    public final long ts;

    private ResponseWrapper(Response response, TraceStruct traceStruct, long ts) {
        this.response = response;
        this.traceStruct = traceStruct;
        this.ts = ts;
    }

    public static ResponseWrapper get(Response response, TraceStruct traceStruct, long ts) {
        return new ResponseWrapper(response, traceStruct, ts);
    }
}
