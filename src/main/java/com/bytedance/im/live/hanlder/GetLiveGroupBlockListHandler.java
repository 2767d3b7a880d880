/*
 * Fetches one page of a mass-chat group's block list over HTTP and delivers it as a
 * BIMLiveMemberListResult with a has-more flag and the next cursor. get stores the conversation
 * short id in a field before sending, because handleResponse needs it to label the converted
 * members. That field is the only state shared between the two calls. Calling get again before the
 * earlier reply is handled overwrites it, so the earlier reply would be labelled with the newer
 * id.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.BlockAction;
import com.bytedance.im.imcloud.proto.ConversationGetBlockMemberListRequestBody;
import com.bytedance.im.imcloud.proto.ConversationGetBlockMemberListResponseBody;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.BIMLiveMemberListResult;
import com.bytedance.im.live.utils.BIMLiveUtils;

import java.util.List;

public class GetLiveGroupBlockListHandler extends IMBaseHandler<BIMLiveMemberListResult> {

    /**
     * Written by get and read by handleResponse, which passes it as a string to
     * ConvertUtils.convert.
     */
    private long conversationShortId;

    public GetLiveGroupBlockListHandler(IRequestListener<BIMLiveMemberListResult> listener) {
        super(IMCMD.CONVERSATION_GET_BLOCK_MEMBER_LIST.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * cursor and limit are sent unchanged with no clamping; blockAction is passed through as the
     * block_action field, and the conversation type is fixed to MASS_CHAT.
     */
    public void get(long conversationShortId, long cursor, long limit, BlockAction blockAction) {
        this.conversationShortId = conversationShortId;
        ConversationGetBlockMemberListRequestBody requestBody = new ConversationGetBlockMemberListRequestBody.Builder()
                .conversation_short_id(conversationShortId)
                .block_action(blockAction)
                .cursor(cursor)
                .conv_type(ConversationType.MASS_CHAT)
                .limit(limit)
                .build();
        sendRequest(new RequestBody.Builder().conversation_get_block_member_list(requestBody).build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable task) {
        BIMLiveMemberListResult memberListResult;
        boolean success = isSuccess(item);
        if (success) {
            ConversationGetBlockMemberListResponseBody responseBody = item.getResponse().body.conversation_get_block_member_list;
            List blockMemberList = responseBody.block_member_list;
            // The short id becomes its decimal string, for example 987 becomes "987", and serves
            // as the conversation id for the converted members.
            List<Member> memberList = ConvertUtils.convert(conversationShortId + "", blockMemberList);
            // has_more and next_cursor are copied from the reply unchanged into the result.
            memberListResult = new BIMLiveMemberListResult(BIMLiveUtils.wrapperMember(memberList), responseBody.has_more, responseBody.next_cursor);
            callbackResult(memberListResult);
        } else {
            callbackError(item);
        }
    }

    /**
     * Requires a non-null block_member_list as well as every enclosing layer, so an empty list
     * counts as success but an absent list is reported as an error.
     */
    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null
                && item.isSuccess()
                && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.conversation_get_block_member_list != null
                && item.getResponse().body.conversation_get_block_member_list.block_member_list != null;
    }
}
