/*
 * Delivers an incoming text frame to the registered client as UTF-8 bytes. Unlike binary frames,
 * text is not passed to the channel's own received-bytes handling.
 */
package com.bytedance.common.wschannel.channel.tasks;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.channel.IWsChannelClient;

import java.io.UnsupportedEncodingException;

public class OnTextMessageRunnable implements Runnable {

    public final WsChannel2.SocketListener listener;
    public final String text;

    public OnTextMessageRunnable(WsChannel2.SocketListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onMessage--------");

        WsChannel2.ConnectionListener connectionListener = listener.outer.connectionListener;
        if (connectionListener != null) {
            // The listener must be a ClientConnectionListener, or this cast throws.
            ClientConnectionListener clientListener = (ClientConnectionListener) connectionListener;
            Logger.d("WsChannelSdk_ok", "onMessage():" + text);
            IWsChannelClient client = clientListener.client;
            if (client != null) {
                try {
                    // When there is no connection listener or no client, the text is dropped after
                    // logging.
                    client.onMessage(text.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
