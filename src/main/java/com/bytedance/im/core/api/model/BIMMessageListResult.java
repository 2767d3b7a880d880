/*
 * Returns one page of a message query along with where the next page starts; all three values are
 * fixed at construction.
 */
package com.bytedance.im.core.api.model;

import java.util.List;

/**
 * One page of messages; the anchor message is where the next page starts.
 */
public class BIMMessageListResult {
    private final BIMMessage anchorMessage;
    /**
     * True when messages remain beyond this page. The list is stored as given, without a copy.
     */
    private final boolean hasMore;
    private final List<BIMMessage> messageList;

    public BIMMessageListResult(BIMMessage anchorMessage, boolean hasMore, List<BIMMessage> messageList) {
        this.anchorMessage = anchorMessage;
        this.hasMore = hasMore;
        this.messageList = messageList;
    }

    public BIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<BIMMessage> getMessageList() {
        return messageList;
    }
}
