/*
 * Each single-message callback gets the affected message. The two receipt callbacks take lists of
 * different receipt types. onConversationClearMessage gets only the ids of the conversations whose
 * messages were cleared.
 */
package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageReadReceipt;
import com.bytedance.im.core.api.model.BIMReadReceipt;

import java.util.List;

/**
 * Hears messages arrive, change, get deleted or recalled, and read receipts.
 */
public interface BIMMessageListener {
    void onReceiveMessage(BIMMessage message);

    void onSendMessage(BIMMessage message);

    void onUpdateMessage(BIMMessage message);

    void onDeleteMessage(BIMMessage message);

    void onRecallMessage(BIMMessage message);

    void onReceiveReadReceipt(List<BIMReadReceipt> receipts);

    void onReceiveMessagesReadReceipt(List<BIMMessageReadReceipt> receipts);

    void onConversationClearMessage(List<String> conversationIds);
}
