/*
 * Runs when a WebSocket opens. It ignores callbacks from a socket that is no longer the channel's
 * current one. Otherwise it sets state 4, reports success, fills in the heartbeat ping interval
 * from the handshake if none is configured, and starts pinging. Finally it sends a JSON connection
 * event to the registered client.
 */
package com.bytedance.common.wschannel.channel.tasks;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.channel.impl.okhttp.websocket.WsWebSocket;
import com.bytedance.common.wschannel.heartbeat.impl.HeartbeatConfig;
import com.bytedance.common.wschannel.heartbeat.impl.HeartbeatManager;

import okhttp3.Response;

import org.json.JSONObject;

public class OnOpenRunnable implements Runnable {

    public final WsChannel2.SocketListener listener;
    public final WsWebSocket webSocket;
    public final Response response;

    public OnOpenRunnable(WsChannel2.SocketListener listener, WsWebSocket webSocket, Response response) {
        this.listener = listener;
        this.webSocket = webSocket;
        this.response = response;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onOpen--------");

        // Callbacks from an older socket arrive after a reconnect. Comparing by reference keeps
        // them from changing the current connection's state.
        if (listener.outer.webSocket != webSocket) {
            return;
        }

        listener.outer.setState(4);

        listener.outer.onConnectSuccess();

        HeartbeatManager heartbeatManager = listener.outer.heartbeatScheduler;
        Logger.d("WsChannelSdk_ok", "connect success\uff0cready to send ping");
        HeartbeatConfig config = heartbeatManager.config;
        // -1 means no interval has been set yet. An interval that is already set is kept and the
        // handshake header is not read.
        if (config.pingInterval == -1L) {
            if (response == null) {
                config.pingInterval = 270000L;
            } else {
                // 从握手响应头读取 ping-interval（秒），缺省为 270s
                String optionString = response.header("Handshake-Options");
                long pingInterval;
                if (optionString != null) {
                    // The header has the form key=value;key=value. For example, "ping-interval=60"
                    // gives 60 * 1000 = 60000 ms.
                    String[] options = optionString.split(";");
                    pingInterval = -1L;
                    for (String option : options) {
                        if (!TextUtils.isEmpty(option)) {
                            String[] keyAndValue = option.split("=");
                            if ("ping-interval".equals(keyAndValue[0])) {
                                String value = keyAndValue[1];
                                // If the value does not parse as a number, the interval stays
                                // 270000 and the loop keeps looking for a later "ping-interval"
                                // entry.
                                pingInterval = 270000L;
                                try {
                                    pingInterval = Long.parseLong(value) * 1000L;
                                    break;
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        }
                    }
                } else {
                    pingInterval = -1L;
                }
                // With no header, or no matching key, the default of 270000 ms applies.
                if (pingInterval == -1L) {
                    config.pingInterval = 270000L;
                } else {
                    config.pingInterval = pingInterval;
                }
            }
        }
        // Pinging starts only after the interval is settled, so the first schedule uses the final
        // value.
        heartbeatManager.startPing();

        WsChannel2.ConnectionListener connectionListener = listener.outer.connectionListener;
        if (connectionListener != null) {
            ClientConnectionListener clientListener = (ClientConnectionListener) connectionListener;
            Logger.d("WsChannelSdk_ok", "onOpen(): " + response);
            if (clientListener.client != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("type", 1);
                    object.put("state", 4);
                    // With a null response, the url field is the empty string rather than a URL.
                    object.put("url", response != null ? response.request().url().toString() : "");
                    object.put("channel_type", 2);
                    clientListener.client.onConnection(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
