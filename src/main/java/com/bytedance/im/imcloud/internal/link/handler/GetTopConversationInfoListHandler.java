/*
 * Fetches a page of conversations ordered by top for an inbox over HTTP. Each conversation is
 * saved on a background task, and the saved ones are delivered to a paging listener with the next
 * cursor and has-more flag. The cursor and has-more values are read from the response on the
 * calling thread. `onRun` then builds the list and fills `hasMoreMemberSet` with ids whose first
 * participant page is incomplete. `onCallback` reads that set to start `LoadMemberHandler` loads
 * before the result callback. This depends on `Task.execute` running `onCallback` after `onRun`
 * has finished.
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
import com.bytedance.im.imcloud.proto.ConversationsPerUserByTopV2RequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ParticipantsPage;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class GetTopConversationInfoListHandler extends IMBaseHandler<List<Conversation>> {
    /**
     * Without a listener, the result and error callbacks do nothing, but conversations are still
     * saved and member loads still start.
     */
    public GetTopConversationInfoListHandler() {
        super(IMCMD.GET_CONVERSATION_INFO_LIST_BY_TOP_V2.getValue());
    }

    public GetTopConversationInfoListHandler(IPageRequestListener<List<Conversation>> listener) {
        super(IMCMD.GET_CONVERSATION_INFO_LIST_BY_TOP_V2.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void getTop(int inboxType, long cursor) {
        ConversationsPerUserByTopV2RequestBody body = new ConversationsPerUserByTopV2RequestBody.Builder()
                .cursor(cursor)
                .build();

        RequestBody requestBody = new RequestBody.Builder().get_conversation_info_list_by_top_v2_body(body).build();
        sendRequest(inboxType, requestBody, null);
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable defaultHandler) {
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            // 首页成员未拉全的会话 id
            final Set<String> hasMoreMemberSet = new HashSet<>();

            // The inbox type is taken from the response, not from the value passed to getTop, and
            // is used when saving each conversation.
            final int inboxType = item.getResponse().inbox_type;
            final List<ConversationInfoV2> bodyList = item.getResponse().body.get_conversation_info_list_by_top_v2_body.conversation_info_list;
            final boolean hasMore = Boolean.TRUE.equals(item.getResponse().body.get_conversation_info_list_by_top_v2_body.has_more);
            final Long nextCursorValue = item.getResponse().body.get_conversation_info_list_by_top_v2_body.next_cursor;
            // A missing next_cursor becomes 0, and has_more is true only when the server sends
            // exactly true.
            final long nextCursor = nextCursorValue != null ? nextCursorValue : 0L;
            // Saving runs inside Task.execute; the list is produced in onRun and consumed in
            // onCallback.
            Task.execute(new ITaskRunnable<List<Pair<Conversation, Boolean>>>() {
                @Override
                public List<Pair<Conversation, Boolean>> onRun() {
                    // An empty list returns null; onCallback then delivers an empty conversation
                    // list with the cursor and has-more values.
                    if (bodyList == null || bodyList.isEmpty()) {
                        return null;
                    }
                    List<Pair<Conversation, Boolean>> conversations = new ArrayList<>();
                    for (ConversationInfoV2 conversationInfo : bodyList) {
                        Pair<Conversation, Boolean> pair = GetConversationInfoHandler.saveSingleConversation(inboxType, 0, conversationInfo, false);
                        // Only pairs with a non-null conversation are kept, and only those can add
                        // their id to hasMoreMemberSet.
                        if (pair != null && pair.first != null) {
                            conversations.add(pair);
                            ParticipantsPage firstPageParticipants = conversationInfo.first_page_participants;
                            if (firstPageParticipants != null && firstPageParticipants.has_more != null &&
                                firstPageParticipants.has_more) {
                                hasMoreMemberSet.add(conversationInfo.conversation_id);
                            }
                        }
                    }
                    return conversations;
                }
            }, new ITaskCallback<List<Pair<Conversation, Boolean>>>() {
                @Override
                public void onCallback(List<Pair<Conversation, Boolean>> pairs) {
                    List<Conversation> conversationList = new ArrayList<>();
                    if (pairs != null && !pairs.isEmpty()) {
                        for (Pair<Conversation, Boolean> pair : pairs) {
                            conversationList.add(pair.first);
                            // A member load starts only when the saved pair's Boolean is true and
                            // the conversation's first participant page reported has_more; the
                            // loader is given a null callback.
                            if (pair.second && hasMoreMemberSet.contains(pair.first.getConversationId())) {
                                LoadMemberHandler handler = new LoadMemberHandler();
                                handler.load(pair.first.getConversationId(), null);
                            }
                        }
                    }
                    // Here success is monitored before the listener is called, whereas the failure
                    // path monitors before the error callback.
                    IMMonitor.wrapMonitor(item, true).monitor();
                    callbackResult(conversationList, nextCursor, hasMore);
                }
            });
        } else {
            IMMonitor.wrapMonitor(item, false).monitor();
            callbackError(item);
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Success requires a non-null conversation_info_list as well as the body, so bodyList in
        // onRun is non-null after this check.
        return item.getResponse().body != null
                && item.getResponse().body.get_conversation_info_list_by_top_v2_body != null
                && item.getResponse().body.get_conversation_info_list_by_top_v2_body.conversation_info_list != null;
    }
}
