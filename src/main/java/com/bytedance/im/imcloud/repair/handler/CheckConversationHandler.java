/*
 * Runs as a chain of requests on one inbox. check sends a page request from cursor 0, and
 * handleResponse saves that page's new conversations in a task. The task's callback then announces
 * them and, when the server reports more, sends the request for the next cursor. Pages are
 * therefore fetched one at a time, each only after the previous one has been stored.
 */
package com.bytedance.im.imcloud.repair.handler;

import android.util.Pair;

import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.link.handler.GetConversationInfoHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.ConversationsListRequestBody;
import com.bytedance.im.imcloud.proto.ConversationsListResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks an inbox's local conversations against the server's list: pages GET_CONVERSATION_LIST
 * and stores each conversation the server has and this device does not.
 */
public class CheckConversationHandler extends IMBaseHandler<Boolean> {
    private static final String TAG = "CheckConversationHandler ";
    /**
     * Sent as the limit of every page request. If the server honours it, 120 conversations take
     * three round trips: 50, 50, then 20.
     */
    private static final long PAGE = 50;

    public CheckConversationHandler() {
        super(IMCMD.GET_CONVERSATION_LIST.getValue());
    }

    public void check(int inbox) {
        check(inbox, 0);
    }

    private void check(int inbox, long cursor) {
        ConversationsListRequestBody body = new ConversationsListRequestBody.Builder().cursor(cursor).limit(PAGE).build();
        sendRequest(inbox, new RequestBody.Builder().conversations_list_body(body).build(), null);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // All three checks must pass before handleResponse reads conversations_list_body without
        // further null tests.
        return item.isSuccess() && item.getResponse().body != null
                && item.getResponse().body.conversations_list_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        // A failed page only logs. Nothing retries, so later pages are not fetched on this run.
        if (!isSuccess(item)) {
            IMLog.i(TAG + "check failed code: " + item.getCode());
            return;
        }
        final int inbox = item.getRequest().inbox_type;
        final ConversationsListResponseBody body = item.getResponse().body.conversations_list_body;
        Task.execute(new ITaskRunnable<List<Conversation>>() {
            @Override
            public List<Conversation> onRun() {
                List<Conversation> added = new ArrayList<>();
                if (body.conversation_v2_list != null) {
                    for (ConversationInfoV2 info : body.conversation_v2_list) {
                        // Entries with no id, and ones already in the local store, are skipped, so
                        // existing local conversations are never updated here.
                        if (info.conversation_id != null && IMConversationDao.getConversation(info.conversation_id) == null) {
                            Pair<Conversation, Boolean> saved = GetConversationInfoHandler.saveSingleConversation(inbox, System.currentTimeMillis(), info);
                            // A conversation counts as added only when the pair is non-null and
                            // holds a non-null conversation.
                            if (saved != null && saved.first != null) {
                                added.add(saved.first);
                            }
                        }
                    }
                }
                return added;
            }
        }, new ITaskCallback<List<Conversation>>() {
            @Override
            public void onCallback(List<Conversation> added) {
                IMLog.i(TAG + "inbox " + inbox + " repaired conversations: " + added.size());
                for (Conversation conversation : added) {
                    ConversationListModel.inst().onUpdateConversation(conversation, 1);
                }
                // has_more is a Boolean, so null counts as no more. Paging also stops when
                // has_more is true but next_cursor is missing.
                if (body.has_more != null && body.has_more && body.next_cursor != null) {
                    check(inbox, body.next_cursor);
                }
            }
        });
    }
}
