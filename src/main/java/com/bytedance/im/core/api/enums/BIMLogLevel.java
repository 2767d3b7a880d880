/*
 * Names the log levels a log listener receives, valued 2 for verbose up to 6 for error. getValue
 * converts a level to its number.
 */
package com.bytedance.im.core.api.enums;

/**
 * Log levels; the values are android.util.Log priorities.
 */
public enum BIMLogLevel {
    BIM_LOG_VERBOSE(2),
    BIM_LOG_DEBUG(3),
    BIM_LOG_INFO(4),
    BIM_LOG_WARN(5),
    BIM_LOG_ERROR(6);

    private final int value;

    BIMLogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
