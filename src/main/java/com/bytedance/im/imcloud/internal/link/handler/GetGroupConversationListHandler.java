/*
 * Asks the server for group chat conversations a page at a time and turns the answer into stored
 * conversations. Every public entry point funnels into get, which picks the list policy (all
 * joined or owned), the cursor and the limit, and sends the request over the handler's inbox. Each
 * conversation in the response is saved on a worker task. The listener then receives the saved
 * list together with the next cursor and a has-more flag, so a caller can page by passing the
 * returned cursor back to getGroupConversationList.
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
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.ConversationsListPolicy;
import com.bytedance.im.imcloud.proto.ConversationsListRequestBody;
import com.bytedance.im.imcloud.proto.ConversationsListResponseBody;
import com.bytedance.im.imcloud.proto.GroupRole;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SortType;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the user's group conversations on the server (all joined, or only those the user
 * owns), stores each one and hands the page to the listener with the next cursor.
 */
public class GetGroupConversationListHandler extends IMBaseHandler<List<Conversation>> {
    /**
     * Page size used when a caller gives none or a non-positive one.
     */
    private static final long PAGE_LIMIT = 50;
    /**
     * Every request and every saved conversation uses this inbox.
     */
    private final int mInboxType;

    public GetGroupConversationListHandler(IPageRequestListener<List<Conversation>> listener, int inboxType) {
        super(IMCMD.GET_CONVERSATION_LIST.getValue(), listener);
        mInboxType = inboxType;
    }

    /**
     * Always fetches a page of all joined groups of size PAGE_LIMIT, starting at the given cursor.
     */
    public void getGroupConversationList(int cursor, long userId) {
        get(ConversationsListPolicy.ALL, cursor, PAGE_LIMIT);
    }

    /**
     * The joined and owned lists both start at cursor 0, so each call returns only the first page.
     */
    public void getJoinedGroupList(long limit, SortType sortType) {
        get(ConversationsListPolicy.ALL, 0, limit);
    }

    public void getOwnedGroupList(long limit, SortType sortType) {
        get(ConversationsListPolicy.OWN, 0, limit);
    }

    /**
     * An owner role asks for the groups the user owns, anything else for all joined groups.
     */
    public void getGroupList(long offset, SortType sortType, GroupRole role, GroupRole filterRole, Boolean isMute) {
        get(role == GroupRole.OWNER ? ConversationsListPolicy.OWN : ConversationsListPolicy.ALL, offset, PAGE_LIMIT);
    }

    /**
     * A limit of 0 or less falls back to PAGE_LIMIT: getOwnedGroupList(0, ...) sends limit 50,
     * while a limit of 10 is sent as 10.
     */
    private void get(ConversationsListPolicy policy, long cursor, long limit) {
        ConversationsListRequestBody body = new ConversationsListRequestBody.Builder()
                .conv_type(ConversationType.GROUP_CHAT)
                .policy(policy)
                .cursor(cursor)
                .limit(limit > 0 ? limit : PAGE_LIMIT)
                .build();
        sendRequest(mInboxType, new RequestBody.Builder().conversations_list_body(body).build(), null);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.conversations_list_body != null;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        // A failure returns before anything is saved, and doneCall still runs so the queue can
        // move on.
        if (!(item.isSuccess() && isSuccess(item))) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        // The response body is read once here and captured by both task stages, which run later.
        final ConversationsListResponseBody response = item.getResponse().body.conversations_list_body;
        Task.execute(new ITaskRunnable<List<Conversation>>() {
            @Override
            public List<Conversation> onRun() {
                List<Conversation> conversations = new ArrayList<>();
                // One timestamp is taken for the whole page and passed to every save call.
                long now = System.currentTimeMillis();
                for (ConversationInfoV2 info : response.conversation_v2_list) {
                    Pair<Conversation, Boolean> saved = GetConversationInfoHandler.saveSingleConversation(mInboxType, now, info);
                    // Entries whose save returns null or no conversation are dropped, so the page
                    // handed on can be shorter than the server's list.
                    if (saved != null && saved.first != null) {
                        conversations.add(saved.first);
                    }
                }
                return conversations;
            }
        }, new ITaskCallback<List<Conversation>>() {
            @Override
            public void onCallback(List<Conversation> conversations) {
                // A missing next cursor becomes 0 and a missing has_more becomes false, so the
                // listener never sees null for either.
                callbackResult(conversations, response.next_cursor != null ? response.next_cursor : 0,
                        response.has_more != null && response.has_more);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
