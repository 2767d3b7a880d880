/*
 * Pairs each connection state with its number. getConnectStatus scans the constants for a match
 * and falls back to BIM_CONNECT_STATUS_UNKNOWN, so a 0 and an unlisted 7 both give UNKNOWN.
 */
package com.bytedance.im.core.api.enums;

/**
 * WebSocket connection state; values are the channel's state numbers.
 */
public enum BIMConnectStatus {
    BIM_CONNECT_STATUS_UNKNOWN(0),
    BIM_CONNECT_STATUS_CONNECTING(1),
    BIM_CONNECT_STATUS_FAILED(2),
    BIM_CONNECT_STATUS_CLOSED(3),
    BIM_CONNECT_STATUS_CONNECTED(4);

    private final int value;

    BIMConnectStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BIMConnectStatus getConnectStatus(int value) {
        for (BIMConnectStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return BIM_CONNECT_STATUS_UNKNOWN;
    }
}
