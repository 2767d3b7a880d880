/*
 * Builds a CREATE_CONVERSATION_V2 request from a participant list and optional group details, and
 * sends it with the caller's inbox type. A successful answer is saved through
 * GetConversationInfoHandler.saveSingleConversation on a worker task. The callback then announces
 * a new conversation, updates the conversation list and hands the conversation to the listener.
 * The public create methods return sendRequest's long result; createConversation from a bean drops
 * it and passes no RequestCallback.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.CreateConversationBean;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.CreateConversationV2RequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Creates a one-to-one or group conversation on the server and saves what the server answers.
 */
public class CreateConversationHandler extends IMBaseHandler<Conversation> {
    private static final String TAG = "CreateConversationHandler ";

    public CreateConversationHandler() {
        super(IMCMD.CREATE_CONVERSATION_V2.getValue());
    }

    public CreateConversationHandler(IRequestListener<Conversation> listener) {
        super(IMCMD.CREATE_CONVERSATION_V2.getValue(), listener);
    }

    public long createSingleConversation(int inboxType, long userId, RequestCallback callback) {
        return createSingleConversation(inboxType, userId, null, callback);
    }

    /**
     * The participants are the current user and userId.
     */
    public long createSingleConversation(int inboxType, long userId, Map<String, String> ext, RequestCallback callback) {
        // The current user comes first and userId second; no name, avatar, description or
        // idempotent id is given, so create generates a random one.
        List<Long> participants = new ArrayList<>();
        participants.add(IMClient.inst().getBridge().getUid());
        participants.add(userId);
        return create(inboxType, IMEnum.ConversationType.SINGLE_CHAT, participants, null, null, null, null, ext, callback);
    }

    public long createGroupConversation(int inboxType, List<Long> userList, RequestCallback callback) {
        return createGroupConversation(inboxType, userList, null, null, callback);
    }

    /**
     * The current user is added to the participants when the list lacks it. The ticket is sent as
     * the request's idempotent id.
     */
    public long createGroupConversation(int inboxType, List<Long> userList, String ticket, Map<String, String> ext, RequestCallback callback) {
        List<Long> participants = new ArrayList<>();
        // A null list counts as empty, giving a group of only the current user; contains compares
        // boxed Longs by equals, so a self uid already present is not added twice.
        if (userList != null) {
            participants.addAll(userList);
        }
        long self = IMClient.inst().getBridge().getUid();
        if (!participants.contains(self)) {
            participants.add(self);
        }
        return create(inboxType, IMEnum.ConversationType.GROUP_CHAT, participants, ticket, null, null, null, ext, callback);
    }

    /**
     * The bean's participants go in unchanged; the current user is not added here, unlike in
     * createGroupConversation.
     */
    public void createConversation(CreateConversationBean bean) {
        create(bean.getInboxType(), bean.getConversationType(), bean.getParticipants(), bean.getIdempotentId(),
                bean.getName(), bean.getAvatarUrl(), bean.getDescription(), bean.getExt(), null);
    }

    private long create(int inboxType, int conversationType, List<Long> participants, String idempotentId, String name,
                        String avatarUrl, String description, Map<String, String> ext, RequestCallback callback) {
        // persistent is set to true on every request. A null idempotent id is replaced by a random
        // UUID, so such calls each carry a different id, while a caller's ticket is sent unchanged
        // each time.
        CreateConversationV2RequestBody.Builder builder = new CreateConversationV2RequestBody.Builder()
                .conversation_type(conversationType)
                .participants(participants)
                .persistent(true)
                .idempotent_id(idempotentId != null ? idempotentId : UUID.randomUUID().toString())
                .name(name)
                .avatar_url(avatarUrl)
                .description(description);
        if (ext != null) {
            builder.ext(ext);
        }
        RequestBody body = new RequestBody.Builder().create_conversation_v2_body(builder.build()).build();
        return sendRequest(inboxType, body, callback);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Even with a conversation present, only an absent status or OP_SUCCEED counts as success.
        return item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.create_conversation_v2_body != null
                && item.getResponse().body.create_conversation_v2_body.conversation != null
                && (item.getResponse().body.create_conversation_v2_body.status == null
                || item.getResponse().body.create_conversation_v2_body.status == ConversationOperationStatus.OP_SUCCEED.getValue());
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable defaultHandler) {
        if (!item.isSuccess() || !isSuccess(item)) {
            IMLog.e(TAG + "create failed, code: " + item.getCode());
            callbackError(item);
            defaultHandler.run();
            return;
        }
        // The inbox type is read back from the sent request, not from a parameter.
        final int inboxType = item.getRequest().inbox_type;
        Task.execute(new ITaskRunnable<Pair<Conversation, Boolean>>() {
            @Override
            public Pair<Conversation, Boolean> onRun() {
                // Saves with the server's NTP time. The pair's second value decides whether
                // onCreateConversation fires.
                return GetConversationInfoHandler.saveSingleConversation(inboxType, IMClient.getServerNtpTime(),
                        item.getResponse().body.create_conversation_v2_body.conversation);
            }
        }, new ITaskCallback<Pair<Conversation, Boolean>>() {
            @Override
            public void onCallback(Pair<Conversation, Boolean> result) {
                // A null pair or a null conversation reports DB_INSERT_FAIL. Otherwise the list
                // update and the listener run even for a conversation that already existed, and
                // defaultHandler runs on every path.
                if (result == null || result.first == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.DB_INSERT_FAIL));
                } else {
                    if (result.second) {
                        ObserverUtils.inst().onCreateConversation(result.first);
                    }
                    ConversationListModel.inst().onUpdateConversation(result.first, 1);
                    callbackResult(result.first);
                }
                defaultHandler.run();
            }
        });
    }
}
