package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ReportUnreadCountRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;

/**
 * Reports the user's total unread count to the server, unless the bridge forbids it.
 */
public class UnreadCountReportHandler extends IMBaseHandler<Boolean> {

    public UnreadCountReportHandler() {
        super(IMCMD.REPORT_UNREAD_COUNT.getValue());
    }

    public void report(int inboxType) {
        report(inboxType, 0);
    }

    /**
     * The count is the sum of the unread counts of the local conversations that have any.
     */
    public void report(final int inboxType, final long extra) {
        if (IMClient.inst().getBridge().forbidReportUnreadCount()) {
            return;
        }
        Task.execute(new ITaskRunnable<Long>() {
            @Override
            public Long onRun() {
                long count = 0;
                List<Conversation> list = IMConversationDao.getAllUnReadConversationList();
                if (list != null) {
                    for (Conversation conversation : list) {
                        count += conversation.getUnreadCount();
                    }
                }
                return count;
            }
        }, new ITaskCallback<Long>() {
            @Override
            public void onCallback(Long count) {
                ReportUnreadCountRequestBody body = new ReportUnreadCountRequestBody.Builder()
                        .unread_count(count).extra(extra).build();
                sendRequest(inboxType, new RequestBody.Builder().report_unread_count_body(body).build(), null);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        defaultHandler.run();
    }
}
