/*
 * Fetches several conversations by short ID in one batched request and reports them through a
 * BIMResultCallback as BIMConversation objects. get builds one sub-request per ID and sends the
 * batch with the original ID list attached. handleResponse first rejects failed replies. It then
 * saves and converts each entry on a Task worker, recording which conversations have more members
 * than the first participant page holds. On the callback side it either reloads members or hands
 * over the first page, checks that every requested ID produced a conversation, and finally pushes
 * the saved conversations to ConversationListModel.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.GetConversationInfoListV2RequestBody;
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ParticipantsPage;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 根据会话短ID，获取多个会话的信息
 */
public class GetConversationInfoListShortIDHandler extends IMBaseHandler {

    private static final String TAG = "GetConversationInfoListShortIDHandler";

    /**
     * Receives the outcome directly: this handler calls onSuccess and onFailed itself instead of
     * the base callbackResult and callbackError. A null callback only suppresses the report; the
     * model update at the end still runs.
     */
    private BIMResultCallback<List<BIMConversation>> callback;

    public GetConversationInfoListShortIDHandler(BIMResultCallback<List<BIMConversation>> callback) {
        super(IMCMD.GET_CONVERSATION_INFO_LIST_V2.getValue());
        this.callback = callback;
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * Sends every short ID as its own sub-request inside one batch. The original list travels as
     * params[0] so handleResponse can compare the reply count with it. Duplicates are kept, so [7,
     * 7] asks for two entries, and an empty list still sends an empty batch.
     */
    public void get(int inboxType, List<Long> conversationShortIDList) {
        List<GetConversationInfoV2RequestBody> singleRequestList = new ArrayList<>();

        for (Long conversationShortID : conversationShortIDList) {
            GetConversationInfoV2RequestBody requestBody = new GetConversationInfoV2RequestBody.Builder()
                    .conversation_short_id(conversationShortID).build();
            singleRequestList.add(requestBody);
        }

        GetConversationInfoListV2RequestBody batchRequest = new GetConversationInfoListV2RequestBody(singleRequestList);
        RequestBody request = new RequestBody.Builder().get_conversation_info_list_v2_body(batchRequest).build();

        sendRequest(inboxType, request, null, new Object[]{conversationShortIDList});
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable runnable) {
        final int inboxType = item.getRequest().inbox_type;
        final List<Long> shortIDList = (List<Long>) item.getParams()[0];
        // A transport failure and a body missing the info list both end here, with a server-common
        // error code derived from the item's status; nothing is saved.
        if (!item.isSuccess() || !isSuccess(item)) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.getServerCommonErrorCode(item.getStatus()));
            }
            return;
        }


        // Filled by onRun on the worker and read by onCallback, which receives onRun's result and
        // so runs after it.
        final Set<String> hasMoreMemberSet = new HashSet<>();
        Task.execute(new ITaskRunnable<List<Pair<Pair<Conversation, Boolean>, List<Member>>>>() {
            @Override
            public List<Pair<Pair<Conversation, Boolean>, List<Member>>> onRun() {
                List<ConversationInfoV2> conversationInfoV2List =
                        item.getResponse().body.get_conversation_info_list_v2_body.conversation_info_list;
                // A short reply is rejected as a whole before anything is saved. For example,
                // asking for 3 IDs and getting 2 entries returns null, which onCallback turns into
                // BIM_PARAMETER_ERROR.
                if (conversationInfoV2List == null || conversationInfoV2List.isEmpty() || conversationInfoV2List.size() < shortIDList.size()) {
                    return null;
                }

                List<Pair<Pair<Conversation, Boolean>, List<Member>>> singleConversationList = new ArrayList<>();
                for (ConversationInfoV2 conversationInfoV2 : conversationInfoV2List) {
                    // Saves and converts one entry, passing a fixed 0 as the second argument. A
                    // null pair or a null conversation skips the entry, which later makes the
                    // final count fall short.
                    Pair<Conversation, Boolean> singleConversation =
                            GetConversationInfoHandler.saveSingleConversation(inboxType, 0, conversationInfoV2);
                    if (singleConversation == null || singleConversation.first == null) {
                        continue;
                    }
                    // Stays null when the reply has no participant page, and onLoadMember then
                    // receives that null.
                    List<Member> memberList = null;
                    if (conversationInfoV2.first_page_participants != null) {
                        memberList = ConvertUtils.convert(
                                singleConversation.first.getConversationId(), conversationInfoV2.first_page_participants.participants);
                    }
                    singleConversationList.add(new Pair(singleConversation, memberList));

                    ParticipantsPage participantsPage = conversationInfoV2.first_page_participants;
                    if (participantsPage != null) {
                        Boolean hasMore = participantsPage.has_more;
                        if (hasMore != null && hasMore) {
                            hasMoreMemberSet.add(conversationInfoV2.conversation_id);
                        }
                    }
                }
                return singleConversationList;
            }
        }, new ITaskCallback<List<Pair<Pair<Conversation, Boolean>, List<Member>>>>() {
            @Override
            public void onCallback(List<Pair<Pair<Conversation, Boolean>, List<Member>>> result) {

                // 参数异常，直接回调失败
                if (result == null || result.isEmpty()) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                    }
                    return;
                }

                List<Conversation> conversationList = new ArrayList<>();
                for (Pair<Pair<Conversation, Boolean>, List<Member>> singleResult : result) {
                    conversationList.add(singleResult.first.first);
                    // Conversations whose first participant page reported more members get a full
                    // reload through LoadMemberHandler. The others hand their first-page members
                    // straight to the model.
                    if (hasMoreMemberSet.contains(singleResult.first.first.getConversationId())) {
                        LoadMemberHandler loadMemberHandler = new LoadMemberHandler();
                        loadMemberHandler.load(singleResult.first.first.getConversationId(), null);
                    } else {
                        ConversationListModel.inst().onLoadMember(singleResult.first.first.getConversationId(), singleResult.second);
                    }
                }

                // 构造回调对象
                if (callback != null) {
                    // Success needs one saved conversation per requested ID. For example, 3
                    // requested and 3 returned, with 1 skipped during save, gives 2 != 3 and a
                    // failure.
                    if (conversationList.size() == shortIDList.size()) {
                        List<BIMConversation> callbackResult = new ArrayList<>();
                        for (Conversation conversation : conversationList) {
                            callbackResult.add(new BIMConversation(conversation));
                        }
                        IMLog.i(TAG, "handleResponse success!");
                        callback.onSuccess(callbackResult);
                    } else {
                        IMLog.i(TAG, "handleResponse failed! conversationList.size: " + conversationList.size() + " shorIdList.size: " + shortIDList.size());
                        callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                    }
                }
                // Runs whatever the outcome above, so conversations saved before a count mismatch
                // still reach the model's update listeners.
                ConversationListModel.inst().onUpdateConversation(true, 5, conversationList.toArray(new Conversation[conversationList.size()]));
            }
        });

    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Checks only that the batch body and its list exist. An empty list passes here and is
        // rejected in onRun.
        return item.getResponse().body != null &&
                item.getResponse().body.get_conversation_info_list_v2_body != null &&
                item.getResponse().body.get_conversation_info_list_v2_body.conversation_info_list != null;
    }

}
