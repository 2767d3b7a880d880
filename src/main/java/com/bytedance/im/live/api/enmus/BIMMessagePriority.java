/*
 * Maps a live message's priority to and from the int of the wire MessagePriority; NORMAL is the
 * only constant.
 */
package com.bytedance.im.live.api.enmus;

import com.bytedance.im.imcloud.proto.MessagePriority;

/**
 * A live message's priority; values are the wire MessagePriority values.
 */
public enum BIMMessagePriority {
    NORMAL(MessagePriority.NORMAL.getValue());

    private final int value;

    BIMMessagePriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BIMMessagePriority getType(int value) {
        for (BIMMessagePriority priority : values()) {
            if (priority.value == value) {
                return priority;
            }
        }
        // Any int without a matching constant falls back to NORMAL, so getType never returns null.
        return NORMAL;
    }
}
