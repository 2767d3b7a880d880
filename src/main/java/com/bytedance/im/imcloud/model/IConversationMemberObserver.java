package com.bytedance.im.imcloud.model;

/**
 * Hears that a conversation's members changed.
 */
public interface IConversationMemberObserver {
    void onMemberChange(Conversation conversation);
}