/*
 * Pings a live group and returns the first message in the reply together with the group's online
 * count. ping() records the conversation id and sends the ping request. handleResponse() converts
 * the first MessageBody, if there is one, using the client message id found in its ext, and pairs
 * it with online_count. The stored id appears only in log lines.
 */
package com.bytedance.im.live.hanlder;

import android.util.Pair;

import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.ConversationPingRequestBody;
import com.bytedance.im.imcloud.proto.ConversationPingResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;
import java.util.Map;

public class PingLiveGroupHandler extends IMBaseHandler<Pair<BIMMessage, Long>> {
    private static final String TAG = "PingLiveGroupHandler";
    /**
     * Set by ping() and read only for logging in handleResponse().
     */
    private long conversationShortId;

    public PingLiveGroupHandler(IRequestListener<Pair<BIMMessage, Long>> listener) {
        super(IMCMD.CONVERSATION_PING.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        IMLog.i(TAG, "ping handleResponse() conversationShortId:"+conversationShortId+" isSuccess: "+isSuccess(item));
        if (isSuccess(item)) {
            ConversationPingResponseBody body = item.getResponse().body.conversation_ping;
            List<MessageBody> messages = body.messages;
            if (messages != null && !messages.isEmpty()) {
                // Only the first message of the list is converted; any later ones are ignored.
                MessageBody messageBody = messages.get(0);
                Map<String, String> ext = messageBody.ext;
                // Stays null when ext is missing or has no "s:client_message_id" key, and is
                // passed to the converter that way.
                String clientMsgId = null;
                if (ext != null && ext.containsKey("s:client_message_id")) {
                    clientMsgId = ext.get("s:client_message_id");
                }
                Message message = ConvertUtils.convert(clientMsgId, null, messageBody, false, true);
                callbackResult(new Pair<>(new BIMMessage(message), body.online_count));
                return;
            } else {
                // An empty message list still counts as success: listeners get the online count
                // with no message.
                callbackResult(new Pair<BIMMessage, Long>(null, body.online_count));
                return;
            }
        }
        // Reached whenever isSuccess() fails.
        callbackError(IMError.from(item));
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // conversation_ping must be present; messages and online_count may still be null inside
        // it.
        return item != null
                && item.isSuccess()
                && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.conversation_ping != null;
    }

    public void ping(long conversationShortId) {
        this.conversationShortId = conversationShortId;
        IMLog.i(TAG, "ping start() conversationShortId:"+conversationShortId);
        ConversationPingRequestBody body = new ConversationPingRequestBody.Builder()
                .conversation_short_id(conversationShortId)
                .build();

        sendRequest(new RequestBody.Builder().conversation_ping(body).build());
    }
}
