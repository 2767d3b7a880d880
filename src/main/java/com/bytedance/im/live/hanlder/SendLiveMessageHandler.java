/*
 * Sends one chat message into a live group and turns the server reply into a message status, a
 * listener callback and a monitor event. sendMessage stores the message and its priority in
 * fields, marks the message SENDING, tells the room's LiveLifeManager if one exists, and sends a
 * MASS_CHAT SEND_MESSAGE request. handleResponse later reads those same fields. Both methods write
 * timestamps into one shared SendMsgMetrics, and the event reports them at the end. Because this
 * state lives on the instance, sendMessage must run before handleResponse, and a second send on
 * the same instance replaces the first message's state.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.metric.TeaEventMonitorBuilder;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.SendMsgMetrics;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessagePriority;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendMessageRequestBody;
import com.bytedance.im.imcloud.proto.SendMessageResponseBody;
import com.bytedance.im.imcloud.proto.SendMessageStatus;
import com.bytedance.im.live.BIMLiveExpandService;
import com.bytedance.im.live.api.enmus.BIMMessagePriority;
import com.bytedance.im.live.life.LiveLifeManager;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * 直播间聊天发消息
 */
public class SendLiveMessageHandler extends IMBaseHandler<BIMMessage> {

    /**
     * Set by sendMessage and read by handleResponse, so it is null until sendMessage has run.
     */
    private Message message;
    /**
     * Set on every BIMMessage wrapper built for LiveLifeManager, in both sendMessage and
     * handleResponse.
     */
    private BIMMessagePriority mBimMessagePriority;
    /**
     * Holds server-time stamps taken across sendMessage and handleResponse. Each duration is a
     * difference of two stamps: a start of 1000 and a request start of 1005 give a bs_cost_time of
     * 5.
     */
    private SendMsgMetrics metrics = new SendMsgMetrics();

    /**
     * Binds this handler to the SEND_MESSAGE command value and to the listener that receives
     * callbackResult or callbackError.
     */
    public SendLiveMessageHandler(IRequestListener<BIMMessage> listener) {
        super(IMCMD.SEND_MESSAGE.getValue(), listener);
    }

    /**
     * Both result and imsdk_result are 1 or 0, and msg_uuid and uuid carry the same uuid. Timing
     * values are whatever metrics holds at call time. sdk_end_time and sdk_cost_time are set only
     * when a LiveLifeManager was found, so otherwise they keep their defaults.
     */
    private void reportLiveSendIMEvent(boolean result, RequestItem requestItem, Message message) {
        TeaEventMonitorBuilder.newBuilder()
                .event("imsdk_send_msg_live")
                .appendParam("conversation_id", message.getConversationId())
                .appendParam("msg_uuid", message.getUuid())
                .appendParam("uuid", message.getUuid())
                .appendParam("result", result ? 1 : 0)
                .appendParam("msg_type", message.getMsgType())
                .appendParam("imsdk_result", result ? 1 : 0)
                .appendParam("send_cost_time", metrics.sdk_cost_time)
                .appendParam("send_start_time", metrics.sdk_start_time)
                .appendParam("send_end_time", metrics.sdk_end_time)
                .appendParam("im_status_code", requestItem.getStatus())
                .appendParam("error_code", requestItem.getCode())
                .appendParam("bs_cost_time", metrics.bs_cost_time)
                .appendParam("handler_send_request_start_time", metrics.handler_send_request_start_time)
                .appendParam("handler_response_start_time", metrics.handler_response_start_time)
                .appendParam("handler_send_request_cost_time", metrics.handler_send_request_cost_time)
                .appendParam("sdk_start_time",metrics.sdk_start_time)
                .appendParam("is_ws",metrics.is_ws)
                .appendParam("im_queue_wait_time", requestItem.getQueueWaitTime()).monitor();
    }

    /**
     * A null value removes the key rather than storing it, so a field missing from this response
     * clears any earlier value under that key instead of becoming the text "null".
     */
    public void addOrClearLocalExt(Message message, String key, Object value) {
        if (value != null) {
            message.addLocalExt(key, String.valueOf(value));
        } else {
            message.clearLocalExt(key);
        }
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        // Marks when the response arrived. The cost is this stamp minus the stamp taken just
        // before sendRequest: 2040 − 2000 = 40.
        metrics.handler_response_start_time = BIMClient.getInstance().getServerTime();
        metrics.handler_send_request_cost_time = metrics.handler_response_start_time - metrics.handler_send_request_start_time;
        metrics.is_ws = requestItem.responseFromWs();
        // This only checks the transport and that a send body exists; the status inside the body
        // still decides the outcome below.
        final boolean result = isSuccess(requestItem);
        if (result) {
            SendMessageResponseBody messageResponse = requestItem.getResponse().body.send_message_body;
            addOrClearLocalExt(message, "s:send_response_check_code", messageResponse.check_code);
            addOrClearLocalExt(message, "s:send_response_check_msg", messageResponse.check_message);

            // Only SEND_SUCCEED and CHECK_MSG_NOT_PASS_BUT_SELF_VISIBLE count as success, and the
            // second one also gets SUCCESS and the server id. Any other status, or a null status,
            // sets FAIL and reports an error built from the request item, even though the request
            // itself succeeded.
            if (messageResponse.status != null && (messageResponse.status.equals(SendMessageStatus.SEND_SUCCEED.getValue())
                    || messageResponse.status.equals(SendMessageStatus.CHECK_MSG_NOT_PASS_BUT_SELF_VISIBLE.getValue()))) {
                message.setMsgStatus(IMEnum.SendMsgStatus.SUCCESS);
                message.setMsgId(messageResponse.server_message_id);
                this.callbackResult(new BIMMessage(message));
            } else {
                message.setMsgStatus(IMEnum.SendMsgStatus.FAIL);
                this.callbackError(IMError.from(requestItem));
            }
        } else {
            message.setMsgStatus(IMEnum.SendMsgStatus.FAIL);
            this.callbackError(IMError.from(requestItem));
        }

        // Runs after the callback on both paths, so the manager receives the final SUCCESS or FAIL
        // status. It is skipped when this short id has no manager.
        LiveLifeManager liveLifeManager = BIMClient.getInstance().getService(BIMLiveExpandService.class)
                .getLifeManager(message.getConversationShortId());
        if (liveLifeManager != null) {
            BIMMessage bimMessage = new BIMMessage(message);
            bimMessage.setPriority(mBimMessagePriority);
            metrics.sdk_end_time = BIMClient.getInstance().getServerTime();
            metrics.sdk_cost_time = metrics.sdk_end_time - metrics.sdk_start_time;
            liveLifeManager.onUpdateMessage(bimMessage);
        }

        // Reported for every response. result reflects only isSuccess, so a rejected send status
        // still reports 1 here.
        reportLiveSendIMEvent(result, requestItem, message);
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return (requestItem != null
                && requestItem.getResponse() != null
                && requestItem.isSuccess()
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.send_message_body != null);
    }

    public void sendMessage(final Message message, final BIMConversation conversation, final BIMMessagePriority bimMessagePriority) {
        // Start of all timing; every later duration in metrics is measured from this stamp.
        metrics.sdk_start_time = BIMClient.getInstance().getServerTime();
        this.message = message;
        mBimMessagePriority = bimMessagePriority;
        // SENDING is set before the manager is notified, so onSendMessage sees the message as
        // pending.
        this.message.setMsgStatus(IMEnum.SendMsgStatus.SENDING);
        this.message.buildConversation(conversation.getConversation());
        // mBimMessagePriority must not be null, because getValue is called on it here.
        MessagePriority messagePriority = MessagePriority.fromValue(mBimMessagePriority.getValue());
        LiveLifeManager liveLifeManager = BIMClient.getInstance().getService(BIMLiveExpandService.class)
                .getLifeManager(this.message.getConversationShortId());
        if (liveLifeManager != null) {
            BIMMessage bimMessage = new BIMMessage(this.message);
            bimMessage.setPriority(mBimMessagePriority);
            liveLifeManager.onSendMessage(bimMessage);
            // Stores the time elapsed since sdk_start_time once the manager has been notified.
            metrics.bs_notify_msg_sending_start_time = BIMClient.getInstance().getServerTime() - metrics.sdk_start_time;
        }
        // The conversation type is always MASS_CHAT. client_message_id is the message uuid, the
        // same value the monitor event reports as msg_uuid.
        SendMessageRequestBody body = new SendMessageRequestBody.Builder()
                .conversation_id(conversation.getConversationID())
                .conversation_short_id(conversation.getConversationShortID())
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .content(this.message.getContent())
                .ext(this.message.getExt())
                .message_type(this.message.getMsgType())
                .ticket(conversation.getConversation().getTicket())
                .client_message_id(this.message.getUuid())
                .priority(messagePriority)
                .build();
        RequestBody requestBody = new RequestBody.Builder()
                .send_message_body(body)
                .build();
        // bs_cost_time is the local work done before the request: with a start of 1000 and this
        // stamp at 1012, it is 12.
        metrics.handler_send_request_start_time = BIMClient.getInstance().getServerTime();
        metrics.bs_cost_time = metrics.handler_send_request_start_time - metrics.sdk_start_time;
        sendRequest(requestBody);

    }
}
