/*
 * Sends an action message through the SEND_MESSAGE command. send reads the message's conversation
 * on a background task. It then builds the request from the conversation's ids, ticket and inbox
 * type and the message's content, type, uuid and ext, passing the message along as the request
 * param. handleResponse takes the message back, sets the server message id from the response when
 * there is one, and hands it to the listener. The message is not written to the database here.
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
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendMessageRequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Sends an action message (one that is not stored, such as a typing hint) in its conversation.
 * The listener gets the message with the server id it was given.
 */
public class SendActionMsgHandler extends IMBaseHandler<Message> {

    public SendActionMsgHandler(IRequestListener<Message> listener) {
        super(IMCMD.SEND_MESSAGE.getValue(), listener);
    }

    public void send(final Message message) {
        // A null message fails before any background work.
        if (message == null) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            return;
        }
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(message.getConversationId());
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // With no stored conversation the ticket and inbox type are unknown, so the send
                // is refused with the local not-exist status.
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                SendMessageRequestBody.Builder body = new SendMessageRequestBody.Builder()
                        .conversation_id(conversation.getConversationId())
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .content(message.getContent())
                        .message_type(message.getMsgType())
                        .ticket(conversation.getTicket())
                        .client_message_id(message.getUuid());
                if (message.getExt() != null) {
                    body.ext(message.getExt());
                }
                // The message goes along as params[0], which handleResponse casts back to Message.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().send_message_body(body.build()).build(), null, message);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A response lacking send_message_body counts as a failure even when the item succeeded,
        // which guards the body access in handleResponse.
        return item.getResponse().body != null && item.getResponse().body.send_message_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            Message message = (Message) item.getParams()[0];
            Long serverId = item.getResponse().body.send_message_body.server_message_id;
            // A missing server id leaves the message's id as it was, and the listener still gets
            // success.
            if (serverId != null) {
                message.setMsgId(serverId);
            }
            callbackResult(message);
        } else {
            callbackError(item);
        }
        doneCall.run();
        // The monitor records the combined result of both checks, not just item.isSuccess().
        IMMonitor.wrapMonitor(item, success).monitor();
    }
}
