/*
 * Marks every locally unread conversation as read, first in the database and then on the server.
 * markAll loads the unread conversations on a background task and, in one transaction, resets
 * their unread counts, read index and self-mention data, deletes their stored mentions and marks
 * their local messages read. The callback then publishes the conversations to
 * ConversationListModel, sends batch mark-read requests in slices of 50 and reports the total
 * unread count. handleResponse only forwards success, or an IMError, to the listener.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMentionDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.BatchMarkConversationReadRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkConversationReadRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class MarkAllConversationReadHandler extends IMBaseHandler<Boolean> {

    /**
     * Maximum number of conversations carried by one batch request.
     */
    private static final int UNREAD_CONVERSATION_REQUEST_SLICE = 50;

    public MarkAllConversationReadHandler() {
        super(IMCMD.BATCH_MARK_CONVERSATION_READ.getValue());
    }

    public MarkAllConversationReadHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.BATCH_MARK_CONVERSATION_READ.getValue(), listener);
    }

    /**
     * Splits the list into consecutive slices. For example, 120 conversations give [0,50),
     * [50,100) and [100,120), and sliceSize drops to 20 only on the last pass.
     */
    private void doRequest(List<Conversation> conversationList) {
        if (conversationList == null || conversationList.isEmpty()) {
            return;
        }

        int size = conversationList.size();

        int offset = 0;
        int sliceSize = UNREAD_CONVERSATION_REQUEST_SLICE;

        while (offset < size) {
            if (offset + sliceSize > size) {
                sliceSize = size - offset;
            }
            // subList is a view of the caller's list; doSliceRequest reads it fully before
            // returning.
            List<Conversation> subList = conversationList.subList(offset, offset + sliceSize);

            doSliceRequest(subList);

            offset = offset + sliceSize;
        }
    }

    private void doSliceRequest(List<Conversation> conversationList) {
        if (conversationList == null || conversationList.isEmpty()) {
            return;
        }

        List<MarkConversationReadRequestBody> requestBodyList = new ArrayList<>();

        MarkConversationReadRequestBody requestBody;
        for (Conversation conversation : conversationList) {
            if (conversation == null) {
                continue;
            }
            // The read index sent is the one markAll has just set to the last message index.
            requestBody = new MarkConversationReadRequestBody.Builder()
                    .conversation_id(conversation.getConversationId())
                    .conversation_short_id(conversation.getConversationShortId())
                    .conversation_type(conversation.getConversationType())
                    .read_message_index(conversation.getReadIndex())
                    .build();
            requestBodyList.add(requestBody);
        }

        BatchMarkConversationReadRequestBody batchMarkConversationReadBody = new BatchMarkConversationReadRequestBody
                .Builder()
                .mark_read_requests(requestBodyList)
                .build();

        RequestBody body = new RequestBody.Builder()
                .batch_mark_read_body(batchMarkConversationReadBody)
                .build();

        // Each slice is a separate request under inbox type 0, so with more than 50 conversations
        // the listener can be called more than once.
        sendRequest(0, body, null);
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable errorCallback) {
        IMLog.i("handleResponse() logId:" + requestItem.getResponseLogId());
        if (requestItem.isSuccess()) {
            callbackResult(true);
        } else {
            callbackError(IMError.from(requestItem));
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Always true, so success is decided only by requestItem.isSuccess in handleResponse.
        return true;
    }

    public void markAll() {
        Task.execute(new ITaskRunnable<List<Conversation>>() {
            @Override
            public List<Conversation> onRun() {
                List<Conversation> unReadConversationList = IMConversationDao.getAllUnReadConversationList();
                if (unReadConversationList == null || unReadConversationList.isEmpty()) {
                    return null;
                }
                try {
                    IMDBProxy.startTransaction("MarkAllConversationReadHandler.markAll");
                    List<String> deleteMentionConversationIds = new ArrayList<>();
                    for (Conversation conversation : unReadConversationList) {
                        if (conversation == null) {
                            continue;
                        }
                        // A conversation is changed only when messages lie past its read index or
                        // its unread count is nonzero. For example, last index 40 and read index
                        // 35 become read index 40 with no unread. Unchanged conversations are
                        // still written, published and sent.
                        if (conversation.getLastMessageIndex() > conversation.getReadIndex()
                            || conversation.getUnreadCount() != 0) {
                            conversation.setUnreadCount(0);
                            conversation.setUnreadCountWL(0);
                            conversation.setReadIndex(conversation.getLastMessageIndex());
                            conversation.setUnreadSelfMentionedMessages(null);
                            deleteMentionConversationIds.add(conversation.getConversationId());
                        }
                    }
                    // Mentions are deleted only for the conversations that were changed.
                    IMMentionDao.deleteAll(deleteMentionConversationIds);
                    boolean ret = IMConversationDao.updateConversation(unReadConversationList);
                    // Local messages are marked read only when the conversation update reports
                    // success.
                    if (ret) {
                        IMMsgDao.markLocalMsgRead(deleteMentionConversationIds);
                    }
                    IMDBProxy.endTransaction("MarkAllConversationReadHandler.markAll");
                    return unReadConversationList;
                } catch (Exception e) {
                    IMLog.e("MarkAllConversationReadHandler markAll", e);
                    IMDBProxy.endTransaction("MarkAllConversationReadHandler.markAll", false);
                    return unReadConversationList;
                }
            }
        }, new ITaskCallback<List<Conversation>>() {
            @Override
            public void onCallback(List<Conversation> param) {
                if (param == null || param.isEmpty()) {
                    return;
                }
                // The model is updated before any request goes out, so the interface shows the
                // read state regardless of the server outcome.
                ConversationListModel.inst().onUpdateConversation(3,
                        param.toArray(new Conversation[param.size()]));
                doRequest(param);
                //将最新总的未读数更新给app
                IMHandlerCenter.inst().reportUnreadCount(0, 0L);
            }
        });
    }
}
