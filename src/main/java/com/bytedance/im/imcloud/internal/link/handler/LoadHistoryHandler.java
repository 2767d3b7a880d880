/*
 * Builds one page request for a stored conversation's messages, anchored on a local index and
 * running in a direction that a subclass can override, then saves the reply and passes it on. pull
 * looks up the conversation on a worker task and sends the request with the conversation id as its
 * only parameter. handleResponse saves each returned message on another worker task and reorders
 * the page for the older direction. It then notifies observers and finally the listener.
 * direction, anchorIndex and notifyObservers are the methods a subclass overrides to load in the
 * other direction.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.service.model.LoadOlderMessageResult;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.SaveMsgResult;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.IndexSkipRange;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.MessagesInConversationRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Pulls a page of a conversation's messages from the server, older (or, in LoadNewerHandler,
 * newer) than those stored, and saves them.
 */
public class LoadHistoryHandler extends IMBaseHandler<LoadOlderMessageResult> {
    /**
     * Every request sends this as its limit.
     */
    static final int PAGE_LIMIT = 20;

    public LoadHistoryHandler() {
        super(IMCMD.GET_MESSAGES_BY_CONVERSATION.getValue());
    }

    public LoadHistoryHandler(IRequestListener<LoadOlderMessageResult> listener) {
        super(IMCMD.GET_MESSAGES_BY_CONVERSATION.getValue(), listener);
    }

    /**
     * direction() is read both when building the request and when ordering the saved page, so an
     * override changes both together.
     */
    protected MessageDirection direction() {
        return MessageDirection.OLDER;
    }

    /**
     * Older than the oldest stored message; from the newest when none is stored.
     */
    protected long anchorIndex(String conversationId) {
        // Any value above 0 is used as the anchor, and 0 or less means there is no usable local
        // index. Example: an oldest stored index of 1500 sends anchor 1500, while an empty
        // conversation sends Long.MAX_VALUE.
        long oldest = IMMsgDao.getLegalOldestIndex(conversationId);
        return oldest > 0 ? oldest : Long.MAX_VALUE;
    }

    /**
     * The skip ranges are not sent: the page is fetched by anchor and limit.
     */
    public void pull(final String conversationId, List<IndexSkipRange> range) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // If the conversation is not stored locally, this ends with a not-exist error and
                // no request is sent.
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                MessagesInConversationRequestBody body = new MessagesInConversationRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .direction(direction())
                        .anchor_index(anchorIndex(conversationId))
                        .limit(PAGE_LIMIT)
                        .build();
                // conversationId goes along as params[0] for handleResponse to read back.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().messages_in_conversation_body(body).build(),
                        null, conversationId);
            }
        });
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.messages_in_conversation_body != null;
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable defaultHandler) {
        // Both the transport result and the presence of the messages body must hold; otherwise
        // only the error reaches the listener.
        if (!item.isSuccess() || !isSuccess(item)) {
            callbackError(item);
            return;
        }
        final String conversationId = (String) item.getParams()[0];
        final List<MessageBody> bodies = item.getResponse().body.messages_in_conversation_body.messages;
        final Boolean hasMore = item.getResponse().body.messages_in_conversation_body.has_more;
        Task.execute(new ITaskRunnable<List<Message>>() {
            @Override
            public List<Message> onRun() {
                List<Message> messages = new ArrayList<>();
                for (MessageBody body : bodies) {
                    // Messages whose save fails or returns no result are left out, so the page
                    // handed on can be shorter than the server's.
                    SaveMsgResult result = NewMsgNotifyHandler.saveMessage(body, true, 2);
                    if (result != null && result.success) {
                        messages.add(result.message);
                    }
                }
                // The server's page runs oldest first; an older page is handed on newest first, as
                // the local page it tops up.
                if (direction() == MessageDirection.OLDER) {
                    Collections.reverse(messages);
                }
                return messages;
            }
        }, new ITaskCallback<List<Message>>() {
            @Override
            public void onCallback(List<Message> messages) {
                // Observers are told before the listener, and both get the same list.
                notifyObservers(conversationId, messages);
                // A missing has_more counts as false.
                callbackResult(new LoadOlderMessageResult(messages, hasMore != null && hasMore));
            }
        });
    }

    /**
     * A subclass overrides this to report its page through a different observer call.
     */
    protected void notifyObservers(String conversationId, List<Message> messages) {
        ObserverUtils.inst().onLoadOlder(conversationId, messages);
    }
}
