package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkMessageReadRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends read receipts for messages of one conversation (that of the first message). Once
 * accepted, each message is stored as receipted, so it is not receipted again.
 */
public class MarkMessageReadHandler extends IMBaseHandler<Boolean> {

    public MarkMessageReadHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.MARK_MESSAGE_READ.getValue(), listener);
    }

    public void mark(List<BIMMessage> messages) {
        List<Long> ids = new ArrayList<>();
        List<Message> raw = new ArrayList<>();
        for (BIMMessage message : messages) {
            ids.add(message.getServerMsgId());
            raw.add(message.getMessage());
        }
        BIMMessage first = messages.get(0);
        MarkMessageReadRequestBody body = new MarkMessageReadRequestBody.Builder()
                .conversation_short_id(first.getConversationShortID())
                .conversation_type(first.getMessage().getConversationType())
                .message_ids(ids)
                .build();
        sendRequest(0, new RequestBody.Builder().mark_message_read_body(body).build(), null, raw);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        if (!item.isSuccess()) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final List<Message> messages = (List<Message>) item.getParams()[0];
        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                for (Message message : messages) {
                    message.addLocalExt(IMInfoKeys.SDK_A_IS_SEND_READ_RECEIPT, "1");
                    IMMsgDao.updateMessage(message);
                }
                return true;
            }
        }, new ITaskCallback<Boolean>() {
            @Override
            public void onCallback(Boolean result) {
                ObserverUtils.inst().onUpdateMessage(messages);
                callbackResult(true);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
