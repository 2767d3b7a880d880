/*
 * Requests a ticket for a one-to-one conversation, identified by short ID and the peer's ID, using
 * the app ticket type. The returned ticket string goes to the base callback, and each reply is
 * monitored with its outcome after the callback runs.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.GetTicketRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.TicketType;

/**
 * @Description 获取单聊临时会话凭证
 */
public class GetConversationTicketHandler extends IMBaseHandler<String> {

    public GetConversationTicketHandler() {
        super(IMCMD.GET_TICKET.getValue());
    }

    public GetConversationTicketHandler(IRequestListener<String> callback) {
        super(IMCMD.GET_TICKET.getValue(), callback);
    }

    public void getTicket(int inboxType, long shortID, long toID) {
        GetTicketRequestBody getTicketRequestBody = new GetTicketRequestBody.Builder()
                .conversation_short_id(shortID).conversation_type(ConversationType.ONE_TO_ONE_CHAT)
                .ticket_type(TicketType.TICKET_TYPE_APP).to_id(toID).build();
        RequestBody requestBody = new RequestBody.Builder().get_ticket_body(getTicketRequestBody).build();
        sendRequest(inboxType, requestBody, null, new Object[0]);
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable runnable) {
        // isSuccess checks only that the ticket body exists. A body without a ticket value
        // therefore reaches callbackResult as null.
        boolean isSuccess = false;
        if (item.isSuccess() && isSuccess(item)) {
            String ticket = item.getResponse().body.get_ticket_body.ticket;
            callbackResult(ticket);
            isSuccess = true;
        } else {
            callbackError(item);
        }
        // Recorded after the callback in both branches, with the same success flag the caller saw.
        IMMonitor.wrapMonitor(item, isSuccess).monitor();
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null && item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.get_ticket_body != null;
    }
}
