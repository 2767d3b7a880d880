package com.bytedance.im.live.api.model;

/**
 * A member whose marks could not be changed.
 */
public class BIMLiveGroupMarkMemberFailedInfo {
    private final long uid;

    public BIMLiveGroupMarkMemberFailedInfo(long uid) {
        this.uid = uid;
    }
}
