/*
 * Reads pages of friend command messages over HTTP and passes them to the listener as a
 * CmdFriendListResult, without storing anything locally. getLastCmdMessage asks for one message
 * starting from Long.MAX_VALUE in reverse order, while loadFromOldToNew pages forward from a given
 * index; both go through the private get. The response is handled on the calling thread, and a
 * missing or empty message list is reported as an empty result.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.FriendCommandMessage;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ListCommandMessageRequestBody;
import com.bytedance.im.imcloud.proto.ListCommandMessageResponseBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdFriendListResult;

import java.util.ArrayList;
import java.util.List;

public class FriendGetCmdMsgHandler extends IMBaseHandler<CmdFriendListResult> {

    private static final String TAG = "FriendGetCmdMsgHandler";

    public FriendGetCmdMsgHandler(IRequestListener<CmdFriendListResult> listener) {
        super(IMCMD.GET_FRIEND_COMMAND_MESSAGE.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * Cursor Long.MAX_VALUE, limit 1 and reverse true request a single message counted back from
     * the highest possible cursor.
     */
    public void getLastCmdMessage() {
        get(Long.MAX_VALUE, 1, true);
    }

    /**
     * Pages forward from idx with reverse false; the returned nextCursor is the value to pass as
     * idx for the next page.
     */
    public void loadFromOldToNew(long idx, long limit) {
        get(idx, limit, false);
    }

    private void get(long idx, long limit, boolean reverse) {
        IMLog.i(TAG, "FriendGetCmdMsgHandler get indexV2:" + idx + " limit:" + limit);
        ListCommandMessageRequestBody body = new ListCommandMessageRequestBody.Builder()
                .cursor(idx)
                .limit(limit)
                .reverse(reverse)
                .build();
        sendRequest(new RequestBody.Builder().list_command_message_request_body(body).build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            ListCommandMessageResponseBody body = item.getResponse().body.list_command_message_response_body;
            // Missing has_more or next_cursor fields default to false and 0.
            boolean hasMore = body.has_more == null ? false : body.has_more;
            long nextCursor = body.next_cursor == null ? 0 : body.next_cursor;
            List<FriendCommandMessage> actualResultList = body.messages;
            // A null or empty list collapses to a fixed result with cursor 0 and hasMore false,
            // dropping whatever cursor the server sent, so a caller paging forward stops here.
            if (actualResultList != null && !actualResultList.isEmpty()) {
                callbackResult(new CmdFriendListResult(nextCursor, hasMore, actualResultList));
            } else {
                callbackResult(new CmdFriendListResult(0, false, new ArrayList<>()));
            }
            IMLog.i(TAG,"FriendGetCmdMsgHandler success ");
        } else {
            IMLog.i(TAG,"FriendGetCmdMsgHandler failed server error code:"+item.getCode() + " status:" + item.getStatus());
            // Errors reach the listener through callbackError on the thread that called
            // handleResponse.
            callbackError(IMError.from(item));
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Also requires the command-message body, so handleResponse can read it without further
        // null checks.
        return requestItem != null
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.list_command_message_response_body != null
                && requestItem.isSuccess();
    }
}
