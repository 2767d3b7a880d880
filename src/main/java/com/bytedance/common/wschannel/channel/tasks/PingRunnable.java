/*
 * Sends one heartbeat ping and then schedules the next one.
 */
package com.bytedance.common.wschannel.channel.tasks;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.channel.impl.okhttp.websocket.RealWsWebSocket;

import java.util.concurrent.Executor;

public class PingRunnable implements Runnable {

    public final WsChannel2 channel;

    public PingRunnable(WsChannel2 channel) {
        this.channel = channel;
    }

    @Override
    public void run() {

        try {
            if (channel.webSocket != null) {
                Logger.d("WsChannelSdk_ok", "send ping");
                RealWsWebSocket webSocket = channel.webSocket;
                Executor executor = webSocket.executor;
                if (executor != null) {
                    // The ping runs on the socket's own executor rather than on the calling
                    // thread. With no socket or no executor, no ping is sent.
                    executor.execute(webSocket.new PingTask());
                }
            }
        } catch (Throwable ignored) {
        }

        // This line sits outside the try, so the next ping is scheduled even when sending fails or
        // throws. That keeps the heartbeat loop running.
        channel.heartbeatScheduler.scheduleNextPing();
    }
}
