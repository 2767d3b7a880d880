package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.ReceiveMsgExtra;
import com.bytedance.im.imcloud.model.SaveMsgResult;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.ResponseBody;

import java.util.Collections;

/**
 * Handles STRANGER_NEW_MSG_NOTIFY pushes: a message from someone the user has no conversation
 * with. It is saved, its conversation is kept as a stranger conversation, and observers are told.
 */
public class StrangerNewMsgNotifyHandler extends BaseNotifyHandler {

    public StrangerNewMsgNotifyHandler() {
        super(IMCMD.STRANGER_NEW_MSG_NOTIFY.getValue());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        if (isSuccess(item)) {
            IMHandlerCenter.inst().clientAckHandler(item.getResponse());
        }
        super.handleResponse(item, defaultHandler);
    }

    @Override
    public void handleResponse(final int inbox, ResponseBody body, TraceStruct traceStruct) {
        if (body.has_new_message_notify == null || body.has_new_message_notify.message == null) {
            return;
        }
        final MessageBody messageBody = body.has_new_message_notify.message;
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                SaveMsgResult result = NewMsgNotifyHandler.saveMessage(messageBody, false, 0);
                if (result == null || !result.success) {
                    return null;
                }
                Conversation conversation = IMConversationDao.getConversation(messageBody.conversation_id);
                if (conversation == null) {
                    conversation = new Conversation();
                    conversation.setConversationId(messageBody.conversation_id);
                    conversation.setConversationShortId(messageBody.conversation_short_id == null ? 0 : messageBody.conversation_short_id);
                    conversation.setConversationType(messageBody.conversation_type == null ? 0 : messageBody.conversation_type);
                    conversation.setInboxType(inbox);
                    conversation.setStranger(true);
                    if (!IMConversationDao.insertConversation(conversation)) {
                        return null;
                    }
                }
                NewMsgNotifyHandler.syncUpdateConversation(conversation, result.message, conversation.getBadgeCount(), null);
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                Message message = conversation.getLastMessage();
                if (message != null) {
                    ObserverUtils.inst().onGetMessage(Collections.singletonList(message), inbox, new ReceiveMsgExtra());
                }
                ConversationListModel.inst().onUpdateConversation(conversation, 2);
            }
        });
    }
}
