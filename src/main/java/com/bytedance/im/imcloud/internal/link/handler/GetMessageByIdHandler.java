/*
 * Sends a fetch request for one message by its server id and converts the first entry of the reply
 * into a Message for the listener. Both get overloads funnel into doRequest. The conversation
 * overload fills in the conversation id, type and inbox, while the short-id overload leaves the id
 * and type null and uses inbox 0. Success requires the reply's message list to be non-empty with a
 * body in its first entry.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.GetMessageByIdRequestBody;
import com.bytedance.im.imcloud.proto.GetMessagesByIdListResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

/**
 * Fetches one message by its server id. The server answers with a one-entry message info list;
 * the message is handed to the listener without being stored.
 */
public class GetMessageByIdHandler extends IMBaseHandler<Message> {

    public GetMessageByIdHandler(IRequestListener<Message> listener) {
        super(IMCMD.GET_MESSAGE_BY_ID.getValue(), listener);
    }

    /**
     * Only the short id identifies the conversation here, and the request goes over inbox 0.
     */
    public void get(long serverId, long conversationShortId) {
        doRequest(serverId, null, conversationShortId, null, 0);
    }

    /**
     * conversation must not be null, because its id, short id, type and inbox are read directly.
     */
    public void get(long serverId, Conversation conversation) {
        doRequest(serverId, conversation.getConversationId(), conversation.getConversationShortId(),
                conversation.getConversationType(), conversation.getInboxType());
    }

    public void doRequest(long serverId, String conversationId, long conversationShortId, Integer conversationType, int inboxType) {
        GetMessageByIdRequestBody body = new GetMessageByIdRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(conversationType)
                .server_message_id(serverId)
                .build();
        sendRequest(inboxType, new RequestBody.Builder().get_message_by_id_body(body).build(), null);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // The reply is read from the messages-by-id-list body, not from a single-message body.
        GetMessagesByIdListResponseBody body = item.getResponse().body == null ? null : item.getResponse().body.get_messages_by_id_list_body;
        // Only index 0 is checked, and handleResponse also ignores any further entries.
        return body != null && !body.msg_info_list.isEmpty() && body.msg_info_list.get(0).body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            // The Message is built from the first entry's body alone.
            callbackResult(ConvertUtils.convert(null, null, item.getResponse().body.get_messages_by_id_list_body.msg_info_list.get(0).body));
        } else {
            callbackError(item);
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, success).monitor();
    }
}
