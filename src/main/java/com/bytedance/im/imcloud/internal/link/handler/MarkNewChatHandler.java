/*
 * Sends a mark-new-chat request built straight from the caller's conversation id, short id, type
 * and notice flag, without reading the store. The listener gets true or the request item's error,
 * then doneCall runs and a monitor entry is recorded.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkNewChatRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

/**
 * Marks a conversation on the server as a new chat, optionally with a notice to its members.
 */
public class MarkNewChatHandler extends IMBaseHandler<Boolean> {

    public MarkNewChatHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.MARK_NEW_CHAT.getValue(), listener);
    }

    public void mark(String conversationId, long conversationShortId, int conversationType, boolean needNotice) {
        MarkNewChatRequestBody body = new MarkNewChatRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(conversationType)
                .need_notice(needNotice)
                .build();
        // Uses the sendRequest overload with no inbox argument, unlike the handlers that pass the
        // conversation's inbox type.
        sendRequest(new RequestBody.Builder().mark_new_chat_body(body).build());
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Accepts every response body; the outcome comes only from item.isSuccess().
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
