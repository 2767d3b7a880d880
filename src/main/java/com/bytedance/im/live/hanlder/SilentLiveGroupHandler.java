/*
 * Mutes or unmutes a live group by sending a MASS_CHAT BLOCK_CONVERSATION request, always over
 * HTTP. setSilent builds and sends the request. handleResponse reports true when a block body came
 * back, and otherwise passes the request item to the error callback and then runs the supplied
 * runnable.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.BlockConversationRequestBody;
import com.bytedance.im.imcloud.proto.BlockStatus;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

public class SilentLiveGroupHandler extends IMBaseHandler<Boolean> {
    public SilentLiveGroupHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.BLOCK_CONVERSATION.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        // Always true, so this command does not go over the websocket path.
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        if (requestItem.isSuccess() && isSuccess(requestItem)) {
            callbackResult(true);
        } else {
            callbackError(requestItem);
            // Runs only on the failure path, after the error callback.
            runnable.run();
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem != null
                && requestItem.isSuccess()
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.block_conversation_body != null;
    }

    /**
     * block chooses BLOCK or UNBLOCK, and onlyNormal fills block_normal_only. conversation_id is
     * the short id in decimal, so 42 becomes "42".
     */
    public void setSilent(boolean onlyNormal, boolean block, long conversationShortId) {
        BlockConversationRequestBody body = new BlockConversationRequestBody.Builder()
                .block_normal_only(onlyNormal)
                .block_status(block ? BlockStatus.BLOCK : BlockStatus.UNBLOCK)
                .conv_short_id(conversationShortId)
                .conversation_id("" + conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .build();

        RequestBody requestBody = new RequestBody.Builder()
                .block_conversation_body(body)
                .build();

        sendRequest(requestBody);
    }
}
