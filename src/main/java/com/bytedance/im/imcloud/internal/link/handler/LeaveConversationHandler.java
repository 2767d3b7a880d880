/*
 * Sends a leave request for a stored conversation and, once the server accepts, updates or removes
 * the local copy and tells observers. leave reads the conversation on a worker task and sends the
 * request with the conversation id and the force flag as parameters. handleResponse reads them
 * back by position, so the two must stay in that order. The local change runs on another worker
 * task, and the listener gets the conversation id only after that task finishes.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.LeaveConversationRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Leaves a group conversation. On success the user is no longer a member of the stored copy; with
 * force, the stored conversation and its messages are removed as well.
 */
public class LeaveConversationHandler extends IMBaseHandler<String> {

    public LeaveConversationHandler() {
        super(IMCMD.LEAVE_CONVERSATION.getValue());
    }

    public LeaveConversationHandler(IRequestListener<String> listener) {
        super(IMCMD.LEAVE_CONVERSATION.getValue(), listener);
    }

    /**
     * The request's sequence id goes to sequenceCallback as soon as it is sent.
     */
    public void leave(final String conversationId, final RequestCallback callback, final boolean force, final BIMResultCallback<Long> sequenceCallback) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // If the conversation is not stored locally, this ends with a not-exist error: no
                // request is sent and sequenceCallback is never called.
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                LeaveConversationRequestBody body = new LeaveConversationRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .build();
                // params[0] is the conversation id and params[1] is the force flag, matching the
                // casts in handleResponse.
                long sequence = sendRequest(conversation.getInboxType(), new RequestBody.Builder().leave_conversation_body(body).build(),
                        callback, conversationId, force);
                if (sequenceCallback != null) {
                    sequenceCallback.onSuccess(sequence);
                }
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // This always returns true, so success rests only on item.isSuccess() and the response
        // body is never read.
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        final String conversationId = (String) item.getParams()[0];
        final boolean force = (Boolean) item.getParams()[1];
        // On failure the stored conversation is left unchanged.
        if (!item.isSuccess()) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                // The conversation is read again here; if it is no longer stored, nothing is
                // written.
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                if (conversation == null) {
                    return null;
                }
                conversation.setIsMember(false);
                // Messages are deleted before the conversation row. The in-memory copy still
                // carries isMember false when it is passed to observers.
                if (force) {
                    IMMsgDao.deleteMsgInConversation(conversationId);
                    IMConversationDao.deleteConversation(conversationId);
                } else {
                    IMConversationDao.updateConversation(conversation);
                }
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // Observers are told only when a stored copy was found, but the listener is told
                // of success in either case.
                if (conversation != null) {
                    ObserverUtils.inst().onLeaveConversation(conversation);
                }
                callbackResult(conversationId);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
