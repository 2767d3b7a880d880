/*
 * Requests the mark types of a mass chat conversation by its short id and passes the returned list
 * to the listener. get builds and sends the request. handleResponse relies only on isSuccess,
 * which here also checks the item and its transport result.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.GetConversationMarkTypeRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;

/**
 * The mark types a live group has.
 */
public class GetMarkTypeHandler extends IMBaseHandler<List<String>> {

    public GetMarkTypeHandler(IRequestListener<List<String>> listener) {
        super(IMCMD.GET_CONVERSATION_MARK_TYPE.getValue(), listener);
    }

    public void get(long conversationShortId) {
        // Only the short id varies, because the conversation type is always MASS_CHAT.
        GetConversationMarkTypeRequestBody body = new GetConversationMarkTypeRequestBody.Builder()
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .build();
        sendRequest(new RequestBody.Builder().get_conversation_mark_type_body(body).build());
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        // isSuccess already includes item.isSuccess(), so this single check covers both the
        // transport and the body.
        if (isSuccess(item)) {
            callbackResult(item.getResponse().body.get_conversation_mark_type_body.mark_types);
        } else {
            callbackError(item);
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A null item is treated as a failure instead of being dereferenced.
        return item != null && item.isSuccess() && item.getResponse().body != null
                && item.getResponse().body.get_conversation_mark_type_body != null;
    }
}
