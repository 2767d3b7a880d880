/*
 * Looks up the stored conversation for an id on a background task, then builds a report request on
 * the callback. The request carries the conversation's short id and type, the message index and a
 * copy of the per-mark seen times, and is sent on the given inbox. The response handler turns the
 * request item's own success flag into either an empty result model or an error for the listener.
 * It then runs doneCall and records a monitor entry.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.MarkMsgUnreadCountReportModel;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkMsgUnreadCountReportRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.HashMap;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Reports to the server up to which message index the user has seen the marked messages of a
 * conversation, with the time each mark was seen.
 */
public class MarkMsgUnreadCountReportHandler extends IMBaseHandler<MarkMsgUnreadCountReportModel> {

    public MarkMsgUnreadCountReportHandler(IRequestListener<MarkMsgUnreadCountReportModel> listener) {
        super(IMCMD.MARK_MSG_UNREAD_COUNT_REPORT.getValue(), listener);
    }

    public void markMsgUnreadCountReport(final String conversationId, long opUserId, final int inboxType, final long messageIndex,
                                         final Map<Long, Long> reportTimestamp) {
        // The conversation is read in onRun and the request is built in onCallback, so the short
        // id and type come from the stored row. An id with no stored conversation fails with the
        // local not-exist status and sends nothing.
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
                MarkMsgUnreadCountReportRequestBody body = new MarkMsgUnreadCountReportRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .message_index(messageIndex)
                        .report_timestamp(reportTimestamp != null ? new HashMap<>(reportTimestamp) : new HashMap<Long, Long>())
                        .build();
                sendRequest(inboxType, new RequestBody.Builder().mark_msg_unread_count_report_body(body).build(), null);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Any response passes this check, so success rests only on item.isSuccess() in
        // handleResponse.
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        if (item.isSuccess()) {
            callbackResult(new MarkMsgUnreadCountReportModel());
        } else {
            callbackError(item);
        }
        // doneCall runs after the listener has been told and before the monitor entry is recorded.
        doneCall.run();
        IMMonitor.wrapMonitor(item, item.isSuccess()).monitor();
    }
}
