// Replacement for the websocket channel SDK (not served): connection states; the type value is the
// channel's own state number (WsChannel2.connectState 0 to 4).
package com.bytedance.common.wschannel.event;

public enum ConnectionState {
    CONNECTION_UNKNOWN(0), CONNECTING(1), CONNECT_FAILED(2), CONNECT_CLOSED(3), CONNECTED(4);

    private final int typeValue;

    ConnectionState(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public static ConnectionState of(int typeValue) {
        for (ConnectionState state : values()) {
            if (state.typeValue == typeValue) return state;
        }
        return CONNECTION_UNKNOWN;
    }
}
