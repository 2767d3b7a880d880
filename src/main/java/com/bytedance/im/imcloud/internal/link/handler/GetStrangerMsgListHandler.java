/*
 * Fetches the stranger messages of one conversation, identified by its short id, over HTTP. It
 * converts the returned protobuf messages into `Message` models for the listener. The flow is
 * `get` to send, then `handleResponse` when the response arrives, guarded by `isSuccess` before
 * the body is read.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.GetStrangerMessagesRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;

public class GetStrangerMsgListHandler extends IMBaseHandler<List<Message>> {
    public GetStrangerMsgListHandler(IRequestListener<List<Message>> listener) {
        super(IMCMD.GET_STRANGER_MESSAGES_IN_CONVERSATION.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(int inbox, long conversationId) {
        GetStrangerMessagesRequestBody body = new GetStrangerMessagesRequestBody.Builder()
                .reset_unread_count(false)
                .conversation_short_id(conversationId)
                .build();

        RequestBody requestBody = new RequestBody.Builder()
                .get_stranger_messages_body(body)
                .build();
        sendRequest(inbox, requestBody, null);
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        // A transport-level success without a stranger messages body is treated as a failure and
        // goes to callbackError.
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            List<Message> messages = ConvertUtils.convertStrangerMessageList(item.getResponse().body.get_stranger_messages_body.messages);
            callbackResult(messages);
        } else {
            callbackError(item);
        }
        // Monitoring runs after the listener callback on both paths, with the same success flag
        // that chose the path.
        IMMonitor.wrapMonitor(item, success).monitor();
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.get_stranger_messages_body != null;
    }
}
