/*
 * Handles an incoming binary WebSocket frame. It first feeds the bytes to the channel's own
 * handling, then passes them to the client registered on the connection listener. A failure in the
 * first step is caught so that the client is still notified.
 */
package com.bytedance.common.wschannel.channel.tasks;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.channel.IWsChannelClient;

import okio.ByteString;

public class OnBinaryMessageRunnable implements Runnable {

    public final WsChannel2.SocketListener listener;
    public final ByteString message;

    public OnBinaryMessageRunnable(WsChannel2.SocketListener listener, ByteString message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onMessage--------");

        try {
            // Any Throwable here is only printed, so the client notification below still runs.
            WsChannel2.handleReceivedBytes(listener.outer, message.toByteArray());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        WsChannel2.ConnectionListener connectionListener = listener.outer.connectionListener;
        if (connectionListener != null) {
            // The cast requires the channel's connection listener to be a
            // ClientConnectionListener; any other implementation throws ClassCastException.
            ClientConnectionListener clientListener = (ClientConnectionListener) connectionListener;
            Logger.d("WsChannelSdk_ok", "onMessage() : " + message.toString());
            IWsChannelClient client = clientListener.client;
            if (client != null) {
                client.onMessage(message.toByteArray());
            }
        }
    }
}
