/*
 * Sends an add-participants request for a conversation. Once the server reports success, it writes
 * the added members to the local database and updates the conversation's member count and inbox
 * type. The add overloads and addWithOutLocal all go through doRealRequest. doRealRequest builds
 * the request body and stores conversationId and userIds as params, which handleResponse reads
 * back by position. The shortId field, set by the callers, decides at response time whether a
 * missing conversation is first created locally. Database work runs inside a Task; the listener,
 * conversation list model and monitor are told afterwards, and only then does doneCall run.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.ThreadUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationAddParticipantsRequestBody;
import com.bytedance.im.imcloud.proto.ConversationAddParticipantsResponseBody;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Participant;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SecUidPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AddMemberHandler extends IMBaseHandler<List<Member>> {

    /**
     * Read back in handleResponse: a positive value lets a conversation missing from the database
     * be created there as a group chat. It starts at -1, and the async add does not set it.
     */
    private long shortId = -1;

    public AddMemberHandler() {
        super(IMCMD.ADD_CONVERSATION_PARTICIPANTS.getValue());
    }

    public AddMemberHandler(IRequestListener<List<Member>> listener) {
        super(IMCMD.ADD_CONVERSATION_PARTICIPANTS.getValue(), listener);
    }

    /**
     * 同步添加参与者，该方法不回调，如果conversation不在本地会创建会话
     *
     * @param conversationId
     * @param shortId
     * @param ids
     * @param bizExt
     * @return
     */
    public long add(String conversationId, long shortId, List<Long> ids, Map<String, String> bizExt) {
        this.shortId = shortId;
        // Fixes the type to GROUP_CHAT and the inbox type to 0. The result is -1 for empty ids or
        // conversation id; otherwise it is whatever sendRequest returns.
        return add(conversationId, shortId, ids, IMEnum.ConversationType.GROUP_CHAT, 0, bizExt);
    }

    /**
     * 同步添加参与者，该方法不回调，如果conversation不在本地会创建会话
     *
     * @param conversationId
     * @param shortId
     * @param ids
     * @param conversationType
     * @param inboxType
     * @param bizExt
     * @return
     */
    public long add(String conversationId, long shortId, List<Long> ids, int conversationType, int inboxType, Map<String, String> bizExt) {
        this.shortId = shortId;
        return doRealRequest(conversationId, shortId, ids, conversationType, inboxType, bizExt, null, null);
    }

    /**
     * 异步添加参与者，该方法回调, conversation不在本地时不执行添加操作
     *
     * @param conversationId
     * @param userIds
     * @param bizExt
     * @param participantExt
     * @param callback
     */
    public void add(final String conversationId, final List<Long> userIds, final Map<String, String> bizExt, final Map<String, String> participantExt, final RequestCallback callback) {
        // Lookup and request run on a worker thread. Empty ids, or a conversation absent from the
        // database, end the task without sending and without calling the callback.
        ThreadUtils.runInWorkThread(new Runnable() {
            @Override
            public void run() {
                if (userIds != null && !userIds.isEmpty()) {
                    Conversation conversation = IMConversationDao.getConversation(conversationId);
                    if (conversation != null) {
                        // Short id, type and inbox type come from the stored row, not from the
                        // caller.
                        doRealRequest(conversationId, conversation.getConversationShortId(), userIds, conversation.getConversationType(), conversation.getInboxType(), bizExt, participantExt, callback);
                    }
                }
            }
        });
    }

    /**
     * Returns null when the body is null or lists no sec-uid pairs. Pairs without a uid are
     * skipped, and a uid listed twice keeps its last sec_uid.
     */
    private Map<Long, String> combineUidAndSecUid(ConversationAddParticipantsResponseBody body) {
        if (body == null) {
            return null;
        }
        Map<Long, String> uidSecUidMap = null;
        List<SecUidPair> secUidPairs = body.sec_success_participants;
        if (secUidPairs != null && !secUidPairs.isEmpty()) {
            uidSecUidMap = new HashMap<>();
            for (SecUidPair pair : secUidPairs) {
                if (pair == null || pair.uid == null) {
                    continue;
                }
                uidSecUidMap.put(pair.uid, pair.sec_uid);
            }
        }

        return uidSecUidMap;
    }

    private long doRealRequest(String conversationId, long conversationShortId, List<Long> userIds, int conversationType, int inboxType, Map<String, String> bizExt, Map<String, String> participantExt, RequestCallback callback) {
        if (userIds == null || userIds.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(conversationId)) {
            return -1;
        }
        ConversationAddParticipantsRequestBody.Builder requestBody = new ConversationAddParticipantsRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(conversationType)
                .participants(userIds);
        if (bizExt != null) {
            requestBody.biz_ext(bizExt);
        }
        // The same ext map is attached to every added user. Example: ids [1, 2] with ext {k: v}
        // give two Participant entries, each carrying {k: v}.
        if (participantExt != null && !participantExt.isEmpty()) {
            List<Participant> participants = new ArrayList<>();
            for (Long userId : userIds) {
                participants.add(new Participant.Builder().ext(participantExt).user_id(userId).build());
            }
            requestBody.participant_member_infos(participants);
        }
        ConversationAddParticipantsRequestBody body = requestBody.build();
        RequestBody request = new RequestBody.Builder().conversation_add_participants_body(body).build();
        // The params order, conversation id then ids, must match the casts at the start of
        // handleResponse.
        return sendRequest(inboxType, request, callback, new Object[]{conversationId, userIds});
    }

    /**
     * Builds the row from the shortId field and always as GROUP_CHAT, whatever type the request
     * used.
     */
    private void localCreateConversation(String conversationId) {
        Conversation conversation = new Conversation();
        conversation.setConversationId(conversationId);
        conversation.setConversationShortId(shortId);
        conversation.setConversationType(IMEnum.ConversationType.GROUP_CHAT);
        conversation.setIsMember(true);//如果ConversationShortId大于0那么就认为创建者是自己
        IMConversationDao.insertConversation(conversation);
    }

    public void addWithOutLocal(String conversationId, int conversationType, List<Long> userIds, Map<String, String> bizExt, Map<String, String> participantExt, RequestCallback callback) {
        // Long.parseLong throws NumberFormatException for a non-numeric id, before any request is
        // made. The parsed value serves as both the short id and the local-creation switch.
        shortId = Long.parseLong(conversationId);
        doRealRequest(conversationId, shortId, userIds, conversationType, 0, bizExt, participantExt, callback);
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        // Success needs both a successful transport result and an OP_SUCCEED status; isSuccess is
        // consulted only after the first check passes.
        boolean success = item.isSuccess();
        if (success) {
            success = isSuccess(item);
        }
        final String conversationId = (String) item.getParams()[0];
        final List<Long> needAddIds = (List<Long>) item.getParams()[1];
        // Taken before failed ids are removed, so total_count reports the requested number while
        // count reports the members read back. Example: 5 ids requested with 2 failed give
        // total_count 5 and at most 3 in count.
        final int totalCount = needAddIds.size();
        if (success) {
            final ConversationAddParticipantsResponseBody body = item.getResponse().body.conversation_add_participants_body;
            Task.execute(new ITaskRunnable<Pair<Conversation, List<Member>>>() {
                @Override
                public Pair<Conversation, List<Member>> onRun() {
                    List<Long> failedIds = body.failed_participants;
                    if (failedIds != null) {
                        // Removes from the list stored in the request params. This way the insert,
                        // the member-count increase and the read-back all exclude failed ids.
                        needAddIds.removeAll(failedIds);
                    }
                    // Read before inserting, so the order given to the new members follows the
                    // current largest.
                    long maxOrderIndex = IMConversationMemberDao.getLargestOrder(conversationId);
                    Conversation c = IMConversationDao.getConversation(conversationId);
                    // Local creation needs a positive shortId. c is re-read after creation, so the
                    // member insert below gets the type of the row just created.
                    if (shortId > 0 && c == null) {
                        localCreateConversation(conversationId);
                        c = IMConversationDao.getConversation(conversationId);
                    }

                    IMConversationMemberDao.insertOrUpdateMember(conversationId,
                            c == null ? -1 : c.getConversationType(),
                            ConvertUtils.convert(conversationId, needAddIds, combineUidAndSecUid(body), maxOrderIndex));
                    // Re-read after the insert so the update applies to the latest row. The member
                    // count grows by the number of ids the server did not report as failed.
                    c = IMConversationDao.getConversation(conversationId);
                    if (c != null) {
                        if (item.getResponse() != null) {
                            c.setInboxType(item.getResponse().inbox_type);
                        }
                        c.setMemberCount(c.getMemberCount() + needAddIds.size());
                        IMConversationDao.updateConversation(c);
                    }
                    // Read back from the database, so the result holds members as stored, not the
                    // raw request ids.
                    List<Member> result = IMConversationMemberDao.getMemberList(conversationId, needAddIds);
                    return new Pair<>(c, result);
                }
            }, new ITaskCallback<Pair<Conversation, List<Member>>>() {
                @Override
                public void onCallback(Pair<Conversation, List<Member>> conversationListPair) {
                    // A null conversation, meaning missing and not created because shortId was not
                    // positive, skips the list update. The result and onAddMembers still go out.
                    if (conversationListPair.first != null) {
                        ConversationListModel.inst().onUpdateConversation(conversationListPair.first, 1);
                    }
                    callbackResult(conversationListPair.second, item);
                    ConversationListModel.inst().onAddMembers(conversationListPair.second);
                    IMMonitor.wrapMonitor(item, true)
                            .putParam("conversation_id", conversationId)
                            .putParam("total_count", totalCount)
                            .putParam("count", conversationListPair.second.size())
                            .monitor();
                    doneCall.run();
                }
            });
        } else {
            // On failure, the error callback and doneCall run before the monitor event, unlike the
            // success path.
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false)
                    .putParam("conversation_id", conversationId)
                    .putParam("total_count", totalCount)
                    .monitor();
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Dereferences getResponse() without a null check; handleResponse calls this only after
        // item.isSuccess().
        return item.getResponse().body != null
                && item.getResponse().body.conversation_add_participants_body != null
                && item.getResponse().body.conversation_add_participants_body.status != null
                && item.getResponse().body.conversation_add_participants_body.status
                == ConversationOperationStatus.OP_SUCCEED.getValue();
    }
}
