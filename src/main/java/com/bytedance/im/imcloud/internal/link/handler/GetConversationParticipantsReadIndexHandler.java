/*
 * Requests, for a conversation stored locally, the read index of each participant and passes the
 * server's index list to the listener. get reads the stored conversation on a worker task, then
 * its callback builds the request from the conversation's short id, type and inbox. If the
 * conversation is not stored, the listener gets a local not-exist error and nothing is sent. The
 * response path checks both the transport result and that the read index body is present before
 * handing on its indexes.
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
import com.bytedance.im.imcloud.proto.GetConversationParticipantsReadIndexRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ParticipantReadIndex;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Fetches how far each member of a conversation has read (their read index).
 */
public class GetConversationParticipantsReadIndexHandler extends IMBaseHandler<List<ParticipantReadIndex>> {

    public GetConversationParticipantsReadIndexHandler(IRequestListener<List<ParticipantReadIndex>> listener) {
        super(IMCMD.GET_CONVERSATION_PARTICIPANTS_READ_INDEX.getValue(), listener);
    }

    /**
     * The local lookup supplies the short id, type and inbox type the request needs, so only a
     * conversation already stored can be queried.
     */
    public void get(final String conversationId) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                GetConversationParticipantsReadIndexRequestBody body = new GetConversationParticipantsReadIndexRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .build();
                // No request callback is given, so the result reaches the listener only through
                // handleResponse.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().get_participants_read_index_body(body).build(), null);
            }
        });
    }

    @Override
    public boolean forceHttp() {
        // Returning true routes this command over HTTP.
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.get_participants_read_index_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        // A transport success still counts as a failure when the read index body is missing, since
        // isSuccess also requires it.
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            callbackResult(item.getResponse().body.get_participants_read_index_body.indexes);
        } else {
            callbackError(item);
        }
        // doneCall runs only after the listener has been told, and the monitor records the outcome
        // last.
        doneCall.run();
        IMMonitor.wrapMonitor(item, success).monitor();
    }
}
