/*
 * Plain holder that Gson fills from the snake_case keys named in each @SerializedName. It has
 * getters and no setters, so a key missing from the JSON leaves its field at 0.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.google.gson.annotations.SerializedName;

/**
 * Read state of one message as a read-receipt push carries it.
 */
public class MessageReadInfo {
    @SerializedName("message_server_id")
    private long messageServerId;
    @SerializedName("read_count")
    private long readCount;
    @SerializedName("unread_count")
    private long unReadCount;
    @SerializedName("message_reader")
    private long messageReader;

    public long getMessageServerId() {
        return messageServerId;
    }

    public long getReadCount() {
        return readCount;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public long getMessageReader() {
        return messageReader;
    }
}
