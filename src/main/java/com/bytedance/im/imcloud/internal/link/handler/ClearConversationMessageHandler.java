package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMentionDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.ClearConversationMessageRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;

/**
 * Clears a conversation's messages, either locally only or on the server first and then locally.
 * It also moves the read index up to the last cleared message.
 */
public class ClearConversationMessageHandler extends IMBaseHandler {
    private static final String TAG = "ClearConversationMessageHandler ";

    /**
     * These fields hold the state for one clear at a time; calling clear() again on the same
     * instance overwrites them.
     */
    private BIMConversation bimConversation = null;
    private long lastMessageIndex = 0;
    private BIMSimpleCallback callback = null;

    public ClearConversationMessageHandler() {
        super(IMCMD.CLEAR_CONVERSATION_MESSAGE.getValue());
    }

    public ClearConversationMessageHandler(BIMSimpleCallback callback) {
        super(IMCMD.CLEAR_CONVERSATION_MESSAGE.getValue());
        this.callback = callback;
    }

    public void clear(BIMConversation conversation, boolean localOnly) {
        if (conversation == null) {
            IMLog.e(TAG, "conversation is null");
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        bimConversation = conversation;
        // 获取最大的msg index
        lastMessageIndex = IMMsgDao.getLastMsgIndexInConversation(conversation.getConversationID());
        // A negative index from the DAO is clamped to 0, so it is never sent or stored as a read
        // index.
        lastMessageIndex = lastMessageIndex > 0 ? lastMessageIndex : 0;
        IMLog.i(TAG, "clear conv message index: " + lastMessageIndex + ", conv: " + conversation.getConversationID());

        // 只更新本地
        if (localOnly) {
            clearLocalConversationMessage();
            return;
        }

        // The server receives the same lastMessageIndex that the local clear uses afterwards.
        ClearConversationMessageRequestBody requestBody = new ClearConversationMessageRequestBody
                .Builder()
                .last_message_index(lastMessageIndex)
                .conversation_id(conversation.getConversationID())
                .conversation_short_id(conversation.getConversationShortID())
                .conversation_type(conversation.getConversationType().getValue())
                .build();
        sendRequest(new RequestBody.Builder()
                .clear_conversation_message_request_body(requestBody)
                .build());
    }

    private void clearLocalConversationMessage() {
        // The database work runs in onRun through Task, and onCallback receives the conversation
        // it returns, or null.
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                Conversation updateConversation = null;
                if (bimConversation != null) {
                    String conversationId = bimConversation.getConversationID();
                    boolean succeeded = IMMsgDao.deleteMsgInConversation(conversationId);

                    // The conversation is reloaded only after the delete succeeds. Otherwise it
                    // stays null and the callback reports BIM_DB_ERROR.
                    if (succeeded) {
                        updateConversation = IMConversationDao.getConversation(conversationId, true);
                    } else {
                        IMLog.e(TAG, "delete message in conversation error: " + conversationId + ", index: " + lastMessageIndex);
                    }
                    if (updateConversation != null) {
                        IMLog.i(TAG, "clearConversationMessage, update readIndex msgIndex: " + lastMessageIndex + ", conv readIndex" + updateConversation.getReadIndex());
                        // The read index only moves forward. For example, read index 40 with
                        // lastMessageIndex 55 gives 55, while read index 60 stays 60.
                        if (lastMessageIndex > updateConversation.getReadIndex()) {
                            updateConversation.setReadIndex(lastMessageIndex);
                        }
                        final long unreadCount = IMConversationDao.computeUnreadCount(updateConversation);
                        // Negative unread counts are stored as 0.
                        updateConversation.setUnreadCount(unreadCount >= 0 ? unreadCount : 0);
                        List<Message> unreadSelfMsg = null;
                        // With nothing unread, all mention records for the conversation are
                        // deleted. Otherwise the unread self mentions are looked up using
                        // lastMessageIndex.
                        if (unreadCount <= 0) {
                            IMMentionDao.deleteAll(conversationId);
                        } else {
                            unreadSelfMsg = IMMentionDao.getUnreadSelfMentionedMsg(conversationId, lastMessageIndex);
                        }
                        updateConversation.setUnreadSelfMentionedMessages(unreadSelfMsg);
                        boolean result = IMConversationDao.updateConversationRead(updateConversation);
                        IMLog.i(TAG, "clearConversationMessage, updateConversationRead result: " + result);
                        // Local messages are marked read only when the conversation read update
                        // succeeds.
                        if (result) {
                            //同时将本地消息标记为已读
                            IMMsgDao.markLocalMsgRead(conversationId, lastMessageIndex);
                        }

                        final String finalConversationId = conversationId;
                        final Conversation finalConversation = updateConversation;
                        // Observers and the conversation list are notified through a runnable
                        // posted to IMHandlerCenter; 2 is the update type passed to the list.
                        IMHandlerCenter.inst().postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                ObserverUtils.inst().onClearMessage(finalConversationId, true);
                                ConversationListModel.inst().onUpdateConversation(finalConversation, 2);
                            }
                        });
                    } else {
                        IMLog.e(TAG, "clearConversationMessage, cant find conversation: " + bimConversation.getConversationID());
                    }
                } else {
                    IMLog.e(TAG, "conversation is null");
                }
                return updateConversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    IMLog.w(TAG, "update conversation is null");
                } else {
                    IMLog.i(TAG, "update conversation: " +
                            conversation.getConversationId() + ", unread count: " + conversation.getUnreadCount() + ", readIndex: " + conversation.getReadIndex());
                }
                // Success needs both a reloaded conversation and a callback. With no callback set,
                // nothing is reported either way.
                if (conversation != null && callback != null) {
                    callback.onSuccess();
                    ObserverUtils.inst().onClearMessage(bimConversation.getConversationID(), true);
                    ConversationListModel.inst().onUpdateConversation(conversation, 2);
                } else {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Only a response body is required; no specific response part is checked.
        return requestItem != null && requestItem.getResponse() != null && requestItem.getResponse().body != null;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable successCallback) {
        boolean isSuccess = requestItem.isSuccess() && isSuccess(requestItem);
        IMLog.i(TAG, "clear conversation messages: " + isSuccess);
        if (isSuccess) {
            clearLocalConversationMessage();
        } else {
            IMLog.e(TAG, "clear conversation message failed");
            if (callback != null) {
                // On failure, the IMError code taken from the request is mapped to a BIMErrorCode.
                callback.onFailed(BIMErrorCode.getServerCommonErrorCode(IMError.from(requestItem).getCode()));
            }
        }
    }
}
