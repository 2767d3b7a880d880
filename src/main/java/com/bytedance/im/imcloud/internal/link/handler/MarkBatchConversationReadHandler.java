/*
 * Marks as read either all unread conversations or those with the given ids, locally and then on
 * the server. markConversationList loads the conversations on a background task. Inside one
 * transaction, MarkConversationReadHandlerV2.markAndUpdateConversation updates each one and
 * returns it paired with the read index to report. The callback publishes the updated
 * conversations to ConversationListModel and sends the pairs as batch requests of up to 50.
 * Results go only to the optional BIMSimpleCallback, with server codes translated by BIMErrorCode.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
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

import java.util.ArrayList;
import java.util.List;

public final class MarkBatchConversationReadHandler extends IMBaseHandler<Boolean> {

    /**
     * Maximum number of conversations carried by one batch request.
     */
    private static final int UNREAD_CONVERSATION_REQUEST_SLICE = 50;

    /**
     * markType and isUpdateReadIndex are passed unchanged to
     * MarkConversationReadHandlerV2.markAndUpdateConversation.
     */
    private int markType;
    private boolean isUpdateReadIndex;
    /**
     * May be null, in which case responses are only logged.
     */
    private BIMSimpleCallback simpleCallback;

    public MarkBatchConversationReadHandler() {
        // Defaults to markType 0, no read-index update and no callback.
        this(0, false, null);
    }

    public MarkBatchConversationReadHandler(int markType, boolean isUpdateReadIndex, BIMSimpleCallback simpleCallback) {
        // No IRequestListener is given to the base handler; outcomes reach only simpleCallback.
        super(IMCMD.BATCH_MARK_CONVERSATION_READ_V3.getValue());
        this.markType = markType;
        this.isUpdateReadIndex = isUpdateReadIndex;
        this.simpleCallback = simpleCallback;
    }

    /**
     * Same slicing as a fixed window of 50. For example, 51 pairs are sent as one request of 50
     * and one request of 1.
     */
    private void doRequest(List<Pair<Conversation, Long>> conversationList) {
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
            List<Pair<Conversation, Long>> subList = conversationList.subList(offset, offset + sliceSize);

            doSliceRequest(subList);

            offset = offset + sliceSize;
        }
    }

    private void doSliceRequest(List<Pair<Conversation, Long>> conversationList) {
        if (conversationList == null || conversationList.isEmpty()) {
            return;
        }

        List<MarkConversationReadRequestBody> requestBodyList = new ArrayList<>();

        for (Pair<Conversation, Long> conversationLongPair : conversationList) {
            Conversation conversation = conversationLongPair.first;
            // The index is unboxed before the conversation is null-checked, so every pair must
            // carry a non-null Long.
            long readMsgIndex = conversationLongPair.second;
            if (conversation == null) {
                continue;
            }

            // The per-conversation body is built by MarkConversationReadHandlerV2 from the
            // conversation and the index it returned.
            MarkConversationReadRequestBody requestBody = MarkConversationReadHandlerV2
                .buildRequestBody(conversation, readMsgIndex);

            requestBodyList.add(requestBody);

        }

        BatchMarkConversationReadRequestBody batchMarkConversationReadBody = new BatchMarkConversationReadRequestBody
            .Builder()
            .mark_read_requests(requestBodyList)
            .build();

        RequestBody body = new RequestBody.Builder()
            .batch_mark_read_body(batchMarkConversationReadBody)
            .build();

        // Each slice is its own request under inbox type 0.
        sendRequest(0, body, null);
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable errorCallback) {
        IMLog.i("handleResponse() logId:" + requestItem.getResponseLogId());

        // This runs for every slice's response, so with more than 50 conversations simpleCallback
        // can be called more than once.
        if (simpleCallback != null) {
            if (requestItem.isSuccess()) {
                simpleCallback.onSuccess();
            } else {
                simpleCallback.onFailed(
                    BIMErrorCode.getServerCommonErrorCode(requestItem.getCode()));
            }
        }

    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Always true; success is judged only through requestItem.isSuccess in handleResponse.
        return true;
    }

    /**
     * A null id list selects every unread conversation.
     */
    public void markAll() {
        markConversationList(null);
    }

    public void markConversationList(final List<String> cidList) {
        Task.execute(new ITaskRunnable<List<Pair<Conversation, Long>>>() {
            @Override
            public List<Pair<Conversation, Long>> onRun() {
                List<Pair<Conversation, Long>> result = new ArrayList<>();
                List<Conversation> unReadConversationList;
                if (cidList == null) {
                    unReadConversationList = IMConversationDao.getAllUnReadConversationList();
                } else {
                    unReadConversationList = IMConversationDao.getConversationByIdList(cidList, true);
                }

                // With nothing to mark, the callback receives null and no request is sent, so
                // simpleCallback is never called.
                if (unReadConversationList == null || unReadConversationList.isEmpty()) {
                    return null;
                }

                IMLog.i("markConversationList() conv size: " + unReadConversationList.size());

                List<Pair<Conversation, Long>> conversationList = new ArrayList<>();

                try {
                    IMDBProxy.startTransaction("MarkAllConversationReadHandler.markAll");

                    Pair<Conversation, Long> conversationLongPair;
                    for (Conversation conversation : unReadConversationList) {
                        conversationLongPair = MarkConversationReadHandlerV2.markAndUpdateConversation(conversation, markType,
                            isUpdateReadIndex);
                        // A null pair leaves that conversation out of both the model update and
                        // the server request.
                        if (conversationLongPair != null) {
                            conversationList.add(conversationLongPair);
                        }
                    }
                    IMDBProxy.endTransaction("MarkAllConversationReadHandler.markAll");
                    return conversationList;
                } catch (Exception e) {
                    // The pairs collected so far are still returned after a failure, so they are
                    // published and sent even though the transaction ends with false.
                    IMLog.e("MarkAllConversationReadHandler markAll", e);
                    IMDBProxy.endTransaction("MarkAllConversationReadHandler.markAll", false);
                    return conversationList;
                }
            }
        }, new ITaskCallback<List<Pair<Conversation, Long>>>() {
            @Override
            public void onCallback(List<Pair<Conversation, Long>> param) {
                if (param == null || param.isEmpty()) {
                    return;
                }

                List<Conversation> convList = new ArrayList<>();
                for (Pair<Conversation, Long> conversationLongPair : param) {
                    // Skips null pairs and null conversations, which would otherwise put null
                    // entries into the array given to the model.
                    if (conversationLongPair != null && conversationLongPair.first != null) {
                        convList.add(conversationLongPair.first);
                    }
                }

                ConversationListModel.inst().onUpdateConversation(3,
                    convList.toArray(new Conversation[convList.size()]));
                // The requests use the full pair list, including any pair skipped above for the
                // model update.
                doRequest(param);
            }
        });
    }
}
