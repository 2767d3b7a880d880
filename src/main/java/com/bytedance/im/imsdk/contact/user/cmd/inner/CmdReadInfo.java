/*
 * Holds a read-receipt command that Gson decodes: the user who read, a read index and a read time,
 * all longs.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

public class CmdReadInfo {
    /**
     * 已读的发送方 Uid
     */
    @SerializedName("from_user_id")
    private long fromUid;

    /**
     * Zero when read_index is absent, because Gson leaves missing primitive fields at their
     * default. The same holds for read_time.
     */
    @SerializedName("read_index")
    private long readIndex;

    @SerializedName("read_time")
    private long readTime;

    public long getFromUid() {
        return fromUid;
    }

    public long getReadIndex() {
        return readIndex;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setReadIndex(long readIndex) {
        this.readIndex = readIndex;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
