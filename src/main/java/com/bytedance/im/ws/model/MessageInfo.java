/*
 * Holds one websocket message: sequence and log ids, service and method numbers, payload type,
 * encoding and bytes, and a command code. All of these are fixed at construction. A string header
 * map starts empty and grows through addHeaders.
 */
package com.bytedance.im.ws.model;

import java.util.HashMap;
import java.util.Map;

public class MessageInfo {

    private final long mSeqid;
    private final long mLogid;
    private final int mService;
    private final int mMethod;
    private final String mPayloadType;
    private final String mPayloadEncoding;
    private final byte[] mPayload;

    private final int cmd;
    private Map<String, String>  headers;

    public MessageInfo(long seqid, long logid, int service, int method, String payloadType,
                       String payloadEncoding, byte[] payload, int cmd) {
        mSeqid = seqid;
        mLogid = logid;
        mService = service;
        mMethod = method;
        mPayloadType = payloadType;
        mPayloadEncoding = payloadEncoding;
        // The array is stored as passed, with no copy, so later changes the caller makes to it
        // show through getPayload.
        mPayload = payload;
        this.cmd = cmd;
        headers = new HashMap<>();
    }

    public void addHeaders(String k, String v) {
        // A repeated key replaces its earlier value. getHeaders returns this same live map, so
        // changes made through either path are visible to both.
        headers.put(k, v);
    }

    public int getCmd() {
        return cmd;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getLogid() {
        return mLogid;
    }

    public int getMethod() {
        return mMethod;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public String getPayloadEncoding() {
        return mPayloadEncoding;
    }

    public String getPayloadType() {
        return mPayloadType;
    }

    public long getSeqid() {
        return mSeqid;
    }

    public int getService() {
        return mService;
    }
}
