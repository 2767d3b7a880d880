/*
 * Mutable holder set field by field through setters, with no check that the values belong
 * together.
 */
package com.bytedance.im.core.service.model;

/**
 * How far the current user and the peer have read a one-to-one conversation.
 */
public class ConversationReadReceiptInfo {
    private String conversationId;
    /**
     * Both indexes stay 0 until set; no setter requires them to be non-negative or only to grow.
     */
    private long selfReadIndex;
    private long anotherReadIndex;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getSelfReadIndex() {
        return selfReadIndex;
    }

    public void setSelfReadIndex(long selfReadIndex) {
        this.selfReadIndex = selfReadIndex;
    }

    public long getAnotherReadIndex() {
        return anotherReadIndex;
    }

    public void setAnotherReadIndex(long anotherReadIndex) {
        this.anotherReadIndex = anotherReadIndex;
    }
}
