/*
 * Static entry points for changing messages. Send, delete and recall go straight to
 * IMHandlerCenter. Add, add-or-update and local-ext edits read and write the database on a task
 * thread, then tell observers through ObserverUtils. Subclasses supply getConversationId and the
 * IMessageObserver callbacks.
 */
package com.bytedance.im.imcloud.model;

import android.util.Pair;

import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;

import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Message operations of one conversation. The static methods run the work on a task thread and
 * answer the listener on the main thread; a conversation's observer extends this class.
 */
public abstract class MessageModel implements IMessageObserver {

    public abstract String getConversationId();

    public static void sendMessage(Message message, BIMSendCallback callback) {
        IMHandlerCenter.inst().sendMessage(message, callback);
    }

    public static void deleteMessage(Message message, boolean onlyLocal, IRequestListener<Message> listener) {
        IMHandlerCenter.inst().deleteMsg(message, onlyLocal, listener);
    }

    public static void recallMessage(Message message, IRequestListener<Message> listener) {
        IMHandlerCenter.inst().recallMsg(message, listener);
    }

    /**
     * Stores a local message as the newest one of a stored conversation.
     */
    public static void addMessage(final Message message, final String conversationId, final IRequestListener<Pair<Conversation, Message>> listener) {
        Task.execute(new ITaskRunnable<Pair<Conversation, Message>>() {
            @Override
            public Pair<Conversation, Message> onRun() {
                // The conversation is read first because buildConversation needs it for the ids
                // and the next indexes.
                Conversation conversation = IMConversationDao.getConversation(conversationId, true);
                if (conversation == null || message == null) {
                    return null;
                }
                message.buildConversation(conversation);
                // Only an unset status of 0 is replaced, so a status the caller chose is kept.
                if (message.getMsgStatus() == 0) {
                    message.setMsgStatus(5);
                }
                // A failed write stops before the conversation's last message is touched. Like a
                // missing conversation or a null message, it ends in the not-exist failure.
                if (!IMMsgDao.updateMessage(message)) {
                    return null;
                }
                IMConversationDao.updateLastMsgToConversation(message);
                // Read again after updateLastMsgToConversation, so the pair carries the
                // conversation as it now stands rather than the copy read above.
                return new Pair<>(IMConversationDao.getConversation(conversationId, true), message);
            }
        }, new ITaskCallback<Pair<Conversation, Message>>() {
            @Override
            public void onCallback(Pair<Conversation, Message> result) {
                if (result == null) {
                    if (listener != null) {
                        listener.onFailure(IMError.newBuilder().code(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST).build());
                    }
                    return;
                }
                // Message observers hear of the add before conversation observers get the update
                // with reason 2; the listener is answered last.
                ObserverUtils.inst().onAddMessage(result.first.getInboxType(), result.second);
                ConversationListModel.inst().onUpdateConversation(result.first, 2);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public static void addOrUpdateMessage(final Message message) {
        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                return IMMsgDao.updateMessage(message);
            }
        }, new ITaskCallback<Boolean>() {
            @Override
            public void onCallback(Boolean result) {
                // Boolean.TRUE.equals also treats a null result as failure. On failure nothing is
                // reported, since this method takes no listener.
                if (Boolean.TRUE.equals(result)) {
                    ObserverUtils.inst().onUpdateMessage(message);
                }
            }
        });
    }

    public static void updateMessageLocalExtOnly(final String uuid, final Map<String, String> localExt, final IRequestListener<Message> listener) {
        Task.execute(new ITaskRunnable<Message>() {
            @Override
            public Message onRun() {
                // Reads the stored message by uuid and merges the given keys into its localExt,
                // replacing keys already there; with a null map the message is written back
                // unchanged.
                Message message = IMMsgDao.getMsg(uuid);
                if (message == null) {
                    return null;
                }
                if (localExt != null) {
                    message.getLocalExt().putAll(localExt);
                }
                return IMMsgDao.updateMessage(message) ? message : null;
            }
        }, new ITaskCallback<Message>() {
            @Override
            public void onCallback(Message result) {
                // A missing message and a failed write both report
                // IM_LOCAL_CONVERSATION_NOT_EXIST.
                if (result == null) {
                    if (listener != null) {
                        listener.onFailure(IMError.newBuilder().code(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST).build());
                    }
                    return;
                }
                ObserverUtils.inst().onUpdateMessage(result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }
}
