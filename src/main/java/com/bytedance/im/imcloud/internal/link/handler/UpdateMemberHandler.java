/*
 * Sends an update-participant request that changes either the role or the alias of one user in a
 * stored conversation, then applies the accepted change to the local member table. changeRole and
 * changeAlias both go through update, which first loads the conversation to get its short id, type
 * and inbox type; if the conversation is not stored, no request is sent. The trailing values given
 * to sendRequest come back as the item's params in handleResponse, which reads them by position.
 * It then upserts the member and notifies observers before the listener.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpdateConversationParticipantRequestBody;

import java.util.Collections;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Changes one member's role or alias in a conversation. Once accepted, the stored member is
 * updated (or created) and handed to the listener.
 */
public class UpdateMemberHandler extends IMBaseHandler<Member> {

    public UpdateMemberHandler() {
        super(IMCMD.UPDATE_CONVERSATION_PARTICIPANT.getValue());
    }

    public UpdateMemberHandler(IRequestListener<Member> listener) {
        super(IMCMD.UPDATE_CONVERSATION_PARTICIPANT.getValue(), listener);
    }

    /**
     * Alias is passed as null, so only the role is applied to the stored member when the response
     * arrives.
     */
    public void changeRole(String conversationId, long uid, int role, Map<String, String> ext, RequestCallback callback) {
        update(conversationId, uid, role, null, ext, callback);
    }

    public void changeAlias(String conversationId, long uid, String alias, Map<String, String> ext, RequestCallback callback) {
        update(conversationId, uid, null, alias, ext, callback);
    }

    /**
     * From the two public callers exactly one of role and alias is non-null. The null one leaves
     * the stored member's value untouched in handleResponse.
     */
    private void update(final String conversationId, final long uid, final Integer role, final String alias,
                        final Map<String, String> ext, final RequestCallback callback) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // A conversation missing from local storage fails through the listener before any
                // request is built. The given callback is not invoked on this path.
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                UpdateConversationParticipantRequestBody.Builder body = new UpdateConversationParticipantRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .user_id(uid)
                        .role(role)
                        .alias(alias);
                // Ext is optional; a null map leaves the builder's ext field unset.
                if (ext != null) {
                    body.ext(ext);
                }
                // The five values after callback are cast back by handleResponse as params 0 to 4.
                // Their order and boxed types (String, Long, Integer, String, Integer) must stay
                // in step with those casts.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().update_conversation_participant_body(body.build()).build(),
                        callback, conversationId, uid, role, alias, conversation.getConversationType());
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        // Only the item's own result decides failure here. On failure the listener gets the error,
        // doneCall runs and the monitor records false, and nothing is written locally.
        if (!item.isSuccess()) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final String conversationId = (String) item.getParams()[0];
        final long uid = (Long) item.getParams()[1];
        final Integer role = (Integer) item.getParams()[2];
        final String alias = (String) item.getParams()[3];
        final int conversationType = (Integer) item.getParams()[4];
        Task.execute(new ITaskRunnable<Member>() {
            @Override
            public Member onRun() {
                // Members are keyed by uid as a string, so the long is converted for the lookup. A
                // missing row is created with conversation id, type and uid before the changed
                // field is set. For example, changeAlias on an unknown member stores a new member
                // whose only other set field is the alias.
                Member member = IMConversationMemberDao.queryMember(conversationId, String.valueOf(uid));
                if (member == null) {
                    member = new Member();
                    member.setConversationId(conversationId);
                    member.setConversationType(conversationType);
                    member.setUid(uid);
                }
                if (role != null) {
                    member.setRole(role);
                }
                if (alias != null) {
                    member.setAlias(alias);
                }
                // The DAO takes a batch, so the single member is wrapped in a one-element list.
                IMConversationMemberDao.insertOrUpdateMember(conversationId, conversationType, Collections.singletonList(member));
                return member;
            }
        }, new ITaskCallback<Member>() {
            @Override
            public void onCallback(Member member) {
                // Observers hear about the member before the listener gets the result, then
                // doneCall and the success monitor follow.
                ObserverUtils.inst().onUpdateMembers(Collections.singletonList(member));
                callbackResult(member);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
