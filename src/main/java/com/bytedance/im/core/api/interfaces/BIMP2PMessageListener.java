package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.model.BIMMessage;

/**
 * Hears point-to-point messages, which are not stored.
 */
public interface BIMP2PMessageListener {
    void onReceiveP2PMessage(BIMMessage message);

    void onSendP2PMessage(BIMMessage message);
}
