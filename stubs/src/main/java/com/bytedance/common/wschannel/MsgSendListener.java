// Replacement for the websocket channel SDK (not served): told whether a frame went out.
package com.bytedance.common.wschannel;

import com.bytedance.common.wschannel.model.WsChannelMsg;

public interface MsgSendListener {
    void onSendResult(WsChannelMsg msg, boolean sent);
}
