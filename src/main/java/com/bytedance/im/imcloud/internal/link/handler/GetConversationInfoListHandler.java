/*
 * Fetches, over HTTP, the info of conversations that new messages arrived for, given as a map of
 * conversation id to last message. One list request is sent per call, and the map copy and the
 * activate-time flag are passed as item params. The response is handled on a background task. Each
 * returned info is saved through GetConversationInfoHandler.saveSingleConversation, and each
 * conversation's newest stored message is applied through NewMsgNotifyHandler. The saved
 * conversations are then sent to ConversationListModel in a single update.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.GetConversationInfoListV2RequestBody;
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the info of conversations that messages arrived for but that are not stored yet, saves
 * them, and puts each one's newest stored message on it.
 */
public class GetConversationInfoListHandler extends IMBaseHandler<List<Conversation>> {
    private static final String TAG = "GetConversationInfoListHandler ";

    /**
     * Private, with no listener, so callers only start the fetch through the static get(); results
     * reach the app through ConversationListModel.
     */
    private GetConversationInfoListHandler() {
        super(IMCMD.GET_CONVERSATION_INFO_LIST_V2.getValue());
    }

    public static void get(int inbox, Map<String, MessageBody> lastMessages) {
        get(inbox, lastMessages, false);
    }

    /**
     * needUpdateActivateTime takes each conversation's update time from its last message. An empty
     * map sends nothing.
     */
    public static void get(int inbox, Map<String, MessageBody> lastMessages, boolean needUpdateActivateTime) {
        if (lastMessages == null || lastMessages.isEmpty()) {
            return;
        }
        List<GetConversationInfoV2RequestBody> list = new ArrayList<>();
        // One request entry is built from each last message's own ids; the map keys are used later
        // only to look up those messages.
        for (MessageBody body : lastMessages.values()) {
            list.add(new GetConversationInfoV2RequestBody.Builder().conversation_id(body.conversation_id)
                    .conversation_short_id(body.conversation_short_id).conversation_type(body.conversation_type).build());
        }
        RequestBody request = new RequestBody.Builder()
                .get_conversation_info_list_v2_body(new GetConversationInfoListV2RequestBody(list)).build();
        // A copy of the map is sent along, so later changes by the caller do not affect the lookup
        // in handleResponse.
        new GetConversationInfoListHandler().sendRequest(inbox, request, null, new HashMap<>(lastMessages), needUpdateActivateTime);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.get_conversation_info_list_v2_body != null
                && item.getResponse().body.get_conversation_info_list_v2_body.conversation_info_list != null;
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable defaultHandler) {
        if (!item.isSuccess() || !isSuccess(item)) {
            // On failure nothing is saved; the error code is logged and reported.
            IMLog.e(TAG + "failed: " + item.getCode());
            callbackError(item);
            return;
        }
        final int inboxType = item.getRequest().inbox_type;
        final Map<String, MessageBody> lastMessages = (Map<String, MessageBody>) item.getParams()[0];
        final boolean needUpdateActivateTime = (boolean) item.getParams()[1];
        final List<ConversationInfoV2> infoList = item.getResponse().body.get_conversation_info_list_v2_body.conversation_info_list;
        Task.execute(new ITaskRunnable<List<Conversation>>() {
            @Override
            public List<Conversation> onRun() {
                List<Conversation> result = new ArrayList<>();
                for (ConversationInfoV2 info : infoList) {
                    MessageBody last = lastMessages.get(info.conversation_id);
                    // With the flag set and a last message whose create_time is 1700, updateTime
                    // is 1700; in every other case it is 0.
                    long updateTime = needUpdateActivateTime && last != null && last.create_time != null ? last.create_time : 0;
                    Pair<Conversation, Boolean> saved = GetConversationInfoHandler.saveSingleConversation(inboxType, updateTime, info);
                    // Conversations that fail to save are left out of the result list.
                    if (saved == null || saved.first == null) {
                        continue;
                    }
                    // The waiting entry holds only the conversation's ids and time; its newest
                    // message is the one already stored.
                    List<Message> newest = IMMsgDao.queryOlderMessageList(info.conversation_id, Long.MAX_VALUE, 0, 1, null, false, null);
                    if (newest != null && !newest.isEmpty()) {
                        // The saved conversation's own badge count is passed in.
                        NewMsgNotifyHandler.syncUpdateConversation(saved.first, newest.get(0), saved.first.getBadgeCount(), null);
                    }
                    result.add(saved.first);
                }
                return result;
            }
        }, new ITaskCallback<List<Conversation>>() {
            @Override
            public void onCallback(List<Conversation> result) {
                // All saved conversations go to the list model in one call; an empty result skips
                // it, but the listener still gets the empty list.
                if (!result.isEmpty()) {
                    ConversationListModel.inst().onUpdateConversation(true, 5, result.toArray(new Conversation[0]));
                }
                callbackResult(result);
            }
        });
    }
}
