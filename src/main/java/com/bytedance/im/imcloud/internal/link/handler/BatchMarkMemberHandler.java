/*
 * Builds one batch-mark request for a mass-chat conversation and sends it over HTTP. It then turns
 * the server's list of failed uids into BIMLiveGroupMarkMemberFailedInfo objects for the listener.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.proto.BatchMarkConversationParticipantRequestBody;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkAction;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.utils.Lists;
import com.bytedance.im.live.api.enmus.BIMLiveGroupMarkTypeAction;
import com.bytedance.im.live.api.model.BIMLiveGroupMarkMemberFailedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds mark types to members of a live group, or deletes them; the result lists the members the
 * server could not mark.
 */
public class BatchMarkMemberHandler extends IMBaseHandler<List<BIMLiveGroupMarkMemberFailedInfo>> {

    public BatchMarkMemberHandler(IRequestListener<List<BIMLiveGroupMarkMemberFailedInfo>> listener) {
        super(IMCMD.BATCH_MARK_CONVERSATION_PARTICIPANT.getValue(), listener);
    }

    /**
     * The request carries numeric uids only: string uids are logged and not sent.
     */
    public void mark(long conversationShortId, List<Long> uids, List<String> uidStrs, List<String> markTypes,
                     BIMLiveGroupMarkTypeAction action) {
        // The conversation type is fixed to MASS_CHAT, and any action other than DELETE, null
        // included, becomes ADD. The mark types are sent as given.
        BatchMarkConversationParticipantRequestBody.Builder builder = new BatchMarkConversationParticipantRequestBody.Builder()
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .mark_action(action == BIMLiveGroupMarkTypeAction.DELETE ? MarkAction.DELETE : MarkAction.ADD)
                .mark_types(markTypes);
        // Participants are set only for a non-empty uid list, so a call with no numeric uids sends
        // a request without participants.
        if (!Lists.isEmpty(uids)) {
            builder.participants(uids);
        }
        if (!Lists.isEmpty(uidStrs)) {
            IMLog.i("BatchMarkMemberHandler", "string uids not sent: " + uidStrs);
        }
        sendRequest(new RequestBody.Builder().batch_mark_conversation_participant_body(builder.build()).build());
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        // On failure only the error callback runs; defaultHandler is not invoked on either path.
        if (!isSuccess(item)) {
            callbackError(item);
            return;
        }
        List<BIMLiveGroupMarkMemberFailedInfo> failed = new ArrayList<>();
        List<Long> failedUids = item.getResponse().body.batch_mark_conversation_participant_body.failed_participants;
        // A null failed list gives the listener an empty list, so the result passed on is never
        // null.
        if (failedUids != null) {
            for (Long uid : failedUids) {
                failed.add(new BIMLiveGroupMarkMemberFailedInfo(uid));
            }
        }
        callbackResult(failed);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // This also checks item for null and folds in item.isSuccess(), so handleResponse needs
        // only this one test.
        return item != null && item.isSuccess() && item.getResponse().body != null
                && item.getResponse().body.batch_mark_conversation_participant_body != null;
    }
}
