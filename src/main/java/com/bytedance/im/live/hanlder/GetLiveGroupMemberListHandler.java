/*
 * Fetches one page of a mass-chat group's participants over HTTP and returns them as a
 * BIMLiveMemberListResult. get clamps a negative cursor to 0 and passes the short id to
 * sendRequest as an extra parameter. handleResponse reads that id back from item.getParams() to
 * label the converted members, so unlike the block-list handler no instance field carries it
 * between the calls.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationParticipantsListRequestBody;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ParticipantsPage;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.BIMLiveMemberListResult;
import com.bytedance.im.live.utils.BIMLiveUtils;

import java.util.List;

public class GetLiveGroupMemberListHandler extends IMBaseHandler<BIMLiveMemberListResult> {

    public GetLiveGroupMemberListHandler(IRequestListener<BIMLiveMemberListResult> listener) {
        super(IMCMD.CONVERSATION_PARTICIPANTS_LIST.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * Returns the value from sendRequest; for example, cursor -1 becomes 0, while 0 and positive
     * cursors pass through, and limit is sent unchanged.
     */
    public long get(long conversationShortId, long cursor, int limit) {
        if (cursor < 0) {
            cursor = 0L;
        }
        ConversationParticipantsListRequestBody body = new ConversationParticipantsListRequestBody.Builder()
                .conversation_id("" + conversationShortId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .cursor(cursor)
                .limit(limit)
                .build();

        // The trailing conversationShortId is the value handleResponse reads back as
        // item.getParams()[0].
        return sendRequest(new RequestBody.Builder().conversation_participants_body(body).build(), conversationShortId);
    }

    @Override
    public void handleResponse(RequestItem item, Runnable task) {
        BIMLiveMemberListResult memberListResult;

        boolean success = isSuccess(item);
        if (success) {
            ParticipantsPage participantsPage = item.getResponse().body.conversation_participants_body.participants_page;
            // Concatenating the stored parameter with "" gives its string form; for example, 77
            // becomes "77", which is used as the conversation id for each member.
            List<Member> memberList = ConvertUtils.convert(item.getParams()[0] + "", participantsPage.participants);
            // has_more and cursor from the participants page go straight into the result so the
            // caller can request the following page.
            memberListResult = new BIMLiveMemberListResult(BIMLiveUtils.wrapperMember(memberList), participantsPage.has_more, participantsPage.cursor);
            callbackResult(memberListResult);
        } else {
            callbackError(IMError.from(item));
        }
    }

    /**
     * Requires a participants page but does not check the participants list inside it.
     */
    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null
                && item.isSuccess()
                && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.conversation_participants_body != null
                && item.getResponse().body.conversation_participants_body.participants_page != null;
    }
}
