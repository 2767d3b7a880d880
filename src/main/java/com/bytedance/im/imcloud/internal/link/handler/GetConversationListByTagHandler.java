/*
 * Requests one page of conversations filtered by conversation tag IDs and/or user custom tag IDs,
 * starting at a cursor and limited by a page size. The reply's entries are saved on a Task worker,
 * and members are reloaded for conversations whose first participant page is incomplete. The page
 * is then handed to the base handler with the next cursor and the has-more flag for further
 * paging. Monitoring records failure before callbackError and success before callbackResult.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.imcloud.client.callback.IPageRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ThreadUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.GetConversationsByTagRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ParticipantsPage;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * 根据标签拉取会话
 */
public class GetConversationListByTagHandler extends IMBaseHandler<List<Conversation>> {

    public GetConversationListByTagHandler(IPageRequestListener<List<Conversation>> callback) {
        super(IMCMD.GET_CONVERSATION_BY_TAG.getValue(), callback);
    }

    /**
     * Validates before sending: nextCursor -1 or pageSize 0 posts IM_ILLEGAL_PARAMETERS on the
     * main thread and sends nothing. A cursor of 0 with pageSize 20 passes.
     */
    public void get(List<Long> conversationTagIDList, List<Long> userCustomTagIDList, long nextCursor, long pageSize, int inboxType) {

        if (nextCursor < 0 || pageSize <= 0L) {
            ThreadUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                }
            });
            return;
        }

        GetConversationsByTagRequestBody.Builder builder = new GetConversationsByTagRequestBody.Builder().limit(pageSize).cursor(nextCursor);

        // A null list leaves that filter field unset in the request instead of sending an empty
        // one.
        if (conversationTagIDList != null) {
            builder.tag_id(conversationTagIDList);
        }

        if (userCustomTagIDList != null) {
            builder.user_custom_tag_id(userCustomTagIDList);
        }

        GetConversationsByTagRequestBody getTagRequestBody = builder.build();
        RequestBody tagRequestBody = new RequestBody.Builder()
                .get_conversations_by_tag_body(getTagRequestBody).build();
        // No params are attached; everything handleResponse needs comes from the response itself.
        sendRequest(inboxType, tagRequestBody, null, new Object[0]);
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable runnable) {
        if (!item.isSuccess() || !isSuccess(item)) {
            IMMonitor.wrapMonitor(item, false).monitor();
            callbackError(item);
            return;
        }

        final Set<String> hasMoreMemberSet = new HashSet<>();
        // The inbox type is read from the response, not from the request.
        final int inboxType = item.getResponse().inbox_type;
        final List<ConversationInfoV2> infoV2List = item.getResponse().body.get_conversations_by_tag_body.conversation_info_list;
        // Only an explicit true counts, so a missing flag means no further page. A missing cursor
        // becomes 0.
        final boolean hasMore = Boolean.TRUE.equals(item.getResponse().body.get_conversations_by_tag_body.has_more);
        final Long nextCursorValue = item.getResponse().body.get_conversations_by_tag_body.next_cursor;
        final long nextCursor = nextCursorValue != null ? nextCursorValue : 0L;
        Task.execute(new ITaskRunnable<List<Pair<Conversation, Boolean>>>() {
            @Override
            public List<Pair<Conversation, Boolean>> onRun() {

                // An empty page yields null here, and onCallback turns that into a successful
                // empty list, not an error.
                if (infoV2List == null || infoV2List.isEmpty()) {
                    return null;
                }

                List<Pair<Conversation, Boolean>> conversationList = new ArrayList<>();
                for(ConversationInfoV2 infoV2 : infoV2List) {
                    Pair<Conversation, Boolean> conversationPair =
                            GetConversationInfoHandler.saveSingleConversation(inboxType, 0, infoV2, false);

                    if (conversationPair == null || conversationPair.first == null) {
                        continue;
                    }

                    conversationList.add(conversationPair);

                    ParticipantsPage participantsPage = infoV2.first_page_participants;
                    if (participantsPage != null) {
                        Boolean hasMore = participantsPage.has_more;
                        if (hasMore != null && hasMore) {
                            hasMoreMemberSet.add(infoV2.conversation_id);
                        }
                    }
                }
                return conversationList;
            }
        }, new ITaskCallback<List<Pair<Conversation, Boolean>>>() {
            @Override
            public void onCallback(List<Pair<Conversation, Boolean>> conversationPairList) {
                List<Conversation> list = new ArrayList<>();

                if (conversationPairList != null && !conversationPairList.isEmpty()) {
                    for(Pair<Conversation, Boolean> conversationPair : conversationPairList) {
                        list.add(conversationPair.first);
                        // A member reload needs both a true second value in the saved pair and an
                        // incomplete first participant page.
                        if (conversationPair.second && hasMoreMemberSet.contains(conversationPair.first.getConversationId())) {
                            LoadMemberHandler loadMemberHandler = new LoadMemberHandler();
                            loadMemberHandler.load(conversationPair.first.getConversationId(), null);
                        }
                    }
                }

                IMMonitor.wrapMonitor(item, true).monitor();
                // 成功回调Callback
                callbackResult(list, nextCursor, hasMore);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Unlike the favorite handler, this check lets a missing conversation list pass; onRun
        // then treats it as an empty page.
        return item != null && item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.get_conversations_by_tag_body != null;
    }
}
