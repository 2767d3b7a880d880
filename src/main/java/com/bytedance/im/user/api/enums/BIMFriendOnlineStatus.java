/*
 * Converts integer online-status codes 0, 1 and 2 to unknown, online and offline. Any other code
 * falls back to UNKNOWN, so getType(5) returns BIM_FRIEND_ONLINE_STATUS_UNKNOWN.
 */
package com.bytedance.im.user.api.enums;

public enum BIMFriendOnlineStatus {

    BIM_FRIEND_ONLINE_STATUS_UNKNOWN(0),

    BIM_FRIEND_ONLINE_STATUS_ONLINE(1),

    BIM_FRIEND_ONLINE_STATUS_OFFLINE (2),
    ;

    private int value;

    BIMFriendOnlineStatus(int value) {
        this.value = value;
    }

    public static BIMFriendOnlineStatus getType(int value) {
        for (BIMFriendOnlineStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return BIM_FRIEND_ONLINE_STATUS_UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
