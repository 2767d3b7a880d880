package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.model.BIMConversation;

import java.util.List;

/**
 * Hears changes of the conversation list and of the total unread count.
 */
public interface BIMConversationListListener {
    void onNewConversation(List<BIMConversation> conversations);

    void onConversationChanged(List<BIMConversation> conversations);

    void onConversationDelete(List<BIMConversation> conversations);

    void onTotalUnreadMessageCountChanged(int totalUnreadCount);
}
