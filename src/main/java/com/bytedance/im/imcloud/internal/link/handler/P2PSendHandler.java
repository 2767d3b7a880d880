/*
 * Builds a SEND_P2P_MESSAGE request from a message's type, content and ext plus a conversation's
 * ids and a receiver list, and sends it on the conversation's inbox. Results go to the
 * BIMSimpleCallback passed to the constructor rather than to a request listener. On a response
 * that callback gets onSuccess, or onFailed with the server code mapped through BIMErrorCode.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendP2PMessageRequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a message straight to some members of a conversation, without storing it in the
 * conversation; they receive it as a P2P notify.
 */
public class P2PSendHandler extends IMBaseHandler<Boolean> {
    /**
     * May be null; every use is guarded, so a null callback simply drops the outcome.
     */
    private final BIMSimpleCallback mCallback;

    public P2PSendHandler(BIMSimpleCallback callback) {
        super(IMCMD.SEND_P2P_MESSAGE.getValue());
        mCallback = callback;
    }

    /**
     * No receivers fails with a parameter error and sends nothing.
     */
    public void sendP2PMessage(Message message, Conversation conversation, List<Long> uids) {
        // Any null argument or an empty uid list fails at once through the callback and sends
        // nothing.
        if (message == null || conversation == null || uids == null || uids.isEmpty()) {
            if (mCallback != null) {
                mCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        SendP2PMessageRequestBody.Builder body = new SendP2PMessageRequestBody.Builder()
                .conversation_id(conversation.getConversationId())
                .conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType())
                .message_type(message.getMsgType())
                .content(message.getContent())
                .receivers(new ArrayList<>(uids));
        if (message.getExt() != null) {
            body.ext(message.getExt());
        }
        sendRequest(conversation.getInboxType(), new RequestBody.Builder().send_p2p_message_body(body.build()).build(), null);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Every response passes; handleResponse decides by item.isSuccess().
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        if (mCallback != null) {
            if (item.isSuccess()) {
                mCallback.onSuccess();
            } else {
                // The raw item code is mapped to a BIMErrorCode for the callback.
                mCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(item.getCode()));
            }
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, item.isSuccess()).monitor();
    }
}
