/*
 * Asks the server for per-member presence details in a mass-chat group and turns the reply into a
 * list of BIMLiveMemberOnlineInfo for the listener. get() builds the request from numeric uids
 * plus string uids, which travel as JSON in the ext map. It stores the conversation id in a field
 * and sends the request. handleResponse() later reads that field to tag every converted member, so
 * each reply carries the id from the latest get() call on this instance. isSuccess() guards the
 * response chain that handleResponse() dereferences.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.GetMassConversationMemberInfoRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MemberInfo;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.utils.Lists;
import com.bytedance.im.live.api.model.BIMLiveMemberOnlineInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetLiveGroupOnLineInfoHandler extends IMBaseHandler<List<BIMLiveMemberOnlineInfo>> {
    private static final String TAG = "GetLiveGroupOnLineInfoHandler";
    /**
     * Written by get() and read by handleResponse(); it links a reply back to its conversation.
     */
    private long conversationShortId;

    public GetLiveGroupOnLineInfoHandler(IRequestListener<List<BIMLiveMemberOnlineInfo>> listener) {
        super(IMCMD.GET_MASS_CONVERSATION_MEMBER_INFO.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(long conversationShortId, List<Long> uidList, List<String> uidStrList) {
        // When both lists are null or empty, get() only logs and returns, so no request is sent
        // and the listener gets neither a result nor an error.
        if (Lists.isEmpty(uidList) && Lists.isEmpty(uidStrList)) {
            IMLog.i(TAG, "uidList and uidStrList is null!");
            return;
        }
        // Only string uids may have been given; swapping null for an empty list keeps the
        // builder's user_id non-null.
        if (uidList == null) {
            uidList = new ArrayList<>();
        }

        Map<String, String> ext = new HashMap<>();
        // String uids go as one JSON array in ext under "s:UserId", so ["a","b"] is sent as the
        // text ["a","b"] alongside the numeric list.
        if (uidStrList != null && !uidStrList.isEmpty()) {
            String jsonUidStrList = new Gson().toJson(uidStrList);
            ext.put("s:UserId", jsonUidStrList);
        }

        // Stored before sending so that handleResponse() can label members with this id.
        this.conversationShortId = conversationShortId;
        GetMassConversationMemberInfoRequestBody getMassConversationMemberInfoRequestBody =
                new GetMassConversationMemberInfoRequestBody.Builder()
                        .conversation_short_id(conversationShortId)
                        .conversation_type(ConversationType.MASS_CHAT.getValue())
                        .user_id(uidList)
                        .ext(ext)
                        .build();
        sendRequest(new RequestBody.Builder()
                .mass_conversation_member_info(getMassConversationMemberInfoRequestBody)
                .build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            List<BIMLiveMemberOnlineInfo> onlineMembers = new ArrayList<>();
            // The map is keyed by numeric user id; only its values are used, since each MemberInfo
            // carries its own user_id.
            Map<Long, MemberInfo> resultMemberInfos = item.getResponse().body.member_info_response_body.member_infos;
            if (resultMemberInfos != null) {
                Iterator<Map.Entry<Long, MemberInfo>> resultMemberIterator = resultMemberInfos.entrySet().iterator();
                while (resultMemberIterator.hasNext()) {
                    Map.Entry<Long, MemberInfo> entry = resultMemberIterator.next();
                    MemberInfo member = entry.getValue();
                    // Null map values are skipped rather than added as empty entries.
                    if (member != null) {
                        // The participant is converted against the conversation id as a string, so
                        // id 123 becomes "123".
                        Member participant = ConvertUtils.convert(conversationShortId + "", member.participant);
                        BIMLiveMemberOnlineInfo memberOnlineInfo = new BIMLiveMemberOnlineInfo(
                                conversationShortId,
                                member.is_in_conversation,
                                member.user_id,
                                member.create_time,
                                member.ping_time,
                                new BIMMember(participant));
                        onlineMembers.add(memberOnlineInfo);
                    }
                }
            }
            // An empty list is reported through callbackError, even when the server answered
            // successfully. This covers a null map, and a map holding only null values.
            if (!onlineMembers.isEmpty()) {
                callbackResult(onlineMembers);
                return;
            }
        }
        callbackError(IMError.from(item));
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Every link up to member_info_response_body is checked, so handleResponse() can read
        // member_infos without further null checks.
        return item != null
                && item.isSuccess()
                && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.member_info_response_body != null;
    }
}
