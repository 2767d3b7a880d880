/*
 * Moves the channel to state 6 when the socket reports it is closing.
 */
package com.bytedance.common.wschannel.channel.tasks;

import com.bytedance.common.utility.Logger;

public class OnClosingRunnable implements Runnable {

    public final WsChannel2.SocketListener listener;

    public OnClosingRunnable(WsChannel2.SocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onClosing--------");

        listener.outer.setState(6);
    }
}
