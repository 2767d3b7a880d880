/*
 * Sends a dissolve request for a mass-chat group identified by its short id and reports success to
 * the listener as Boolean.TRUE. dissolve derives the string conversation id from the short id and
 * passes it to sendRequest as an extra parameter. handleResponse treats any successful transport
 * result as success and does not inspect the reply body.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.DissolveConversationRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

public class DissolveLiveGroupHandler extends IMBaseHandler<Boolean> {
    public DissolveLiveGroupHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.DISSOLVE_CONVERSATION.getValue(), listener);
    }

    public void dissolve(long conversationShortId){
        // The string id is the decimal form of the short id; for example, 12345 becomes "12345".
        String conversationId = conversationShortId + "";
        DissolveConversationRequestBody requestBody = new DissolveConversationRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(IMEnum.ConversationType.MASS_CHAT)
                .build();
        sendRequest(0, new RequestBody.Builder().dissolve_conversation_body(requestBody).build(), null, conversationId);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * Only the item's transport flag is checked; a null item counts as failure.
     */
    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null && item.isSuccess();
    }

    @Override
    public void handleResponse(RequestItem item, Runnable task) {
        if (isSuccess(item)) {
            callbackResult(Boolean.TRUE);
            return;
        }
        callbackError(item);
        task.run();
    }
}
