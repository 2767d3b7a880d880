// Replacement for the websocket channel SDK (not served): hands a channel's events to its client.
package com.bytedance.common.wschannel.channel.tasks;

import com.bytedance.common.wschannel.channel.IWsChannelClient;

public class ClientConnectionListener implements WsChannel2.ConnectionListener {
    public final IWsChannelClient client;

    public ClientConnectionListener(IWsChannelClient client) {
        this.client = client;
    }
}
