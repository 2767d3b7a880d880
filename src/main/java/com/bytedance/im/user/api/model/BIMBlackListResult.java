package com.bytedance.im.user.api.model;

import java.util.List;

/**
 * result of get blacklist of BIM
 */
public class BIMBlackListResult {

    private long nextCursor;

    private boolean hasMore;

    private List<BIMBlackListFriendInfo> blackListInfo;

    /**
     * Stores the list reference as given. Callers and this object share the same list, and a null
     * argument makes getBlackList return null.
     */
    public BIMBlackListResult(long nextCursor, boolean hasMore, List<BIMBlackListFriendInfo> blackListInfo) {
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
        this.blackListInfo = blackListInfo;
    }

    /**
     * get black list
     * @return list of black list
     */
    public List<BIMBlackListFriendInfo> getBlackList() {
        return blackListInfo;
    }

    /**
     * get next cursor
     * @return next cursor
     */
    public long getNextCursor() {
        // Only meaningful as a position for another page when isHasMore is true.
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
