/*
 * Pairs each send state with its number, and getType maps a number back by scanning the constants.
 * An unlisted value, such as 6 or -1, falls back to BIM_MESSAGE_STATUS_PENDING, so it reads the
 * same as a real 0.
 */
package com.bytedance.im.core.api.enums;

/**
 * A message's send state; values are the engine's send status numbers.
 */
public enum BIMMessageStatus {
    BIM_MESSAGE_STATUS_PENDING(0),
    BIM_MESSAGE_STATUS_SENDING(1),
    BIM_MESSAGE_STATUS_SUCCESS(2),
    BIM_MESSAGE_STATUS_FAILED(3),
    BIM_MESSAGE_STATUS_SENDING_FILE_PARTS(4),
    BIM_MESSAGE_STATUS_NORMAL(5);

    private final int value;

    BIMMessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BIMMessageStatus getType(int value) {
        for (BIMMessageStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return BIM_MESSAGE_STATUS_PENDING;
    }
}
