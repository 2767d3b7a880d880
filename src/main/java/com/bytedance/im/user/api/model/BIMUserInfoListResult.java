/*
 * Holds one page of combined user info together with a next cursor and a has-more flag, all fixed
 * by the constructor.
 */
package com.bytedance.im.user.api.model;

import java.util.List;

public class BIMUserInfoListResult {

    private long nextCursor;

    private boolean hasMore;

    private List<BIMUserFullInfo> fullInfoList;

    /**
     * Keeps the caller's list reference as given, with no copy or null check.
     */
    public BIMUserInfoListResult(long nextCursor ,boolean hasMore,List<BIMUserFullInfo> fullInfoList) {
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
        this.fullInfoList = fullInfoList;
    }

    public List<BIMUserFullInfo> getFullInfoList() {
        return fullInfoList;
    }

    public long getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
