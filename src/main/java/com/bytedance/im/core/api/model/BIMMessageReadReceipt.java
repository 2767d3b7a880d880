/*
 * Holds a mutable read receipt for one message: the conversation id, the message and the uids of
 * members who read it. Each value is set through its setter with no checks.
 */
package com.bytedance.im.core.api.model;

import java.util.List;

/**
 * Who has read a message.
 */
public class BIMMessageReadReceipt {
    private String conversationId;
    private BIMMessage message;
    /**
     * Stays null until setReadMemberUidList runs, and the list is kept by reference.
     */
    private List<Long> readMemberUidList;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public BIMMessage getMessage() {
        return message;
    }

    public void setMessage(BIMMessage message) {
        this.message = message;
    }

    public List<Long> getReadMemberUidList() {
        return readMemberUidList;
    }

    public void setReadMemberUidList(List<Long> readMemberUidList) {
        this.readMemberUidList = readMemberUidList;
    }
}
