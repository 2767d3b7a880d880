/*
 * changeRole loads the conversation from the local store on a worker task, then sends one
 * batch-update request with its short id, type and inbox. The conversation id, uid list, role and
 * type go with it as request parameters, in that order. handleResponse reads them back by position
 * and drops the uids the server listed as failed. A worker task then sets the role on the stored
 * members left and saves them, after which member observers and the listener are told. Both the
 * failure and success paths run doneCall and report to the monitor.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantRequestBody;
import com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Gives several members of a conversation one role. The stored members the server did not reject
 * take the role; the listener gets the server's answer with its failures.
 */
public class BatchUpdateMemberHandler extends IMBaseHandler<BatchUpdateConversationParticipantResponseBody> {

    public BatchUpdateMemberHandler(IRequestListener<BatchUpdateConversationParticipantResponseBody> listener) {
        super(IMCMD.BATCH_UPDATE_CONVERSATION_PARTICIPANT.getValue(), listener);
    }

    public void changeRole(final String conversationId, final List<Long> uids, final int role, final Map<String, String> ext) {
        // An empty or null uid list fails at once, without touching the store or the network.
        if (uids == null || uids.isEmpty()) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            return;
        }
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // The stored conversation is required because its short id, type and inbox type go
                // into the request.
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                BatchUpdateConversationParticipantRequestBody.Builder body = new BatchUpdateConversationParticipantRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .participants(new ArrayList<>(uids))
                        .role(role);
                if (ext != null) {
                    body.ext(ext);
                }
                // The parameter order here (id, uids, role, type) must match the indexes that
                // handleResponse reads.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().batch_update_conversation_participant_body(body.build()).build(),
                        null, conversationId, uids, role, conversation.getConversationType());
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.batch_update_conversation_participant_body != null;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        if (!(item.isSuccess() && isSuccess(item))) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final BatchUpdateConversationParticipantResponseBody response = item.getResponse().body.batch_update_conversation_participant_body;
        final String conversationId = (String) item.getParams()[0];
        // A copy, so removeAll leaves the caller's list alone. For uids 1, 2 and 3 with 2 failed,
        // members 1 and 3 are looked up and updated.
        final List<Long> uids = new ArrayList<>((List<Long>) item.getParams()[1]);
        final int role = (Integer) item.getParams()[2];
        final int conversationType = (Integer) item.getParams()[3];
        uids.removeAll(response.failed_participants);
        Task.execute(new ITaskRunnable<List<Member>>() {
            @Override
            public List<Member> onRun() {
                // The role is set on the loaded members, which are written back in one
                // insertOrUpdateMember call using the conversation type from the request.
                List<Member> members = IMConversationMemberDao.getMemberList(conversationId, uids);
                if (members != null) {
                    for (Member member : members) {
                        member.setRole(role);
                    }
                    IMConversationMemberDao.insertOrUpdateMember(conversationId, conversationType, members);
                }
                return members;
            }
        }, new ITaskCallback<List<Member>>() {
            @Override
            public void onCallback(List<Member> members) {
                // Observers hear only about a non-empty member list, while the listener always
                // gets the full response, failed_participants included.
                if (members != null && !members.isEmpty()) {
                    ObserverUtils.inst().onUpdateMembers(members);
                }
                callbackResult(response);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
