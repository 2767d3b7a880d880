/*
 * Pages through the user's favorite conversations from a cursor. getFavorite sends only the
 * cursor. handleResponse saves each returned entry on a Task worker, reloads members where the
 * first participant page is incomplete, and returns the page with the next cursor and the has-more
 * flag. The flow mirrors the tag-based list handler, except that no page size or filters are sent
 * and a reply must contain a conversation list to count as success.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.imcloud.client.callback.IPageRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.ConversationsPerUserByFavoriteV2RequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ParticipantsPage;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description :拉取收藏夹内的会话列表
 */
final class GetFavoriteConversationInfoListHandler extends IMBaseHandler<List<Conversation>> {

    public GetFavoriteConversationInfoListHandler() {
        super(IMCMD.GET_CONVERSATION_INFO_LIST_BY_FAVORITE_V2.getValue());
    }

    public GetFavoriteConversationInfoListHandler(IPageRequestListener<List<Conversation>> callback) {
        super(IMCMD.GET_CONVERSATION_INFO_LIST_BY_FAVORITE_V2.getValue(), callback);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * The cursor is sent as given, with no range check, and no params travel with the request.
     */
    public void getFavorite(int inboxType, long nextCursor) {
        ConversationsPerUserByFavoriteV2RequestBody
                conversationsPerUserByFavoriteV2RequestBody = new ConversationsPerUserByFavoriteV2RequestBody.Builder()
                .cursor(nextCursor).build();

        RequestBody requestBody =
                new RequestBody.Builder().get_conversation_info_list_by_favorite_v2_body(conversationsPerUserByFavoriteV2RequestBody).build();
        sendRequest(inboxType, requestBody, null, new Object[0]);
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable runnable) {
        if (!item.isSuccess() || !isSuccess(item)) {
            IMMonitor.wrapMonitor(item, false).monitor();
            callbackError(item);
            return;
        }

        // Written by onRun on the worker and read only by onCallback, after onRun has returned.
        final Set<String> hasMoreMemberSet = new HashSet<>();
        final int inboxType = item.getResponse().inbox_type;
        final List<ConversationInfoV2> infoV2List = item.getResponse().body.get_conversation_info_list_by_favorite_v2_body.conversation_info_list;
        // Only an explicit true means another page exists; a missing next cursor becomes 0.
        final boolean hasMore = Boolean.TRUE.equals(item.getResponse().body.get_conversation_info_list_by_favorite_v2_body.has_more);
        final Long nextCursorValue = item.getResponse().body.get_conversation_info_list_by_favorite_v2_body.next_cursor;
        final long nextCursor = nextCursorValue != null ? nextCursorValue : 0L;
        Task.execute(new ITaskRunnable<List<Pair<Conversation, Boolean>>>() {
            @Override
            public List<Pair<Conversation, Boolean>> onRun() {

                // An empty list returns null, which onCallback reports as success with an empty
                // page.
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
                        // A reload needs both a true second value in the pair and an incomplete
                        // first participant page.
                        if (conversationPair.second && hasMoreMemberSet.contains(conversationPair.first.getConversationId())) {
                            LoadMemberHandler loadMemberHandler = new LoadMemberHandler();
                            loadMemberHandler.load(conversationPair.first.getConversationId(), null);
                        }
                    }
                }

                // Success is monitored before callbackResult, even for an empty page.
                IMMonitor.wrapMonitor(item, true).monitor();
                // 成功回调Callback
                callbackResult(list, nextCursor, hasMore);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A missing conversation list fails here and goes to callbackError, unlike the tag
        // handler, which accepts it.
        return item.getResponse().body != null &&
                item.getResponse().body.get_conversation_info_list_by_favorite_v2_body != null &&
                item.getResponse().body.get_conversation_info_list_by_favorite_v2_body.conversation_info_list != null;
    }
}
