/*
 * Joins the current user to a live (mass-chat) group by sending an add-participants request about
 * itself. All three join overloads feed one builder. Without selfInfo only the current user id is
 * sent; with selfInfo, one Participant carries alias, avatar, uid and ext. handleResponse() counts
 * the join as done only when status is OP_SUCCEED, a conversation is returned and no participant
 * failed. It then returns the converted conversation together with the server's last conversation
 * index in a JoinResult. Each join() returns whatever sendRequest returns.
 */
package com.bytedance.im.live.hanlder;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.ConversationAddParticipantsRequestBody;
import com.bytedance.im.imcloud.proto.ConversationAddParticipantsResponseBody;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Participant;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.MemberUpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinLiveGroupHandler extends IMBaseHandler<JoinLiveGroupHandler.JoinResult> {
    /**
     * Profile join; isDropReconnect is always false here.
     */
    public long join(long conversationShortId, MemberUpdateInfo selfInfo) {
        return join(conversationShortId, false, selfInfo);
    }

    /**
     * Plain join with no profile details; only the current user id is sent.
     */
    public long join(long conversationShortId, boolean isDropReconnect) {
        return join(conversationShortId, isDropReconnect, null);
    }

    public long join(long conversationShortId, boolean isDropReconnect, MemberUpdateInfo selfInfo) {
        // The numeric id in text form, e.g. 123 as "123", used both as conversation_id and as the
        // request parameter.
        String conversationId = conversationShortId + "";
        // 群聊参与者包含自己
        ConversationAddParticipantsRequestBody.Builder builder =
                new ConversationAddParticipantsRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversationShortId)
                        .conversation_type(IMEnum.ConversationType.MASS_CHAT)
                        .is_drop_reconnect(isDropReconnect);

        // Without profile info, participants holds exactly one id: the current user's.
        if (selfInfo == null) {
            List<Long> participants = new ArrayList<>();
            participants.add(BIMClient.getInstance().getCurrentUserID());
            builder.participants(participants);
        }else{
            List<Participant> participant_member_info = new ArrayList<>();
            Map<String,String> ext = new HashMap<>();
            // selfInfo's ext entries are copied into a new map, so adding "s:UserId" below leaves
            // selfInfo's own map unchanged.
            ext.putAll(selfInfo.getExt());
            // The string uid is added only when the client runs in string-uid mode and the
            // MemberUpdateInfo has a non-empty uidStr.
            if(BIMClient.getInstance().isUseStringUid() && !TextUtils.isEmpty(selfInfo.getUidStr())){
                ext.put("s:UserId",selfInfo.getUidStr());
            }
            participant_member_info.add(new Participant.Builder()
                    .alias(selfInfo.getAlias())
                    .avatar_url(selfInfo.getAvatarUrl())
                    .user_id(selfInfo.getUid())
                    .ext(ext)
                    .build());

            builder.participant_member_infos(participant_member_info);
        }

        ConversationAddParticipantsRequestBody body = builder.build();
        // The conversation id string is passed as the last request argument, and the value
        // sendRequest returns is what join() returns.
        return sendRequest(0, new RequestBody.Builder()
                .conversation_add_participants_body(body).build(), null, conversationId);
    }

    public JoinLiveGroupHandler(IRequestListener<JoinResult> listener) {
        super(IMCMD.ADD_CONVERSATION_PARTICIPANTS.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        // Transport success is checked first, then isSuccess() checks the protocol status and
        // requires the conversation.
        if (item.isSuccess() && this.isSuccess(item)) {
            ConversationAddParticipantsResponseBody body =
                    item.getResponse().body.conversation_add_participants_body;
            // A non-empty failed list turns the reply into an error, even though the status was
            // OP_SUCCEED.
            List<Long> failedList = body.failed_participants;
            if (failedList != null && !failedList.isEmpty()) {
                // 有参与者添加失败
                callbackError(item);
            } else {
                Conversation conversation = ConvertUtils.convert(0, null, body.conversation, 0L);
                // The server's now_last_conversation_index is stored as the JoinResult's
                // oldestIndexV2.
                callbackResult(new JoinResult(new BIMConversation(conversation), body.now_last_conversation_index),item);
            }
        } else {
            callbackError(item);
        }
        // The runnable runs after every outcome, once the listener has been called back.
        runnable.run();
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null
                && item.getResponse().body.conversation_add_participants_body != null
                && item.getResponse().body.conversation_add_participants_body.status != null
                && item.getResponse().body.conversation_add_participants_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                && item.getResponse().body.conversation_add_participants_body.conversation != null;
    }


    /**
     * Pairs the joined conversation with an index from the join reply.
     */
    public static class JoinResult {
        private BIMConversation conversation;
        private long oldestIndexV2;

        public JoinResult(BIMConversation conversation, Long oldestIndexV2) {
            this.conversation = conversation;
            // A null index from the server leaves oldestIndexV2 at 0.
            if (oldestIndexV2 != null) {
                this.oldestIndexV2 = oldestIndexV2;
            }
        }

        public BIMConversation getConversation() {
            return this.conversation;
        }

        public long getOldestIndexV2() {
            return this.oldestIndexV2;
        }
    }
}
