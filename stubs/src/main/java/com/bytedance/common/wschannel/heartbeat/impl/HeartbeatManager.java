// Replacement for the websocket channel SDK (not served): pings every pingInterval on the channel's
// handler; a pong that doesn't come within PONG_TIMEOUT_MS cancels the socket, and the channel's
// failure path reconnects.
package com.bytedance.common.wschannel.heartbeat.impl;

import android.os.Handler;

import com.bytedance.common.utility.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class HeartbeatManager {
    private static final long PONG_TIMEOUT_MS = 10000L;

    public final HeartbeatConfig config = new HeartbeatConfig();
    public final AtomicBoolean waitingPong = new AtomicBoolean(false);
    public final Handler handler;
    public final Runnable pongTimeoutRunnable;
    private final Runnable pingRunnable;

    public HeartbeatManager(Handler handler, Runnable pingRunnable, Runnable onPongTimeout) {
        this.handler = handler;
        this.pingRunnable = pingRunnable;
        this.pongTimeoutRunnable = () -> {
            if (waitingPong.getAndSet(false)) {
                Logger.d("WsChannelSdk_ok", "pong timeout");
                onPongTimeout.run();
            }
        };
    }

    public void startPing() {
        stop();
        handler.postDelayed(pingRunnable, config.pingInterval);
    }

    /** Called right after a ping is queued: waits for its pong and plans the next ping. */
    public void scheduleNextPing() {
        waitingPong.set(true);
        handler.removeCallbacks(pongTimeoutRunnable);
        handler.postDelayed(pongTimeoutRunnable, PONG_TIMEOUT_MS);
        handler.postDelayed(pingRunnable, config.pingInterval);
    }

    public void stop() {
        waitingPong.set(false);
        handler.removeCallbacks(pingRunnable);
        handler.removeCallbacks(pongTimeoutRunnable);
    }
}
