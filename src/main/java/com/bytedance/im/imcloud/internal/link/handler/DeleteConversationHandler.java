/*
 * Deletes a conversation on the server and then, unless the caller keeps it, removes it from the
 * local store. delete() reads the local conversation on a background task, because the request
 * needs its short id, type and inbox. It then sends the request with the conversation id and the
 * keep flag as extra arguments. When the response arrives, handleResponse reads those two values
 * back by position. It deletes the stored rows on another task, notifies observers, returns the id
 * to the listener, runs doneCall and records a monitor event.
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
import com.bytedance.im.imcloud.proto.DeleteConversationRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Deletes a conversation on the server, then, unless the local copy is kept, its stored messages
 * and row. The listener gets the conversation id.
 */
public class DeleteConversationHandler extends IMBaseHandler<String> {

    /**
     * Private, so the only way in is delete(), which builds a fresh handler bound to the given
     * listener on each call.
     */
    private DeleteConversationHandler(IRequestListener<String> listener) {
        super(IMCMD.DELETE_CONVERSATION.getValue(), listener);
    }

    public static void delete(final String conversationId, final boolean keepLocalConversation, IRequestListener<String> listener) {
        final DeleteConversationHandler handler = new DeleteConversationHandler(listener);
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // The request fields come from the local row, so an unknown conversation fails
                // with IM_LOCAL_CONVERSATION_NOT_EXIST and nothing is sent.
                if (conversation == null) {
                    handler.callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                DeleteConversationRequestBody body = new DeleteConversationRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .build();
                // The two trailing arguments become item params 0 and 1, which handleResponse
                // reads back by index; their order must stay the same in both places.
                handler.sendRequest(conversation.getInboxType(), new RequestBody.Builder().delete_conversation_body(body).build(),
                        null, conversationId, keepLocalConversation);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Always true, so whether the delete worked is decided only by item.isSuccess() in
        // handleResponse.
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        final String conversationId = (String) item.getParams()[0];
        final boolean keepLocal = (Boolean) item.getParams()[1];
        // On failure the listener gets the error, the queue is released through doneCall, and a
        // failed monitor event is recorded; local data is left untouched.
        if (!item.isSuccess()) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                // The conversation is read again here; if it is already gone, nothing is deleted
                // and observers are not notified.
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                if (!keepLocal && conversation != null) {
                    // Messages are deleted before the conversation row.
                    IMMsgDao.deleteMsgInConversation(conversationId);
                    IMConversationDao.deleteConversation(conversationId);
                }
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // Observers hear only about conversations that were actually removed, but the
                // listener gets the id in every success case, including when keepLocal is set.
                if (!keepLocal && conversation != null) {
                    ObserverUtils.inst().onDeleteConversation(conversation);
                }
                callbackResult(conversationId);
                // doneCall runs only after the listener has its result.
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
