package com.bytedance.im.live.api.model;

import com.bytedance.im.core.api.model.BIMConversation;

import java.util.List;

/**
 * One page of live groups and where the next page starts.
 */
public class BIMLiveGroupListResult {
    private final List<BIMConversation> groupList;
    private final long nextCursor;
    private final boolean hasMore;

    public BIMLiveGroupListResult(List<BIMConversation> groupList, long nextCursor, boolean hasMore) {
        this.groupList = groupList;
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
    }
}
