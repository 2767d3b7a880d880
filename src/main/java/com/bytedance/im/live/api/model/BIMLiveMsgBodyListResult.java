package com.bytedance.im.live.api.model;

import com.bytedance.im.imcloud.proto.MessageBody;

import java.util.List;

/**
 * One page of a live group's raw messages and the index the next page starts from.
 */
public class BIMLiveMsgBodyListResult {
    private final boolean hasMore;
    private final long nextCursor;
    private final List<MessageBody> msgBodyList;

    public BIMLiveMsgBodyListResult(Boolean hasMore, long nextCursor, List<MessageBody> msgBodyList) {
        this.hasMore = hasMore != null && hasMore;
        this.nextCursor = nextCursor;
        this.msgBodyList = msgBodyList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getNextCursor() {
        return nextCursor;
    }

    public List<MessageBody> getMsgBodyList() {
        return msgBodyList;
    }
}
