package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.MarkMsgGetUnreadCountModel;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkMsgGetUnreadCountRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Asks the server for the unread counts of marked messages of a conversation.
 */
public class MarkMsgGetUnreadCountHandler extends IMBaseHandler<MarkMsgGetUnreadCountModel> {

    public MarkMsgGetUnreadCountHandler(IRequestListener<MarkMsgGetUnreadCountModel> listener) {
        super(IMCMD.MARK_MSG_GET_UNREAD_COUNT.getValue(), listener);
    }

    public void markMsgGetUnreadCount(final String conversationId, long opUserId, final int inboxType, final boolean isForward,
                                      final List<Long> markIds) {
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
                MarkMsgGetUnreadCountRequestBody body = new MarkMsgGetUnreadCountRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .is_forward(isForward)
                        .mark_ids(markIds != null ? new ArrayList<>(markIds) : new ArrayList<Long>())
                        .build();
                sendRequest(inboxType, new RequestBody.Builder().mark_msg_get_unread_count_body(body).build(), null);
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
            callbackResult(new MarkMsgGetUnreadCountModel());
        } else {
            callbackError(item);
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, item.isSuccess()).monitor();
    }
}
