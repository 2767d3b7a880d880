// Replacement for the websocket channel SDK (not served): one frame of a channel. The SDK's own wire
// format isn't in the tree; this replacement writes the fields in order with DataOutputStream.
package com.bytedance.common.wschannel.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class WsChannelMsg {
    private int channelId;
    private long seqId;
    private long logId;
    private int service;
    private int method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String payloadEncoding = "";
    private String payloadType = "";
    private byte[] payload = new byte[0];

    public long getSeqId() { return seqId; }

    public long getLogId() { return logId; }

    public String getPayloadEncoding() { return payloadEncoding; }

    public byte[] getPayload() { return payload; }

    public byte[] encode() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(channelId);
        out.writeLong(seqId);
        out.writeLong(logId);
        out.writeInt(service);
        out.writeInt(method);
        out.writeInt(headers.size());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            out.writeUTF(header.getKey());
            out.writeUTF(header.getValue());
        }
        out.writeUTF(payloadEncoding);
        out.writeUTF(payloadType);
        out.writeInt(payload.length);
        out.write(payload);
        return bytes.toByteArray();
    }

    public static WsChannelMsg decode(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        WsChannelMsg msg = new WsChannelMsg();
        msg.channelId = in.readInt();
        msg.seqId = in.readLong();
        msg.logId = in.readLong();
        msg.service = in.readInt();
        msg.method = in.readInt();
        for (int i = in.readInt(); i > 0; i--) msg.headers.put(in.readUTF(), in.readUTF());
        msg.payloadEncoding = in.readUTF();
        msg.payloadType = in.readUTF();
        msg.payload = new byte[in.readInt()];
        in.readFully(msg.payload);
        return msg;
    }

    public static class Builder {
        private final WsChannelMsg msg = new WsChannelMsg();

        public static Builder create(int channelId) {
            Builder builder = new Builder();
            builder.msg.channelId = channelId;
            return builder;
        }

        public Builder setSeqId(long seqId) { msg.seqId = seqId; return this; }

        public Builder setLogId(long logId) { msg.logId = logId; return this; }

        public Builder setService(int service) { msg.service = service; return this; }

        public Builder setMethod(int method) { msg.method = method; return this; }

        public Builder setPayload(byte[] payload) { msg.payload = payload == null ? new byte[0] : payload; return this; }

        public Builder setPayloadType(String type) { msg.payloadType = type == null ? "" : type; return this; }

        public Builder setPayloadEncoding(String encoding) { msg.payloadEncoding = encoding == null ? "" : encoding; return this; }

        public Builder addMsgHeader(String key, String value) { msg.headers.put(key, value); return this; }

        public WsChannelMsg build() { return msg; }
    }
}
