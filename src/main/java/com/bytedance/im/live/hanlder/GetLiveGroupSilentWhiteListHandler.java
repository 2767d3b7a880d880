/*
 * Pages through the silent whitelist of a live group. get() sends a cursor and limit request and
 * attaches the conversation id as a string request parameter. handleResponse() reads that id back
 * from the RequestItem, converts the white members under it and wraps them as BIMMember. It
 * returns them with has_more and next_cursor so the caller can ask for the next page. No field
 * holds state, so each reply is tied to its own request through its parameters.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.GetBlockConversationWhiteMemberListRequestBody;
import com.bytedance.im.imcloud.proto.GetBlockConversationWhiteMemberListResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.BIMLiveMemberListResult;
import com.bytedance.im.live.utils.BIMLiveUtils;

import java.util.List;

public class GetLiveGroupSilentWhiteListHandler extends IMBaseHandler<BIMLiveMemberListResult> {


    public GetLiveGroupSilentWhiteListHandler(IRequestListener<BIMLiveMemberListResult> listener) {
        super(IMCMD.GET_BLOCK_CONVERSATION_WHITE_MEMBER_LIST.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(long conversationShortId, long cursor, long count) {
        // A negative cursor is clamped to 0, so -5 starts from the first page; count is passed
        // through unchecked.
        if (cursor < 0) {
            cursor = 0;
        }
        GetBlockConversationWhiteMemberListRequestBody body =
                new GetBlockConversationWhiteMemberListRequestBody.Builder()
                        .conversation_short_id(conversationShortId)
                        .cursor(cursor)
                        .limit(count)
                        .build();
        // The conversation id is attached as a String parameter, and handleResponse() reads it
        // back as getParams()[0].
        sendRequest(new RequestBody.Builder()
                .get_block_conversation_white_member_list_request_body(body)
                .build(), conversationShortId + "");
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            GetBlockConversationWhiteMemberListResponseBody body = item.getResponse().body.get_block_conversation_white_member_list_response_body;
            // getParams()[0] is the id string passed in get(); the white members are converted
            // against it and then wrapped as BIMMember.
            List<BIMMember> result = BIMLiveUtils.wrapperMember(ConvertUtils.convert(item.getParams()[0]+"", body.white_member_list));
            // next_cursor is handed back unchanged, to be passed as the cursor of the next get()
            // call while has_more is true.
            callbackResult(new BIMLiveMemberListResult(result, body.has_more, body.next_cursor));
            return;
        }
        callbackError(IMError.from(item));
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Only the response body is required to be present; white_member_list, has_more and
        // next_cursor are passed on as received.
        return item != null
                && item.isSuccess()
                && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.get_block_conversation_white_member_list_response_body != null;
    }
}
