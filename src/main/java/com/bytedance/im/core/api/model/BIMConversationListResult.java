/*
 * An immutable page: the constructor sets the three fields once, and no method changes them. The
 * list is stored as the reference passed in, and a null list is returned as null.
 */
package com.bytedance.im.core.api.model;

import java.util.List;

/**
 * One page of the conversation list, with the cursor of the next page.
 */
public class BIMConversationListResult {
    private final List<BIMConversation> conversationList;
    /**
     * The cursor of the next page, to be read together with hasMore.
     */
    private final long nextCursor;
    private final boolean hasMore;

    public BIMConversationListResult(List<BIMConversation> conversationList, long nextCursor, boolean hasMore) {
        this.conversationList = conversationList;
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
    }

    public List<BIMConversation> getConversationList() {
        return conversationList;
    }

    public long getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
