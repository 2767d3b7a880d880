/*
 * Sends one request that removes a mark tag from a set of server messages in a conversation, and
 * turns the reply into a BatchUnmarkMessageModel for the listener given at construction.
 * batchUnmarkMessage builds and sends the request. handleResponse checks the reply with isSuccess
 * and then reports either the parsed model or an error.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BatchUnmarkMessageModel;
import com.bytedance.im.imcloud.proto.ActionType;
import com.bytedance.im.imcloud.proto.BatchUnmarkMessageRequestBody;
import com.bytedance.im.imcloud.proto.BatchUnmarkMessageResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;

/**
 * 批量解除消息标注信息
 */
class BatchUnmarkMessageHandler extends IMBaseHandler<BatchUnmarkMessageModel> {

    private static final String TAG = "BatchUnmarkMessageHandler";

    public BatchUnmarkMessageHandler() {
        super(IMCMD.BATCH_UNMARK_MESSAGE.getValue());
    }

    public BatchUnmarkMessageHandler(IRequestListener<BatchUnmarkMessageModel> requestListener) {
        super(IMCMD.BATCH_UNMARK_MESSAGE.getValue(), requestListener);
    }

    public void batchUnmarkMessage(String conversationId, long conversationSeq, int conversationType,
                                   List<Long> serverMessageIdList, ActionType actionType, long mark) {
        // With no logged-in user the call only logs and returns. Nothing is sent, and neither
        // callbackResult nor callbackError runs, so the listener hears nothing.
        if (!IMClient.inst().isLogin()) {
            IMLog.i("BatchUnmarkMessageHandler, should login first");
            return;
        }

        // conversationSeq fills the short id field and mark fills the tag field. The message id
        // list is passed as given.
        BatchUnmarkMessageRequestBody.Builder requestBody = new BatchUnmarkMessageRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationSeq)
                .conversation_type(conversationType)
                .server_message_ids(serverMessageIdList)
                .action_type(actionType)
                .tag(mark);
        sendRequest(0, new RequestBody.Builder()
                .batch_unmark_message(requestBody.build())
                .build(), null);
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Checks only that the response, its body and its batch_unmark_message part exist. The
        // item's own success flag is checked separately in handleResponse.
        return requestItem.getResponse() != null && requestItem.getResponse().body != null && requestItem.getResponse().body
                .batch_unmark_message != null;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable successCallback) {
        // Both checks must pass before the body is read, because a failed item may carry no
        // batch_unmark_message part to read fields from.
        if (isSuccess(requestItem) && requestItem.isSuccess()) {
            BatchUnmarkMessageResponseBody body = requestItem.getResponse().body.batch_unmark_message;
            callbackResult(new BatchUnmarkMessageModel(
                    body.server_message_id,
                    body.check_code,
                    body.check_message,
                    body.status
            ));
        } else {
            callbackError(requestItem);
        }
    }
}
