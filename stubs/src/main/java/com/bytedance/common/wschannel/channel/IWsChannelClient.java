// Replacement for the websocket channel SDK (not served): the receiving side of a channel.
package com.bytedance.common.wschannel.channel;

import org.json.JSONObject;

public interface IWsChannelClient {
    void onMessage(byte[] data);

    void onConnection(JSONObject event);
}
