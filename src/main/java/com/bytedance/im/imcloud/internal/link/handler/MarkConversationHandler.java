package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkAction;
import com.bytedance.im.imcloud.proto.MarkConversationRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;

/**
 * Adds mark types to a live group, or deletes them from it.
 */
public class MarkConversationHandler extends IMBaseHandler<Boolean> {

    public MarkConversationHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.MARK_CONVERSATION.getValue(), listener);
    }

    public void markConversation(long conversationShortId, MarkAction action, List<String> markTypes) {
        MarkConversationRequestBody body = new MarkConversationRequestBody.Builder()
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .mark_action(action)
                .mark_types(markTypes)
                .build();
        sendRequest(new RequestBody.Builder().mark_conversation_body(body).build());
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        if (isSuccess(item)) {
            callbackResult(true);
        } else {
            callbackError(item);
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null && item.isSuccess();
    }
}
