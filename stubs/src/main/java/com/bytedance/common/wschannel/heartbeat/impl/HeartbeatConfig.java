// Replacement for the websocket channel SDK (not served): the ping interval in ms, -1 until the
// handshake sets it.
package com.bytedance.common.wschannel.heartbeat.impl;

public class HeartbeatConfig {
    public long pingInterval = -1L;
}
