/*
 * Carries a message list with its index bounds and conversation ids; every field is fixed at
 * construction except hasMore.
 */
package com.bytedance.im.imcloud.model;

import java.util.List;

/**
 * One page of a conversation's messages.
 */
public class MessagePageData {
    public final List<Message> messageList;
    public final long anchorIndex;
    public final long minIndex;
    public final long conversationShortId;
    public final String conversationId;
    /**
     * Not set by the constructor, so it starts false until a caller sets it.
     */
    public boolean hasMore;

    public MessagePageData(List<Message> messageList, long anchorIndex, long minIndex, long conversationShortId, String conversationId) {
        this.messageList = messageList;
        this.anchorIndex = anchorIndex;
        this.minIndex = minIndex;
        this.conversationShortId = conversationShortId;
        this.conversationId = conversationId;
    }
}
