package com.bytedance.im.live.api.model;

import com.bytedance.im.core.api.model.BIMMessage;

import java.util.List;

/**
 * One page of a live group's history and the index the next page starts from.
 */
public class BIMLiveMessageListResult {
    private final boolean hasMore;
    private final long nextIndex;
    private final List<BIMMessage> messageList;

    public BIMLiveMessageListResult(boolean hasMore, long nextIndex, List<BIMMessage> messageList) {
        this.hasMore = hasMore;
        this.nextIndex = nextIndex;
        this.messageList = messageList;
    }
}
