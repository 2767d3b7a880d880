/*
 * The callback contract an implementer fills in to hear conversation lifecycle events, member list
 * changes and silence changes. Each event carries either a whole Conversation, a conversation id
 * with the affected members or uids, or a member list alone. getSortSeq gives each implementer its
 * place in the call order.
 */
package com.bytedance.im.imcloud.model;

import java.util.List;

/**
 * Hears conversation and member changes; observers are called in ascending getSortSeq order.
 */
public interface IConversationObserver {
    int getSortSeq();

    void onCreateConversation(Conversation conversation);

    void onUpdateConversation(Conversation conversation, int reason);

    void onDeleteConversation(Conversation conversation);

    void onDissolveConversation(Conversation conversation);

    void onLeaveConversation(Conversation conversation);

    void onLoadMember(String conversationId, List<Member> members);

    void onAddMembers(List<Member> members);

    void onRemoveMembers(List<Member> members);

    void onUpdateMembers(List<Member> members);

    void onSilentConversation(String conversationId, int silentStatus);

    void onSilentMember(String conversationId, int silentType, List<Long> uids);
}
