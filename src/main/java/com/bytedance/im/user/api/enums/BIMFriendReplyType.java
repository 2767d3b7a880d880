/*
 * Converts integer reply codes to an enum, where 0 is agree, 1 is refuse and -1 is unknown. Any
 * unmatched code such as 4 also maps to BIM_FRIEND_REPLY_UNKNOWN.
 */
package com.bytedance.im.user.api.enums;

public enum BIMFriendReplyType {

    BIM_FRIEND_REPLY_UNKNOWN(-1),

    BIM_FRIEND_REPLY_AGREE(0),

    BIM_FRIEND_REPLY_REFUSE (1),
    ;

    private int value;

    BIMFriendReplyType(int value) {
        this.value = value;
    }

    public static BIMFriendReplyType getType(int value) {
        for (BIMFriendReplyType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return BIM_FRIEND_REPLY_UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
