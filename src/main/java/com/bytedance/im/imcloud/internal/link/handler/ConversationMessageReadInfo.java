/*
 * Gson-mapped holder that pairs a receiver uid with a receiver index, read from the JSON keys
 * "receiver_uid" and "receiver_index".
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.google.gson.annotations.SerializedName;

public class ConversationMessageReadInfo {
    /**
     * Both fields are primitive longs, so a key missing from the JSON leaves the value at 0.
     */
    @SerializedName("receiver_uid")
    private long receiverUid;
    @SerializedName("receiver_index")
    private long receiverIndex;

    public long getReceiverIndex() {
        return receiverIndex;
    }

    public long getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverIndex(long receiverIndex) {
        this.receiverIndex = receiverIndex;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }

    @Override
    public String toString() {
        return "ConversationMessageReadInfo{" +
                "receiverUid=" + receiverUid +
                ", receiverIndex=" + receiverIndex +
                '}';
    }
}
