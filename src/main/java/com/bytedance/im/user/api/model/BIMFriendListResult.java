package com.bytedance.im.user.api.model;

import java.util.List;

/**
 * result of get friend list paging
 */
public class BIMFriendListResult {

    private long nextCursor;

    private boolean hasMore;

    private List<BIMFriendInfo> friendList;

    /**
     * The list is stored by reference. Later changes to it show through getFriendList.
     */
    public BIMFriendListResult(long nextCursor, boolean hasMore, List<BIMFriendInfo> friendList) {
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
        this.friendList = friendList;
    }

    /**
     * get friend list
     * @return friend list
     */
    public List<BIMFriendInfo> getFriendList() {
        return friendList;
    }

    /**
     * get next cursor
     * @return next cursor
     */
    public long getNextCursor() {
        // Only meaningful as the position of another page when isHasMore is true.
        return nextCursor;
    }

    /**
     * has more
     * @return has more
     */
    public boolean isHasMore() {
        return hasMore;
    }
}
