/*
 * Converts the integer delete flag to an enum, where 1 means normal and 0 means deleted. getType
 * falls back to NORMAL for any other code, so getType(7) is treated as not deleted.
 */
package com.bytedance.im.user.api.enums;

public enum BIMFriendDeleteStatus {

    BIM_FRIEND_STATUS_NORMAL(1),

    BIM_FRIEND_STATUS_DELETE (0),
    ;

    private int value;

    BIMFriendDeleteStatus(int value) {
        this.value = value;
    }

    public static BIMFriendDeleteStatus getType(int value) {
        for (BIMFriendDeleteStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return BIM_FRIEND_STATUS_NORMAL;
    }

    public int getValue() {
        return value;
    }
}
