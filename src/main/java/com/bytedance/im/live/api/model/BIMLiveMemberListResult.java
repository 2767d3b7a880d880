package com.bytedance.im.live.api.model;

import com.bytedance.im.core.api.model.BIMMember;

import java.util.List;

/**
 * One page of a live group's members and where the next page starts.
 */
public class BIMLiveMemberListResult {
    private final List<BIMMember> memberList;
    private final boolean hasMore;
    private final long nextCursor;

    public BIMLiveMemberListResult(List<BIMMember> memberList, Boolean hasMore, Long nextCursor) {
        this.memberList = memberList;
        this.hasMore = hasMore != null && hasMore;
        this.nextCursor = nextCursor == null ? 0 : nextCursor;
    }
}
