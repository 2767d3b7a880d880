/*
 * Edits a stored message in two background passes. modifyMessageContent reads the message by uuid
 * and then its conversation, checks both, and sends an edit request flagged is_edited. That
 * request carries the message, the new content and the ext as request params. handleResponse takes
 * those params back in the same order, merges the ext into a copy of the stored ext, overlays the
 * server's returned ext and version, saves the message, then tells the observers and the listener.
 * A failure skips all local change and reports the item's error.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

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
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ModifyMessageExtRequestBody;
import com.bytedance.im.imcloud.proto.ModifyMessageExtResponseBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.HashMap;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Edits a sent message's content and ext on the server. The stored message takes the new content,
 * the ext and version the server returns, and goes to the observers and the listener.
 */
public class ModifyMessageHandler extends IMBaseHandler<Message> {

    public ModifyMessageHandler(IRequestListener<Message> listener) {
        super(IMCMD.MODIFY_MESSAGE_EXT.getValue(), listener);
    }

    /**
     * An unknown or unsent message fails with -1015, a message whose conversation is not stored
     * with -1017.
     */
    public void modifyMessageContent(final String uuid, final String newContent, final Map<String, String> ext) {
        Task.execute(new ITaskRunnable<Pair<Message, Conversation>>() {
            @Override
            public Pair<Message, Conversation> onRun() {
                Message message = IMMsgDao.getMsg(uuid);
                // The conversation is looked up only when the message exists, so a null message
                // yields a pair of two nulls rather than a lookup by a null id.
                return new Pair<>(message, message == null ? null : IMConversationDao.getConversation(message.getConversationId()));
            }
        }, new ITaskCallback<Pair<Message, Conversation>>() {
            @Override
            public void onCallback(Pair<Message, Conversation> result) {
                Message message = result.first;
                Conversation conversation = result.second;
                // Checked before the conversation, so a missing message reports the parameter
                // error even when its conversation is missing too.
                if (message == null || message.getMsgId() <= 0) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                    return;
                }
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                ModifyMessageExtRequestBody.Builder body = new ModifyMessageExtRequestBody.Builder()
                        .conversation_id(conversation.getConversationId())
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .ticket(conversation.getTicket())
                        .message_id(message.getMsgId())
                        .message_type(message.getMsgType())
                        .content(newContent)
                        .is_edited(true);
                // ext is set only when given, so a null map leaves the request field unset rather
                // than empty.
                if (ext != null) {
                    body.ext(ext);
                }
                // handleResponse reads item.getParams() as message, newContent and ext at indexes
                // 0, 1 and 2, so this argument order must stay in step with those casts.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().modify_message_ext_body(body.build()).build(),
                        null, message, newContent, ext);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A response without a modify_message_ext_body counts as a failure even when the item
        // itself succeeded.
        return item.getResponse().body != null && item.getResponse().body.modify_message_ext_body != null;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        // Both the transport result and the body check must pass; otherwise the stored message is
        // left untouched.
        if (!(item.isSuccess() && isSuccess(item))) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final Message message = (Message) item.getParams()[0];
        final String newContent = (String) item.getParams()[1];
        // Unchecked cast; the value is whatever ext the caller passed, which may be null.
        final Map<String, String> ext = (Map<String, String>) item.getParams()[2];
        final ModifyMessageExtResponseBody response = item.getResponse().body.modify_message_ext_body;
        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                // A null newContent keeps the stored content, so an ext-only edit leaves the text
                // as it was.
                if (newContent != null) {
                    message.setContent(newContent);
                }
                // The merge order decides which value wins for a repeated key: the stored ext
                // first, then the caller's ext, then the server's ext last. For example, stored
                // a=1, caller a=2 and server a=3 leave a=3.
                Map<String, String> newExt = message.getExt() != null ? new HashMap<>(message.getExt()) : new HashMap<String, String>();
                if (ext != null) {
                    newExt.putAll(ext);
                }
                newExt.putAll(response.ext);
                message.setExt(newExt);
                // A null version from the server keeps the stored version.
                if (response.version != null) {
                    message.setVersion(response.version);
                }
                return IMMsgDao.updateMessage(message);
            }
        }, new ITaskCallback<Boolean>() {
            @Override
            public void onCallback(Boolean saved) {
                // This runs whether or not the save returned true, so the observers and the
                // listener get the in-memory message either way.
                ObserverUtils.inst().onUpdateMessage(message);
                callbackResult(message);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
