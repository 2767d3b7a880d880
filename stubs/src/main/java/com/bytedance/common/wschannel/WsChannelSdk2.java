// Replacement for the websocket channel SDK (not served): registers a channel, connects it through
// WsChannel2 and turns its events and frames into the listener's calls.
package com.bytedance.common.wschannel;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.app.OnMessageReceiveListener;
import com.bytedance.common.wschannel.channel.IWsChannelClient;
import com.bytedance.common.wschannel.channel.tasks.ClientConnectionListener;
import com.bytedance.common.wschannel.channel.tasks.WsChannel2;
import com.bytedance.common.wschannel.event.ConnectEvent;
import com.bytedance.common.wschannel.event.ConnectionState;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WsChannelSdk2 {
    private WsChannelSdk2() {}

    public static WsChannel registerChannel(Context context, ChannelInfo info, OnMessageReceiveListener listener) {
        Map<String, String> params = new HashMap<>(info.extras);
        params.put("aid", String.valueOf(info.aid));
        params.put("fpid", String.valueOf(info.fpid));
        params.put("device_id", info.deviceId);
        params.put("install_id", info.installId);
        params.put("app_key", info.appKey);
        params.put("version_code", String.valueOf(info.appVersion));
        IWsChannelClient client = new IWsChannelClient() {
            @Override
            public void onMessage(byte[] data) {
                try {
                    listener.onReceiveMsg(WsChannelMsg.decode(data));
                } catch (Exception e) {
                    Logger.d("WsChannelSdk_ok", "undecodable frame: " + e);
                }
            }

            @Override
            public void onConnection(JSONObject event) {
                listener.onReceiveConnectEvent(new ConnectEvent(ConnectionState.of(event.optInt("state"))), event);
            }
        };
        WsChannel2 channel = new WsChannel2(context, info.channelId, info.urls, params,
                new ClientConnectionListener(client));
        channel.start();
        return channel;
    }
}
