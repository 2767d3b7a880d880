/*
 * Sets one role for a batch of live-group members with a MASS_CHAT
 * BATCH_UPDATE_CONVERSATION_PARTICIPANT request, always over HTTP. changeRole puts numeric member
 * ids and string member ids in separate places in the request and sends it. handleResponse reports
 * true only when the server lists no failed participants, and otherwise passes the request item as
 * an error.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantRequestBody;
import com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantResponseBody;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpdateConversationParticipantResult;
import com.bytedance.im.imcloud.utils.Lists;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群设置为群管理员/取消群管理员
 */
public class UpdateLiveGroupBatchMemberHandler extends IMBaseHandler<Boolean> {
    public UpdateLiveGroupBatchMemberHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.BATCH_UPDATE_CONVERSATION_PARTICIPANT.getValue(), listener);
    }

    /**
     * The same role applies to every listed member. A null or empty list leaves its field unset.
     * String ids are JSON-encoded under "s:Participants", so ["a","b"] becomes ["a","b"] as a
     * single JSON string. conversation_id is the short id in decimal.
     */
    public void changeRole(long conversationShortId, List<Long> participants, List<String> uuidParticipants, int role) {

        BatchUpdateConversationParticipantRequestBody.Builder builder = new BatchUpdateConversationParticipantRequestBody.Builder()
                .conversation_id("" + conversationShortId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .role(role);
        if (!Lists.isEmpty(participants)) {
            builder.participants(participants);
        }
        if(!Lists.isEmpty(uuidParticipants)){
            Map<String, String> ext = new HashMap<>();
            ext.put("s:Participants",new Gson().toJson(uuidParticipants));
            builder.ext(ext);
        }

        RequestBody requestBody = new RequestBody.Builder()
                .batch_update_conversation_participant_body(builder.build())
                .build();


        sendRequest(requestBody);
    }

    @Override
    public boolean forceHttp() {
        // Always true, so the request is sent over HTTP.
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        if (isSuccess(requestItem)) {
            BatchUpdateConversationParticipantResponseBody response = requestItem.getResponse().body.batch_update_conversation_participant_body;
            List<UpdateConversationParticipantResult> updateConversationParticipantResults = response.success_participants;
            List<Long> failedParticipants = response.failed_participants;
            // A single failed participant turns the whole batch into an error, even if others
            // succeeded. success_participants is read but does not affect the result.
            if (failedParticipants == null || failedParticipants.isEmpty()) {
                callbackResult(true);
            } else {
                callbackError(requestItem);
            }
        } else {
            callbackError(requestItem);
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Success needs a successful request item and a batch-update body in the response.
        return requestItem != null
                && requestItem.isSuccess()
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.batch_update_conversation_participant_body != null;
    }

}
