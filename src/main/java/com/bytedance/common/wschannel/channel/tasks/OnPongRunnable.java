/*
 * Clears whichever pong wait is pending when the current socket receives a pong. A wait started by
 * the compensating-ping monitor is checked first. One pong clears only one wait, so a wait in the
 * heartbeat manager stays pending until a later pong.
 */
package com.bytedance.common.wschannel.channel.tasks;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.channel.impl.okhttp.websocket.WsWebSocket;
import com.bytedance.common.wschannel.heartbeat.PongTimeoutMonitor;
import com.bytedance.common.wschannel.heartbeat.impl.HeartbeatManager;

public class OnPongRunnable implements Runnable {

    public final WsChannel2.SocketListener listener;
    public final WsWebSocket webSocket;

    public OnPongRunnable(WsChannel2.SocketListener listener, WsWebSocket webSocket) {
        this.listener = listener;
        this.webSocket = webSocket;
    }

    @Override
    public void run() {

        // A pong from a socket that has been replaced is ignored.
        if (webSocket != listener.outer.webSocket) {
            return;
        }

        if (listener.outer.pongMonitor.waitingPong.get()) {
            PongTimeoutMonitor pongMonitor = listener.outer.pongMonitor;
            Logger.d("WsChannelSdk_ok", "After compensating for ping, received pong");
            pongMonitor.waitingPong.set(false);
            // Removing the timeout runnable stops the pong timeout handler from firing for this
            // ping.
            pongMonitor.handler.removeCallbacks(pongMonitor.timeoutRunnable);
            return;
        }

        HeartbeatManager heartbeatManager = listener.outer.heartbeatScheduler;
        Logger.d("WsChannelSdk_ok", "receive pong");
        heartbeatManager.waitingPong.set(false);
        heartbeatManager.handler.removeCallbacks(heartbeatManager.pongTimeoutRunnable);
    }
}
