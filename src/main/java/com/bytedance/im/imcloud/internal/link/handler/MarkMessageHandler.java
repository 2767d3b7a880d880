package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.MarkMessageModel;
import com.bytedance.im.imcloud.proto.ActionType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkMessageRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Marks (pins, flags unread, tops) one message of a conversation on the server, or takes the mark
 * off. The marked messages come back through PullMarkMessageHandler.
 */
public class MarkMessageHandler extends IMBaseHandler<MarkMessageModel> {

    public MarkMessageHandler(IRequestListener<MarkMessageModel> listener) {
        super(IMCMD.MARK_MESSAGE.getValue(), listener);
    }

    public void markMessage(final String conversationId, long opUserId, final int inboxType, final long serverMessageId,
                            final boolean isCancel, final ActionType actionType, final long messageIndex, final long tag) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                MarkMessageRequestBody body = new MarkMessageRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .server_message_id(serverMessageId)
                        .action_type(actionType)
                        .is_cancel(isCancel)
                        .message_index(messageIndex)
                        .tag(tag)
                        .build();
                sendRequest(inboxType, new RequestBody.Builder().mark_message_body(body).build(), null);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        if (item.isSuccess()) {
            callbackResult(new MarkMessageModel());
        } else {
            callbackError(item);
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, item.isSuccess()).monitor();
    }
}
