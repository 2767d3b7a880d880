/*
 * Maps a conversation's push switch to 0 or 1 and back. getType returns BIM_PUSH_STATUS_NOT_ALLOW
 * for any other number, so an unknown value counts as push off.
 */
package com.bytedance.im.core.api.enums;

/**
 * The push state of a conversation (Conversation.getPushStatus).
 */
public enum BIMPushStatus {
    BIM_PUSH_STATUS_NOT_ALLOW(0),
    BIM_PUSH_STATUS_ALLOW(1);

    private final int value;

    BIMPushStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BIMPushStatus getType(int value) {
        for (BIMPushStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return BIM_PUSH_STATUS_NOT_ALLOW;
    }
}
