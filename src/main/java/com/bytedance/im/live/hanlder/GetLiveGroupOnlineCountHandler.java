/*
 * Fetches the online member count of one live group. get() stores the conversation id and sends a
 * batch count request that holds only that id. handleResponse() looks the count up under the same
 * id in the returned map. It passes the count to callbackResult, or reports an error when the id
 * is missing.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.BatchGetConversationOnlineCountRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.Collections;
import java.util.Map;

public class GetLiveGroupOnlineCountHandler extends IMBaseHandler<Long> {
    /**
     * Set by get() and used as the lookup key in handleResponse(); the reply is matched against
     * the latest get() call.
     */
    private long conversationShortId;

    public GetLiveGroupOnlineCountHandler(IRequestListener<Long> listener) {
        super(IMCMD.BATCH_GET_CONVERSATION_ONLINE_COUNTS.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(long conversationShortId) {
        this.conversationShortId = conversationShortId;
        // The batch request type is given a single-element list, so the reply map is expected to
        // hold at most this one id.
        BatchGetConversationOnlineCountRequestBody body =
                new BatchGetConversationOnlineCountRequestBody.Builder()
                        .conversation_short_ids(Collections.singletonList(conversationShortId))
                        .build();
        sendRequest(new RequestBody.Builder()
                .conversation_online_count(body)
                .build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            Map<Long, Long> onlineCounts = item.getResponse().body.conversation_online_count_response_body.conversation_online_counts;
            // The id must be present as a key; a reply such as {456: 10} for a request about 123
            // falls through to callbackError.
            if (onlineCounts != null && onlineCounts.containsKey(conversationShortId)) {
                callbackResult(onlineCounts.get(conversationShortId));
                return;
            }
        }
        // Unlike the other handlers here, the raw RequestItem goes to callbackError, not an
        // IMError built from it.
        callbackError(item);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // This check also requires the counts map to be non-null, so the null test in
        // handleResponse() is already guaranteed when it runs.
        return item != null
                && item.getResponse() != null
                && item.isSuccess()
                && item.getResponse().body != null
                && item.getResponse().body.conversation_online_count_response_body != null
                && item.getResponse().body.conversation_online_count_response_body.conversation_online_counts != null;
    }
}
