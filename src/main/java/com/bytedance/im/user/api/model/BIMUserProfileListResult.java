/*
 * Holds one page of user profiles together with a next cursor and a has-more flag, all fixed by
 * the constructor.
 */
package com.bytedance.im.user.api.model;

import java.util.List;

public class BIMUserProfileListResult {

    private long nextCursor;

    private boolean hasMore;

    private List<BIMUserProfile> fullInfoList;

    /**
     * Keeps the caller's list reference as given, with no copy or null check.
     */
    public BIMUserProfileListResult(long nextCursor , boolean hasMore, List<BIMUserProfile> fullInfoList) {
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
        this.fullInfoList = fullInfoList;
    }

    public List<BIMUserProfile> getFullInfoList() {
        return fullInfoList;
    }

    public long getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
