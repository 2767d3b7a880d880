package com.bytedance.im.imcloud.model;

/**
 * A user action sent as a message into a conversation; the whole object is the content JSON.
 */
public class UserAction {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public boolean isLegal() {
        return conversationId != null && !conversationId.isEmpty();
    }
}