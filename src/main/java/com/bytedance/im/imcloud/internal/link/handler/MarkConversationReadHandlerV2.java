package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.proto.BatchMarkConversationReadRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkConversationReadRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.Collections;

/**
 * Marks one conversation read (badge-count mode): locally first, then on the server as a batch of
 * one under BATCH_MARK_CONVERSATION_READ_V3.
 */
public class MarkConversationReadHandlerV2 extends IMBaseHandler<Boolean> {
    private static final String TAG = "MarkConversationReadHandlerV2 ";

    public MarkConversationReadHandlerV2() {
        super(IMCMD.BATCH_MARK_CONVERSATION_READ_V3.getValue());
    }

    protected MarkConversationReadHandlerV2(int cmd) {
        super(cmd);
    }

    /**
     * Read up to the conversation's last message.
     */
    public void mark(String cid) {
        mark(cid, 0);
    }

    /**
     * An index of 0 or less means the last message's index.
     */
    public void mark(final String cid, final long index) {
        Task.execute(new ITaskRunnable<Pair<Conversation, Long>>() {
            @Override
            public Pair<Conversation, Long> onRun() {
                Conversation conversation = IMConversationDao.getConversation(cid);
                if (conversation == null) {
                    return null;
                }
                if (index > 0) {
                    conversation.setReadIndex(index);
                    conversation.setUnreadCount(IMConversationDao.computeUnreadCount(conversation));
                    if (IMConversationDao.updateConversationRead(conversation)) {
                        IMMsgDao.markLocalMsgRead(cid, index);
                    }
                    return new Pair<>(conversation, index);
                }
                return markAndUpdateConversation(conversation, 0, true);
            }
        }, new ITaskCallback<Pair<Conversation, Long>>() {
            @Override
            public void onCallback(Pair<Conversation, Long> result) {
                if (result == null) {
                    IMLog.i(TAG + "nothing to mark: " + cid);
                    return;
                }
                ConversationListModel.inst().onUpdateConversation(result.first, 2);
                BatchMarkConversationReadRequestBody batch = new BatchMarkConversationReadRequestBody.Builder()
                        .mark_read_requests(Collections.singletonList(buildRequestBody(result.first, result.second))).build();
                RequestBody body = new RequestBody.Builder().batch_mark_read_body(batch).build();
                sendRequest(result.first.getInboxType(), body, null, cid);
            }
        });
    }

    public static MarkConversationReadRequestBody buildRequestBody(Conversation conversation, long readMsgIndex) {
        return new MarkConversationReadRequestBody.Builder()
                .conversation_id(conversation.getConversationId())
                .conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType())
                .read_message_index(readMsgIndex)
                .build();
    }

    /**
     * Clears the conversation's unread state and, with isUpdateReadIndex, moves its read index to
     * the last message; saves it and marks its local messages read. Gives the conversation with the
     * index read to, or null when it had nothing unread or the save failed.
     */
    public static Pair<Conversation, Long> markAndUpdateConversation(Conversation conversation, int markType, boolean isUpdateReadIndex) {
        if (conversation == null) {
            return null;
        }
        long lastIndex = conversation.getLastMessageIndex();
        if (conversation.getReadIndex() >= lastIndex && conversation.getUnreadCount() == 0) {
            return null;
        }
        if (isUpdateReadIndex) {
            conversation.setReadIndex(lastIndex);
        }
        conversation.setUnreadCount(0);
        conversation.setUnreadCountWL(0);
        conversation.setUnreadSelfMentionedMessages(null);
        if (!IMConversationDao.updateConversationRead(conversation)) {
            IMLog.e(TAG + "markAndUpdateConversation save failed, markType: " + markType);
            return null;
        }
        IMMsgDao.markLocalMsgRead(conversation.getConversationId(), lastIndex);
        return new Pair<>(conversation, lastIndex);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        IMLog.i(TAG + "mark " + item.getParams()[0] + " success: " + item.isSuccess());
        defaultHandler.run();
    }
}
