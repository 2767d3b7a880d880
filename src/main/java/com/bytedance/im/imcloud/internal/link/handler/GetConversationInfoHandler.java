/*
 * Fetches one conversation's info from the server over HTTP and stores it. The get overloads
 * narrow down to the six-argument form. When only an id is given, that form uses the local row's
 * inbox, short id, type and update time. The form skips a conversation already being fetched,
 * unless forced, and sends the request from the default executor. handleResponse clears the
 * in-flight mark and runs saveSingleConversation on a background task. That method merges the
 * server info into the local row and saves it along with its core, setting and member data. It
 * then tells ConversationListModel about the change and hands the conversation to the listener.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationCoreDao;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.db.IMConversationSettingDao;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Fetches one conversation's info from the server and saves it locally: conversation, core info,
 * setting info and the first page of members.
 */
public class GetConversationInfoHandler extends IMBaseHandler<Conversation> {
    private static final String TAG = "GetConversationInfoHandler ";

    public GetConversationInfoHandler() {
        super(IMCMD.GET_CONVERSATION_INFO_V2.getValue());
    }

    public GetConversationInfoHandler(IRequestListener<Conversation> listener) {
        super(IMCMD.GET_CONVERSATION_INFO_V2.getValue(), listener);
    }

    /**
     * Looks the short id, type and inbox up in the local conversation; an unknown conversation is
     * asked for by id alone.
     */
    public void get(String conversationId) {
        get(conversationId, false);
    }

    /**
     * force is passed through to the six-argument get.
     */
    public void get(final String conversationId, final boolean force) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation local) {
                // An unknown conversation is requested with inbox, short id, type and update time
                // all set to 0.
                if (local == null) {
                    get(0, conversationId, 0, 0, 0, force);
                } else {
                    get(local.getInboxType(), conversationId, local.getConversationShortId(), local.getConversationType(), local.getUpdatedTime(), force);
                }
            }
        });
    }

    /**
     * This is the non-forced form of the full overload.
     */
    public void get(int inboxType, String conversationId, long shortId, int conversationType, long updateTime) {
        get(inboxType, conversationId, shortId, conversationType, updateTime, false);
    }

    /**
     * Unless force is set, a conversation already being fetched is not asked for again.
     */
    public void get(final int inboxType, final String conversationId, final long shortId, final int conversationType,
                    final long updateTime, boolean force) {
        // Requests are deduplicated by conversation id through WaitChecker. A forced call skips
        // the check but still marks the id as in flight.
        if (!force && WaitChecker.hasGettingConversation(conversationId)) {
            IMLog.w(TAG + "hasGettingConversation: " + conversationId);
            return;
        }
        WaitChecker.addGettingConversation(conversationId);
        // The request is built and sent on the default executor, not on the caller's thread.
        ExecutorFactory.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                GetConversationInfoV2RequestBody body = new GetConversationInfoV2RequestBody.Builder()
                        .conversation_id(conversationId).conversation_short_id(shortId)
                        .conversation_type(conversationType).build();
                // conversationId and updateTime become params 0 and 1; updateTime is unboxed back
                // to long in handleResponse, so it must stay a Long here.
                sendRequest(inboxType, new RequestBody.Builder().get_conversation_info_v2_body(body).build(), null,
                        conversationId, updateTime);
            }
        });
    }

    @Override
    public boolean forceHttp() {
        // This request always goes over HTTP.
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Besides the body, the conversation_info itself must be present, since saving needs it.
        return item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.get_conversation_info_v2_body != null
                && item.getResponse().body.get_conversation_info_v2_body.conversation_info != null;
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable defaultHandler) {
        final String conversationId = (String) item.getParams()[0];
        final long updateTime = (long) item.getParams()[1];
        // The in-flight mark is cleared before the success check, so a failed fetch does not block
        // later requests for the same id.
        WaitChecker.removeGettingConversation(conversationId);
        if (!item.isSuccess() || !isSuccess(item)) {
            callbackError(item);
            return;
        }
        // The inbox is taken from the request that was sent, which matches what get() chose.
        final int inboxType = item.getRequest().inbox_type;
        final ConversationInfoV2 info = item.getResponse().body.get_conversation_info_v2_body.conversation_info;
        Task.execute(new ITaskRunnable<Pair<Conversation, Boolean>>() {
            @Override
            public Pair<Conversation, Boolean> onRun() {
                return saveSingleConversation(inboxType, updateTime, info);
            }
        }, new ITaskCallback<Pair<Conversation, Boolean>>() {
            @Override
            public void onCallback(Pair<Conversation, Boolean> result) {
                // A null pair covers both a failed conversion and a failed write, and both are
                // reported as DB_INSERT_FAIL.
                if (result == null || result.first == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.DB_INSERT_FAIL));
                    return;
                }
                // It passes 1 when the conversation is new on this device and 5 when an existing
                // row was updated.
                ConversationListModel.inst().onUpdateConversation(result.first, result.second ? 1 : 5);
                callbackResult(result.first);
            }
        });
    }

    public static Pair<Conversation, Boolean> saveSingleConversation(int inboxType, long updateTime, ConversationInfoV2 info) {
        // This short form also saves the first page of members.
        return saveSingleConversation(inboxType, updateTime, info, true);
    }

    /**
     * Converts the server's info over the local conversation and saves it. The Boolean tells
     * whether the conversation is new on this device. saveMember also saves the first page of
     * members. Returns null when the save fails.
     */
    public static Pair<Conversation, Boolean> saveSingleConversation(int inboxType, long updateTime, ConversationInfoV2 info, boolean saveMember) {
        // Info without a conversation id cannot be keyed, so it is dropped.
        if (info == null || info.conversation_id == null) {
            return null;
        }
        Conversation local = IMConversationDao.getConversation(info.conversation_id);
        // The local row, which may be null, is passed in so the conversion can merge server fields
        // over what is stored.
        Conversation conversation = ConvertUtils.convert(inboxType, local, info, updateTime);
        if (conversation == null) {
            return null;
        }
        boolean isNew = local == null;
        // Whether to insert or update follows from whether a local row existed before the
        // conversion.
        boolean saved = isNew ? IMConversationDao.insertConversation(conversation) : IMConversationDao.updateConversation(conversation);
        if (!saved) {
            IMLog.e(TAG + "saveSingleConversation failed: " + info.conversation_id);
            return null;
        }
        // Core and setting info are saved only after the main row, and only when the conversion
        // produced them; their own results are not checked.
        if (conversation.getCoreInfo() != null) {
            IMConversationCoreDao.insertOrUpdate(conversation.getCoreInfo());
        }
        if (conversation.getSettingInfo() != null) {
            IMConversationSettingDao.insertOrUpdate(conversation.getSettingInfo());
        }
        // Members are saved only when the caller asks and the server sent a first page.
        if (saveMember && info.first_page_participants != null) {
            List<Member> members = ConvertUtils.convert(info.conversation_id, info.first_page_participants.participants);
            IMConversationMemberDao.insertOrUpdateMember(info.conversation_id, conversation.getConversationType(), members);
        }
        return new Pair<>(conversation, isNew);
    }
}
