/*
 * Turns a property change into a request listing each key, value, operation type and idempotent
 * id. It sends that request on the conversation's inbox with the change as the only request param.
 * handleResponse first tells the observers the status code for every outcome. A failed change is
 * added to a static list shared by all instances, which triggerResend drains and sends again. Each
 * access to that list is synchronized on the list itself.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessagePropertyContent;
import com.bytedance.im.imcloud.proto.ModifyMessagePropertyRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Sends changes to a message's properties (key, value and operation, each with an idempotent id).
 * A change the server did not take is kept and sent again by triggerResend; the outcome goes to
 * the observers and the listener.
 */
public class ModifyMsgPropertyHander extends IMBaseHandler<ModifyMsgPropertyMsg> {
    private static final String TAG = "ModifyMsgPropertyHander ";
    /**
     * Static, so failures from any handler instance are resent by whichever instance calls
     * triggerResend. Every read and write holds this list's monitor.
     */
    private static final List<ModifyMsgPropertyMsg> sFailed = new ArrayList<>();

    public ModifyMsgPropertyHander() {
        super(IMCMD.MODIFY_MESSAGE_PROPERTY.getValue());
    }

    public ModifyMsgPropertyHander(IRequestListener<ModifyMsgPropertyMsg> listener) {
        super(IMCMD.MODIFY_MESSAGE_PROPERTY.getValue(), listener);
    }

    /**
     * An invalid change fails with -1015 and is not sent.
     */
    public void send(ModifyMsgPropertyMsg msg) {
        // A change rejected here never reaches the failed list, since only handleResponse adds to
        // it.
        if (msg == null || msg.invalid()) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            return;
        }
        List<MessagePropertyContent> contents = new ArrayList<>();
        for (ModifyMsgPropertyMsg.PropertyContent content : msg.getContents()) {
            contents.add(new MessagePropertyContent.Builder()
                    .operation_type(content.operationType)
                    .key(content.key)
                    .value(content.value)
                    .idempotent_id(content.idempotentId)
                    .build());
        }
        Conversation conversation = msg.getConversation();
        ModifyMessagePropertyRequestBody body = new ModifyMessagePropertyRequestBody.Builder()
                .conversation_id(conversation.getConversationId())
                .conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType())
                .server_message_id(msg.getMessage().getMsgId())
                .contents(contents)
                .build();
        sendRequest(conversation.getInboxType(), new RequestBody.Builder().modify_message_property_body(body).build(), null, msg);
    }

    /**
     * Sends again every change that failed before; each one that fails again is kept again.
     */
    public void triggerResend() {
        // The list is copied and cleared under the lock, then sent outside it. A send that fails
        // again is added back in handleResponse without touching the list being iterated, and it
        // waits for the next triggerResend.
        List<ModifyMsgPropertyMsg> pending;
        synchronized (sFailed) {
            pending = new ArrayList<>(sFailed);
            sFailed.clear();
        }
        IMLog.i(TAG + "triggerResend, count: " + pending.size());
        for (ModifyMsgPropertyMsg msg : pending) {
            send(msg);
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        ModifyMsgPropertyMsg msg = (ModifyMsgPropertyMsg) item.getParams()[0];
        // Observers hear of every outcome, success or failure, before the listener does.
        ObserverUtils.inst().onSendModifyPropertyMsg(item.getCode(), msg);
        if (item.isSuccess()) {
            callbackResult(msg);
        } else {
            synchronized (sFailed) {
                // A resent change that fails is added again, so it is retried on each
                // triggerResend for as long as the server keeps refusing it.
                sFailed.add(msg);
            }
            callbackError(item);
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, item.isSuccess()).monitor();
    }
}
