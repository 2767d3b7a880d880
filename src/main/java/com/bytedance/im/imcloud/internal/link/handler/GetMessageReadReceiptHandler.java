/*
 * Turns a batch of messages into one read-status request and pairs the server's answers back with
 * the original message objects. get collects the server ids, takes the conversation from the first
 * message and attaches the message list to the request as a parameter. handleResponse gets that
 * list back from the request item and matches each returned entry to it by server message id.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageReadReceipt;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.proto.GetMessageReadRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageRead;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks which members have read some messages of one conversation (that of the first message).
 * The listener gets a receipt for each message the server answered for.
 */
public class GetMessageReadReceiptHandler extends IMBaseHandler<List<BIMMessageReadReceipt>> {

    public GetMessageReadReceiptHandler(IRequestListener<List<BIMMessageReadReceipt>> listener) {
        super(IMCMD.GET_MESSAGE_READ.getValue(), listener);
    }

    /**
     * messages must not be empty, because messages.get(0) throws IndexOutOfBoundsException on an
     * empty list. Every id is sent under the first message's conversation short id and type.
     */
    public void get(List<BIMMessage> messages) {
        List<Long> ids = new ArrayList<>();
        for (BIMMessage message : messages) {
            ids.add(message.getServerMsgId());
        }
        BIMMessage first = messages.get(0);
        GetMessageReadRequestBody body = new GetMessageReadRequestBody.Builder()
                .conversation_short_id(first.getConversationShortID())
                .conversation_type(first.getMessage().getConversationType())
                .message_ids(ids)
                .build();
        // The list travels with the request as params[0], so the response can build receipts
        // against the caller's own objects.
        sendRequest(0, new RequestBody.Builder().get_message_read_body(body).build(), null, messages);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.get_message_read_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            List<BIMMessage> messages = (List<BIMMessage>) item.getParams()[0];
            List<BIMMessageReadReceipt> receipts = new ArrayList<>();
            // Matching is a nested loop over entries and messages. A message listed twice yields
            // two receipts, and an entry with a null id matches nothing. Example: if ids 7 and 9
            // are sent and the server answers only for 9, the result holds one receipt, for
            // message 9.
            for (MessageRead read : item.getResponse().body.get_message_read_body.message_read) {
                for (BIMMessage message : messages) {
                    if (read.message_id != null && read.message_id == message.getServerMsgId()) {
                        BIMMessageReadReceipt receipt = new BIMMessageReadReceipt();
                        receipt.setConversationId(message.getConversationID());
                        receipt.setMessage(message);
                        receipt.setReadMemberUidList(read.read_uids);
                        receipts.add(receipt);
                    }
                }
            }
            callbackResult(receipts);
        } else {
            callbackError(item);
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, success).monitor();
    }
}
