/*
 * Converts integer friend-request codes 0, 1 and 2 to apply, agree and refuse. Unmatched codes
 * fall back to UNKNOWN, so getType(3) and getType(-1) both return BIM_FRIEND_STATUS_UNKNOWN.
 */
package com.bytedance.im.user.api.enums;

public enum BIMFriendStatus {

    BIM_FRIEND_STATUS_UNKNOWN(-1),

    BIM_FRIEND_STATUS_APPLY(0),

    BIM_FRIEND_STATUS_AGREE(1),

    BIM_FRIEND_STATUS_REFUSE (2),
    ;

    private int value;

    BIMFriendStatus(int value) {
        this.value = value;
    }

    public static BIMFriendStatus getType(int value) {
        for (BIMFriendStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return BIM_FRIEND_STATUS_UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
