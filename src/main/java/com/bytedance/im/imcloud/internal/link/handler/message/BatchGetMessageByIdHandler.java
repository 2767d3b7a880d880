/*
 * Fetches a batch of messages from the server by their server message ids within one conversation.
 * doRequest builds the request body from the ids and the conversation's id, short id, type and
 * inbox type, and sends it without a callback or parameters. forceHttp returns true for this
 * command. handleResponse turns each returned MessageInfo into a Message, copies its status, and
 * passes the whole list to the listener, or reports an error when the body is missing.
 */
package com.bytedance.im.imcloud.internal.link.handler.message;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.GetMessagesByIdListRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageInfo;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据server_message_id批量拉取消息
 */
public class BatchGetMessageByIdHandler extends IMBaseHandler<List<Message>> {

    private boolean saveDB;

    /**
     * The listener receives the converted message list, or the failed request item.
     */
    public BatchGetMessageByIdHandler(IRequestListener<List<Message>> callback, boolean saveDB) {
        super(IMCMD.GET_MESSAGES_INFO_BY_SERVER_ID_LIST.getValue(), callback);
        this.saveDB = saveDB;
    }

    public void doRequest(List<Long> serverMessageIds, String conversationId, Long conversationShortId, Integer conversationType, Integer inboxType) {
        GetMessagesByIdListRequestBody getMessageRequestBody = new GetMessagesByIdListRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(conversationType)
                .server_message_id_list(serverMessageIds)
                .build();
        RequestBody body = new RequestBody.Builder().get_messages_by_server_id_list_body(getMessageRequestBody).build();
        // inboxType is unboxed here, so a null inboxType throws before anything is sent.
        sendRequest(inboxType.intValue(), body, null);
    }

    /**
     * Tells the base handler that this command should always be sent over HTTP.
     */
    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        if (requestItem.isSuccess() && isSuccess(requestItem)) {
            List<MessageInfo> infos = requestItem.getResponse().body.get_messages_by_id_list_body.msg_info_list;
            List<Message> messages = new ArrayList<>();
            // The result keeps the server's order. An empty msg_info_list gives an empty list that
            // is still delivered as a success.
            for (int i = 0; i < infos.size(); i++) {
                MessageInfo messageInfo = infos.get(i);
                Message message = ConvertUtils.convert(null, null, messageInfo.body);
                // Status comes from the MessageInfo wrapper, not from the message body, so it is
                // set after conversion.
                message.setMessageStatus(messageInfo.status);
                messages.add(message);
            }
            callbackResult(messages);
            return;
        }
        callbackError(requestItem);
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Unlike the upsert handlers, this also null-checks the item and its response. Success
        // needs only a non-null message list, not a status code.
        return requestItem != null
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.get_messages_by_id_list_body != null
                && requestItem.getResponse().body.get_messages_by_id_list_body.msg_info_list != null;
    }


}
