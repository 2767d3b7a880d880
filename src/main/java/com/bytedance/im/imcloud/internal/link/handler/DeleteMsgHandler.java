/*
 * Deletes one message for the user. delete() chooses the path. A local-only delete, or a message
 * with no server id, goes straight to deleteLocal with no request item. Otherwise it sends a
 * server request that carries the message as item param 0. After a successful response,
 * handleResponse passes that message to deleteLocal together with the item and doneCall.
 * deleteLocal marks the stored row deleted on a background task, then notifies observers and the
 * listener.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.DeleteMessageRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Deletes a message for the user: on the server (unless only local, or never sent), then marks the
 * stored copy deleted and tells the observers.
 */
public class DeleteMsgHandler extends IMBaseHandler<Message> {
    private static final String TAG = "DeleteMsgHandler ";
    /**
     * Only used in the log line of delete().
     */
    private final boolean mIsStranger;

    public DeleteMsgHandler(boolean isStranger, IRequestListener<Message> listener) {
        super(IMCMD.DELETE_MESSAGE.getValue(), listener);
        mIsStranger = isStranger;
    }

    public void delete(final Message message, boolean isLocal) {
        // A msgId of zero or less means the server has no id for the message, so only the local
        // row is changed; with a null item and doneCall, no monitor event is recorded.
        if (isLocal || message.getMsgId() <= 0) {
            deleteLocal(message, null, null);
            return;
        }
        IMLog.i(TAG + "delete " + message.getUuid() + ", stranger: " + mIsStranger);
        DeleteMessageRequestBody body = new DeleteMessageRequestBody.Builder()
                .conversation_id(message.getConversationId())
                .conversation_short_id(message.getConversationShortId())
                .conversation_type(message.getConversationType())
                .server_message_id(message.getMsgId())
                .build();
        // Sent with inbox 0; the message object itself rides along as param 0 for handleResponse.
        sendRequest(0, new RequestBody.Builder().delete_message_body(body).build(), null, message);
    }

    private void deleteLocal(final Message message, final RequestItem item, final Runnable doneCall) {
        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                // This is a soft delete: the row stays, with its deleted flag set to 1, and the
                // Boolean from updateMessage decides success.
                message.setDeleted(1);
                return IMMsgDao.updateMessage(message);
            }
        }, new ITaskCallback<Boolean>() {
            @Override
            public void onCallback(Boolean success) {
                if (success) {
                    ObserverUtils.inst().onDelMessage(message);
                    callbackResult(message);
                } else {
                    // A failed row update is reported as IM_ILLEGAL_PARAMETERS.
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                }
                // Both are null on the local-only path, so each is checked before use.
                if (doneCall != null) {
                    doneCall.run();
                }
                if (item != null) {
                    IMMonitor.wrapMonitor(item, true).monitor();
                }
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        // A server failure stops here, so the local row is not marked deleted.
        if (!item.isSuccess()) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        deleteLocal((Message) item.getParams()[0], item, doneCall);
    }
}
