// Replacement for the websocket channel SDK (not served): one registered channel.
package com.bytedance.common.wschannel;

import com.bytedance.common.wschannel.model.WsChannelMsg;

public interface WsChannel {
    int getChannelId();

    boolean isConnected();

    void sendMsg(WsChannelMsg msg, MsgSendListener listener);

    void unregister();
}
