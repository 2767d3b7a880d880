// Replacement for the websocket channel SDK (not served): a change of a channel's connection state.
package com.bytedance.common.wschannel.event;

public class ConnectEvent {
    public final ConnectionState connectionState;

    public ConnectEvent(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    @Override
    public String toString() {
        return "ConnectEvent{" + connectionState + "}";
    }
}
