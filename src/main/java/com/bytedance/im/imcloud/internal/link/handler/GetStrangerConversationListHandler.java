/*
 * Fetches one page of stranger conversations for an inbox over HTTP and hands the converted list,
 * next cursor and has-more flag to a paging listener. `get` builds and sends the request. The
 * shared response flow in `IMBaseHandler` later calls `handleResponse`, which relies on
 * `isSuccess` to confirm the response body is present before reading it. On failure it reports an
 * error instead. Either way the outcome is recorded with `IMMonitor`.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IPageRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.GetStrangerConversationListRequestBody;
import com.bytedance.im.imcloud.proto.GetStrangerConversationListResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;

public class GetStrangerConversationListHandler extends IMBaseHandler<List<Conversation>> {
    public GetStrangerConversationListHandler(IPageRequestListener<List<Conversation>> listener) {
        super(IMCMD.GET_STRANGER_CONVERSATION_LIST.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(int inbox, long cursor, long count) {
        // A count of zero or below falls back to a page size of 50, so get(inbox, 0, 0) asks for
        // 50 conversations, while a count of 20 is sent as 20.
        final long realCount = (count <= 0) ? 50 : count;
        GetStrangerConversationListRequestBody body = new GetStrangerConversationListRequestBody.Builder()
                .count(realCount)
                .cursor(cursor)
                .show_total_unread(cursor == 0)
                .build();

        RequestBody requestBody = new RequestBody.Builder()
                .get_stranger_conversation_body(body)
                .build();
        sendRequest(inbox, requestBody, null);
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable defaultHandler) {
        // Both the transport result and the presence of the stranger conversation body must hold
        // before the body is dereferenced.
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            GetStrangerConversationListResponseBody body = item.getResponse().body.get_stranger_conversation_body;
            List<Conversation> conversations = ConvertUtils.convertStrangerConversationList(body.conversation_list);

            // A missing next_cursor is reported as -1, and a missing has_more as false.
            long nextCursor = body.next_cursor != null ? body.next_cursor : -1;
            boolean hasMore = body.has_more != null && body.has_more;
            callbackResult(conversations, nextCursor, hasMore);
            IMMonitor.wrapMonitor(item, true).monitor();
        } else {
            IMMonitor.wrapMonitor(item, false).monitor();
            callbackError(item);
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.get_stranger_conversation_body != null;
    }
}
