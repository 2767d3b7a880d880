package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.proto.BatchMarkConversationReadRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkConversationReadRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.Collections;

/**
 * Tells the server the user has read a conversation's messages up to an index, so the senders'
 * read receipts count the user.
 */
public class MarkConversationMessageReadHandler extends IMBaseHandler<Boolean> {

    public MarkConversationMessageReadHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.BATCH_MARK_CONVERSATION_READ.getValue(), listener);
    }

    public void mark(long conversationShortId, String conversationId, int conversationType, long readIndex) {
        MarkConversationReadRequestBody mark = new MarkConversationReadRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(conversationType)
                .read_message_index(readIndex)
                .build();
        BatchMarkConversationReadRequestBody body = new BatchMarkConversationReadRequestBody.Builder()
                .mark_read_requests(Collections.singletonList(mark))
                .build();
        sendRequest(new RequestBody.Builder().batch_mark_read_body(body).build());
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        if (item.isSuccess()) {
            callbackResult(true);
        } else {
            callbackError(item);
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, item.isSuccess()).monitor();
    }
}
