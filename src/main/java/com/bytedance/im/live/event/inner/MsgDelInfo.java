/*
 * Carries a message-deletion event from JSON: the operator's numeric ID and the deleted message
 * named two ways, by a client-side string ID and by a numeric message ID.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

public class MsgDelInfo {

    /** 操作者UId*/
    @SerializedName("operator")
    long operator;

    /** 被删除的client_message_id*/
    @SerializedName("client_message_id")
    String clientMessageId;

    /** 被删除的消息id*/
    @SerializedName("message_id")
    long messageId;

    /**
     * Null if client_message_id is absent; messageId then reads 0.
     */
    public String getClientMessageId() {
        return clientMessageId;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getOperator() {
        return operator;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }
}
