/*
 * Dissolves a group conversation on the server and then updates the local copy. dissolve() reads
 * the local conversation on a background task to fill the request's short id, type and inbox. It
 * sends the conversation id and saveLocal as item params 0 and 1. After a successful response,
 * handleResponse re-reads the conversation on a task and marks it dissolved. It then either saves
 * it or deletes it along with its messages. The callback notifies observers, returns the id to the
 * listener, runs doneCall and records a monitor event.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.DissolveConversationRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Dissolves a group conversation. With saveLocal the stored copy stays, marked dissolved;
 * otherwise it is removed with its messages.
 */
public class DissolveConversationHandler extends IMBaseHandler<String> {

    public DissolveConversationHandler(IRequestListener<String> listener) {
        super(IMCMD.DISSOLVE_CONVERSATION.getValue(), listener);
    }

    public void dissolve(final String conversationId, final boolean saveLocal) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // Without a local row there is nothing to fill the request with, so the call fails
                // with IM_LOCAL_CONVERSATION_NOT_EXIST before anything is sent.
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                DissolveConversationRequestBody body = new DissolveConversationRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .build();
                // conversationId and saveLocal become params 0 and 1, in the same order
                // handleResponse reads them.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().dissolve_conversation_body(body).build(),
                        null, conversationId, saveLocal);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Always true; handleResponse relies only on item.isSuccess().
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        final String conversationId = (String) item.getParams()[0];
        final boolean saveLocal = (Boolean) item.getParams()[1];
        // On failure the listener gets the error and doneCall still runs, so the request queue is
        // released.
        if (!item.isSuccess()) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                if (conversation == null) {
                    // If the row vanished meanwhile, nothing is written and observers are skipped,
                    // but the listener still receives the id.
                    return null;
                }
                // Status is set on the object before the branch, so even when the row is deleted,
                // observers get a conversation marked with status 1.
                conversation.setStatus(1);
                if (saveLocal) {
                    IMConversationDao.updateConversation(conversation);
                } else {
                    // Messages go first, then the conversation row, the same order the delete
                    // handler uses.
                    IMMsgDao.deleteMsgInConversation(conversationId);
                    IMConversationDao.deleteConversation(conversationId);
                }
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // The observer call is made for both the saved and the deleted case, whenever a
                // row was found.
                if (conversation != null) {
                    ObserverUtils.inst().onDissolveConversation(conversation);
                }
                callbackResult(conversationId);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
