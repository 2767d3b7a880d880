/*
 * Wraps one unread total, fixed at construction, as returned by the conversation service's unread
 * count queries.
 */
package com.bytedance.im.core.api.model;

/**
 * A total of unread messages.
 */
public class BIMUnReadInfo {
    private final int unreadCount;

    public BIMUnReadInfo(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
