package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.LoadMsgByIndexV2RangeResult;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.SaveMsgResult;
import com.bytedance.im.imcloud.proto.GetMessageInfoByIndexV2RangeRequestBody;
import com.bytedance.im.imcloud.proto.GetMessageInfoByIndexV2RangeResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.MessageInfo;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Fetches and stores the messages of a conversation between two v2 indexes, page by page:
 * direction 1 walks down from the top of the range, any other direction up from its bottom.
 * Each page moves the checked part of the range; the listener gets the whole result once the
 * server has no more or the range is used up.
 */
public class LoadMsgByIndexV2RangeHandler extends IMBaseHandler<LoadMsgByIndexV2RangeResult> {
    private LoadMsgByIndexV2RangeResult mResult;
    private Conversation mConversation;

    public LoadMsgByIndexV2RangeHandler(IRequestListener<LoadMsgByIndexV2RangeResult> listener) {
        super(IMCMD.GET_MESSAGE_INFO_BY_INDEX_V2_RANGE.getValue(), listener);
    }

    public void pull(final String conversationId, final long beginIndexV2, final long endIndexV2, final int direction) {
        mResult = new LoadMsgByIndexV2RangeResult(beginIndexV2, endIndexV2, direction);
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    mResult.error = IMError.from(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    callbackError(mResult.error);
                    return;
                }
                mConversation = conversation;
                pullPage();
            }
        });
    }

    private void pullPage() {
        GetMessageInfoByIndexV2RangeRequestBody body = new GetMessageInfoByIndexV2RangeRequestBody.Builder()
                .conversation_id(mConversation.getConversationId())
                .conversation_short_id(mConversation.getConversationShortId())
                .conversation_type(mConversation.getConversationType())
                .min_index_in_conversation_v2(mResult.toCheckRange.start)
                .max_index_in_conversation_v2(mResult.toCheckRange.end)
                .direction(mResult.direction == 1 ? MessageDirection.OLDER : MessageDirection.NEWER)
                .build();
        sendRequest(mConversation.getInboxType(), new RequestBody.Builder().get_message_info_by_index_v2_range_body(body).build(), null);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.get_message_info_by_index_v2_range_body != null;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        if (!(item.isSuccess() && isSuccess(item))) {
            mResult.error = IMError.from(item);
            callbackError(mResult.error);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final GetMessageInfoByIndexV2RangeResponseBody response = item.getResponse().body.get_message_info_by_index_v2_range_body;
        Task.execute(new ITaskRunnable<List<Message>>() {
            @Override
            public List<Message> onRun() {
                List<Message> messages = new ArrayList<>();
                for (MessageInfo info : response.infos) {
                    SaveMsgResult saved = NewMsgNotifyHandler.saveMessage(info.body, true, 4);
                    if (saved != null && saved.success) {
                        messages.add(saved.message);
                    }
                }
                return messages;
            }
        }, new ITaskCallback<List<Message>>() {
            @Override
            public void onCallback(List<Message> messages) {
                mResult.processCheckedResult(messages, response.next_index_in_conversation_v2, false);
                boolean hasMore = response.has_more != null && response.has_more;
                if (hasMore && mResult.toCheckRange.start <= mResult.toCheckRange.end
                        && response.next_index_in_conversation_v2 != null) {
                    pullPage();
                } else {
                    mResult.error = IMError.from(item);
                    callbackResult(mResult);
                }
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
