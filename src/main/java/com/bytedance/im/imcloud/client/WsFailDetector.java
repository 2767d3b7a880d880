/*
 * Told when the WebSocket is judged to have failed.
 */
package com.bytedance.im.imcloud.client;

public interface WsFailDetector {
    void onWsFailDetected();
}
