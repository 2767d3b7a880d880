/*
 * Holds one page of friend requests together with a next cursor and a has-more flag, all fixed by
 * the constructor.
 */
package com.bytedance.im.user.api.model;

import java.util.List;

public class BIMFriendApplyListResult {

    long nextCursor;

    boolean hasMore;

    private List<BIMFriendApplyInfo> applyFriendList;

    /**
     * Keeps the caller's list reference as given, with no copy or null check.
     */
    public BIMFriendApplyListResult(long nextCursor,boolean hasMore,List<BIMFriendApplyInfo> applyFriendList){
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
        this.applyFriendList = applyFriendList;
    }

    public List<BIMFriendApplyInfo> getApplyFriendList() {
        return applyFriendList;
    }

    public long getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
