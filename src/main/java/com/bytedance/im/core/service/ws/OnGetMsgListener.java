package com.bytedance.im.core.service.ws;

/**
 * Receives each frame the WebSocket delivers: its payload encoding, the payload and any plain data.
 */
public interface OnGetMsgListener {
    void onGetMsg(String encType, byte[] encData, String data);
}
