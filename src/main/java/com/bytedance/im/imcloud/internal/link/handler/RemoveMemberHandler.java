/*
 * Removes participants from a conversation through a REMOVE_CONVERSATION_PARTICIPANTS request and
 * applies the outcome to local storage. remove runs on a worker thread, looks up the conversation
 * and sends the request with the conversation id and id list as params. handleResponse reads those
 * params back. On an OP_SUCCEED status it drops the ids the server reported as failed, deletes the
 * rest from the member table and lowers the stored member count. It then notifies
 * ConversationListModel and the listener from a Task callback.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ThreadUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.ConversationRemoveParticipantsRequestBody;
import com.bytedance.im.imcloud.proto.ConversationRemoveParticipantsResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

final class RemoveMemberHandler extends IMBaseHandler<List<Member>> {

    public RemoveMemberHandler(IRequestListener<List<Member>> listener) {
        super(IMCMD.REMOVE_CONVERSATION_PARTICIPANTS.getValue(), listener);
    }

    public RemoveMemberHandler() {
        super(IMCMD.REMOVE_CONVERSATION_PARTICIPANTS.getValue());
    }

    /**
     * Builds placeholder Member objects carrying only uid and conversation id, for when no stored
     * rows exist. For example, [5, null, 7] yields two members with uids 5 and 7. An empty
     * conversation id or an empty or null list returns null.
     */
    private List<Member> createCacheMemberList(String conversationId, List<Long> participants){
        if(TextUtils.isEmpty(conversationId) || participants ==null || participants.isEmpty()){
            return null;
        }

        List<Member> members = new ArrayList<>();
        for(Long uid: participants){
            if(uid==null) continue;
            Member member = new Member();
            member.setUid(uid);
            member.setConversationId(conversationId);
            members.add(member);
        }

        return members;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        if(item.isSuccess() && isSuccess(item)){
            // Params order matches the sendRequest call in remove: index 0 is the conversation id
            // and index 1 is the id list.
            final String conversationId = (String) item.getParams()[0];
            final List<Long> needRemoveIds = (List<Long>) item.getParams()[1];
            final ConversationRemoveParticipantsResponseBody body = item.getResponse().body.conversation_remove_participants_body;

            Task.execute(new ITaskRunnable<Pair<Conversation,List<Member>>>() {
                @Override
                public Pair<Conversation,List<Member>> onRun() {
                    // 过滤掉移除失败的成员，只更新移除成功的成员
                    if(body.failed_participants != null){
                        // For example, requested ids [1, 2, 3] with failed_participants [2] leave
                        // [1, 3] to remove locally. This mutates the list held in the request
                        // params.
                        needRemoveIds.removeAll(body.failed_participants);
                    }

                    if(needRemoveIds.size() > 0){
                        // Member rows are fetched before removeMember is called, so the listener
                        // and list model receive the stored member data for the removed ids.
                        List<Member> members = IMConversationMemberDao.getMemberList(conversationId, needRemoveIds);
                        int ret = IMConversationMemberDao.removeMember(conversationId, needRemoveIds);//返回成功被移除的人数
                        //更新会话成员数
                        final Conversation conversation = IMConversationDao.getConversation(conversationId);
                        if(null!=conversation && ret>0){
                            // The count drops by the number of rows actually removed, clamped at
                            // zero. For example, a count of 3 with ret 5 becomes 0.
                            conversation.setMemberCount(Math.max(0,conversation.getMemberCount()-ret));
                            IMConversationDao.updateConversation(conversation);
                        }
                        // Falls back to placeholder members so onRemoveMembers and the listener
                        // still receive the removed uids when no stored rows were found.
                        if(members == null || members.isEmpty()){
                            members = createCacheMemberList(conversationId, needRemoveIds);
                        }
                        return new Pair<>(conversation, members);
                    }

                    // Null means every requested id failed. The callback then skips the model
                    // updates and the success monitor, but still calls callbackResult with null.
                    return null;
                }
            }, new ITaskCallback<Pair<Conversation,List<Member>>>() {
                @Override
                public void onCallback(Pair<Conversation,List<Member>> result) {
                    if(result != null){
                        if(result.first!=null){
                            // Update code 8 is sent only when the conversation still exists
                            // locally.
                            ConversationListModel.inst().onUpdateConversation(result.first, 8);
                        }
                        ConversationListModel.inst().onRemoveMembers(result.second);
                        IMMonitor.wrapMonitor(item, true).monitor();
                    }

                    callbackResult(result!=null?result.second:null);

                    // On success doneCall waits for the database task's callback. The failure
                    // branch below calls it at once.
                    doneCall.run();
                }
            });
        }else{
            callbackError(item);

            doneCall.run();

            IMMonitor.wrapMonitor(item, false).monitor();
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Success requires a status equal to OP_SUCCEED; a missing body or status counts as
        // failure.
        return (item.getResponse().body != null
                && item.getResponse().body.conversation_remove_participants_body != null
                && item.getResponse().body.conversation_remove_participants_body.status != null
                && item.getResponse().body.conversation_remove_participants_body.status == ConversationOperationStatus.OP_SUCCEED.getValue());
    }

    public void remove(final String conversationId, final List<Long> ids, final Map<String, String> bizExt, final RequestCallback callback){
        ThreadUtils.runInWorkThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty id list returns without sending a request or calling the
                // listener.
                if(ids == null || ids.isEmpty()){
                    return;
                }
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                if (conversation == null) {
                    // A conversation missing from local storage is reported as
                    // IM_ILLEGAL_PARAMETERS, because its short id, type and inbox type are needed
                    // for the request.
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                    return;
                }
                ConversationRemoveParticipantsRequestBody.Builder bodyBuilder = new ConversationRemoveParticipantsRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .participants(ids);
                // biz_ext is set only when provided, so a null map leaves the field unset in the
                // request.
                if (bizExt != null) {
                    bodyBuilder.biz_ext(bizExt);
                }
                ConversationRemoveParticipantsRequestBody body = bodyBuilder.build();
                RequestBody request = new RequestBody.Builder()
                        .conversation_remove_participants_body(body)
                        .build();

                sendRequest(conversation.getInboxType(), request, callback, conversationId, ids);
            }
        });
    }
}
