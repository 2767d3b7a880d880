// Replacement for the websocket channel SDK (not served): a channel's socket.
package com.bytedance.common.wschannel.channel.impl.okhttp.websocket;

public interface WsWebSocket {
}
