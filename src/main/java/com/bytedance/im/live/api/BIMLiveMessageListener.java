package com.bytedance.im.live.api;

import com.bytedance.im.core.api.model.BIMMessage;

/**
 * Messages of a joined live group: sent, received, updated and deleted.
 */
public interface BIMLiveMessageListener {
    void onSendMessage(BIMMessage message);

    void onReceiveMessage(BIMMessage message);

    void onUpdateMessage(BIMMessage message);

    void onDeleteMessage(BIMMessage message);
}
