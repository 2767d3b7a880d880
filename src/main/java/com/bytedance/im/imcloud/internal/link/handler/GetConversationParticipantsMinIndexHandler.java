/*
 * Fetches, over HTTP, the minimum message index recorded for each member of a conversation. get()
 * reads the local conversation on a background task to fill in the request's short id, type and
 * inbox. handleResponse passes the returned index list to the listener, releases the queue through
 * doneCall, and records a monitor event.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.GetConversationParticipantsMinIndexRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ParticipantMinIndex;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Fetches the oldest message index each member of a conversation can see (their min index).
 */
public class GetConversationParticipantsMinIndexHandler extends IMBaseHandler<List<ParticipantMinIndex>> {

    public GetConversationParticipantsMinIndexHandler(IRequestListener<List<ParticipantMinIndex>> listener) {
        super(IMCMD.GET_CONVERSATION_PARTICIPANTS_MIN_INDEX.getValue(), listener);
    }

    public void get(final String conversationId) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // A conversation not stored locally fails with IM_LOCAL_CONVERSATION_NOT_EXIST,
                // and no request is sent.
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                GetConversationParticipantsMinIndexRequestBody body = new GetConversationParticipantsMinIndexRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .build();
                // No extra params are attached; the response alone carries the result.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().get_participants_min_index_body(body).build(), null);
            }
        });
    }

    @Override
    public boolean forceHttp() {
        // This request always goes over HTTP.
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // This is reached only after item.isSuccess() is true, because of the short-circuit in
        // handleResponse.
        return item.getResponse().body != null && item.getResponse().body.get_participants_min_index_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        // The same success flag drives the listener call and the monitor event.
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            callbackResult(item.getResponse().body.get_participants_min_index_body.indexes);
        } else {
            callbackError(item);
        }
        // doneCall runs on both paths, after the listener has been called.
        doneCall.run();
        IMMonitor.wrapMonitor(item, success).monitor();
    }
}
