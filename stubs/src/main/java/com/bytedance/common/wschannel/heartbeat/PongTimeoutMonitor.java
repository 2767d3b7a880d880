// Replacement for the websocket channel SDK (not served): the wait for the pong of a compensating
// ping, which this replacement never sends, so waitingPong stays false.
package com.bytedance.common.wschannel.heartbeat;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public class PongTimeoutMonitor {
    public final AtomicBoolean waitingPong = new AtomicBoolean(false);
    public final Handler handler;
    public final Runnable timeoutRunnable;

    public PongTimeoutMonitor(Handler handler, Runnable timeoutRunnable) {
        this.handler = handler;
        this.timeoutRunnable = timeoutRunnable;
    }
}
