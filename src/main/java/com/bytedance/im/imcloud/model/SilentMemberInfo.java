/*
 * Mutable pair of user id and silent time; both setters take any value, zero or negative included,
 * with no check.
 */
package com.bytedance.im.imcloud.model;

/**
 * A member to silence, with the silence duration.
 */
public class SilentMemberInfo {
    private long userId;
    private int silentTime;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSilentTime() {
        return silentTime;
    }

    public void setSilentTime(int silentTime) {
        this.silentTime = silentTime;
    }
}
