/*
 * A process-wide singleton that reads one conversation from the database on a task thread and
 * passes conversation and member change events on to ObserverUtils. Tag updates go straight to
 * IMHandlerCenter. getConversation is the only method that touches storage. The others keep no
 * state and only forward their arguments, so the order in which they are called does not matter.
 */
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;

import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * The conversation list: reads stored conversations and tells observers of list changes.
 */
public class ConversationListModel {
    /**
     * Created eagerly when the class loads, so inst never returns null and needs no locking.
     */
    private static final ConversationListModel INSTANCE = new ConversationListModel();

    public static ConversationListModel inst() {
        return INSTANCE;
    }

    /**
     * The stored conversation, or a failure with -1017 when it is not stored.
     */
    public void getConversation(final String conversationId, final IRequestListener<Conversation> listener) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                // The second argument, true, goes to the DAO unchanged; a null return is what
                // selects the failure branch below.
                return IMConversationDao.getConversation(conversationId, true);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // With no listener the read still runs, but its result is dropped.
                if (listener == null) {
                    return;
                }
                if (conversation != null) {
                    listener.onSuccess(conversation);
                } else {
                    listener.onFailure(IMError.newBuilder().code(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST).build());
                }
            }
        });
    }

    public void onUpdateConversation(Conversation conversation, int reason) {
        // Null conversations are skipped, so the array overloads can pass arrays with null entries
        // without guarding each one.
        if (conversation != null) {
            ObserverUtils.inst().onUpdateConversation(conversation, reason);
        }
    }

    public void onUpdateConversation(int reason, Conversation[] conversations) {
        onUpdateConversation(false, reason, conversations);
    }

    /**
     * Each element goes through the single-conversation overload, so observers get one call per
     * non-null element, in array order; a null array does nothing.
     */
    public void onUpdateConversation(boolean fromServer, int reason, Conversation[] conversations) {
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                onUpdateConversation(conversation, reason);
            }
        }
    }

    public void onAddMembers(List<Member> members) {
        ObserverUtils.inst().onAddMembers(members);
    }

    public void onRemoveMembers(List<Member> members) {
        ObserverUtils.inst().onRemoveMembers(members);
    }

    public void onLoadMember(String conversationId, List<Member> members) {
        ObserverUtils.inst().onLoadMember(conversationId, members);
    }

    /**
     * Adds and removes tags of the conversations on the server.
     */
    public void updateConversationTags(List<Long> shortIds, List<Long> addTagIds, List<Long> removeTagIds, boolean force,
                                       int inboxType, IRequestListener<List<Long>> listener) {
        // Nothing is checked or stored here; the handler center makes the request and answers the
        // listener.
        IMHandlerCenter.inst().updateConversationTags(shortIds, addTagIds, removeTagIds, force, inboxType, listener);
    }

    /**
     * Nothing is held in memory, so there is nothing to clear at logout.
     */
    public void clear() {
    }
}
