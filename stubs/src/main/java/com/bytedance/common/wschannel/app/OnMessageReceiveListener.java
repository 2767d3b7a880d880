// Replacement for the websocket channel SDK (not served): gets a channel's connect events and frames.
package com.bytedance.common.wschannel.app;

import com.bytedance.common.wschannel.event.ConnectEvent;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONObject;

public interface OnMessageReceiveListener {
    void onReceiveConnectEvent(ConnectEvent connectEvent, JSONObject jsonObject);

    void onReceiveMsg(WsChannelMsg wsChannelMsg);
}
