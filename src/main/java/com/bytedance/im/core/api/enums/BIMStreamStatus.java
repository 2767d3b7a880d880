/*
 * Pairs each streaming stage with a number from 0 to 4. getType scans for a match and returns
 * BIM_STREAM_STATUS_NONE for anything else, so an out-of-range 9 reads the same as no stream.
 */
package com.bytedance.im.core.api.enums;

/**
 * The progress of a streamed message (Message.getStreamStatus).
 */
public enum BIMStreamStatus {
    BIM_STREAM_STATUS_NONE(0),
    BIM_STREAM_STATUS_STREAMING(1),
    BIM_STREAM_STATUS_FINISHED(2),
    BIM_STREAM_STATUS_FAILED(3),
    BIM_STREAM_STATUS_STOPPED(4);

    private final int value;

    BIMStreamStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BIMStreamStatus getType(int value) {
        for (BIMStreamStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return BIM_STREAM_STATUS_NONE;
    }
}
