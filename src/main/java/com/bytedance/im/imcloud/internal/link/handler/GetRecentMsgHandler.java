package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessagesPerUserRequestBody;
import com.bytedance.im.imcloud.proto.MessagesPerUserResponseBody;
import com.bytedance.im.imcloud.proto.NewMessageNotify;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.ResponseBody;

/**
 * Pulls an inbox's recent messages from a stored cursor (link mode 1), page by page. Each message
 * takes the path of a pushed new message; the cursor moves with each page and the listener gets
 * true when the last page is in. GetCmdMsgByUserHandler and IMInitHandler pull the same way under
 * their own commands and cursors.
 */
public class GetRecentMsgHandler extends IMBaseHandler<Boolean> {
    private static final String TAG = "GetRecentMsgHandler ";
    protected final int mInboxType;
    protected int mReason;

    public GetRecentMsgHandler(int inboxType) {
        this(IMCMD.GET_RECENT_MESSAGES.getValue(), inboxType, null);
    }

    public GetRecentMsgHandler(int inboxType, IRequestListener<Boolean> listener) {
        this(IMCMD.GET_RECENT_MESSAGES.getValue(), inboxType, listener);
    }

    protected GetRecentMsgHandler(int cmd, int inboxType, IRequestListener<Boolean> listener) {
        super(cmd, listener);
        mInboxType = inboxType;
    }

    protected long getCursor() {
        return SPUtils.get().getRecentVersion(mInboxType);
    }

    protected void saveCursor(MessagesPerUserResponseBody body) {
        if (body.next_cursor != null) {
            SPUtils.get().setRecentVersion(mInboxType, body.next_cursor);
        }
    }

    /**
     * Runs when the last page has been handled, after the listener.
     */
    protected void onPullEnd(boolean success) {
    }

    /**
     * A pull already under way for this inbox is not started twice, unless reason is 0.
     */
    public void pull(int reason) {
        if (reason != 0 && WaitChecker.hasPullingMsg(mInboxType)) {
            IMLog.i(TAG + "pull, inbox:" + mInboxType + " already pulling, reason:" + reason);
            return;
        }
        mReason = reason;
        WaitChecker.addPullingMsg(mInboxType);
        pullPage(getCursor());
    }

    private void pullPage(long cursor) {
        IMLog.i(TAG + "pull, cmd:" + cmd + ", inbox:" + mInboxType + ", reason:" + mReason + ", cursor:" + cursor);
        MessagesPerUserRequestBody body = new MessagesPerUserRequestBody.Builder().cursor(cursor).build();
        sendRequest(mInboxType, new RequestBody.Builder().messages_per_user_body(body).build(), null);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.messages_per_user_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        boolean success = item.isSuccess() && isSuccess(item);
        if (success) {
            MessagesPerUserResponseBody body = item.getResponse().body.messages_per_user_body;
            NewMsgNotifyHandler notifyHandler = new NewMsgNotifyHandler();
            for (MessageBody message : body.messages) {
                notifyHandler.handleResponse(mInboxType, new ResponseBody.Builder()
                        .has_new_message_notify(new NewMessageNotify.Builder().message(message).build()).build(), null);
            }
            saveCursor(body);
            if (body.has_more != null && body.has_more && body.next_cursor != null) {
                pullPage(body.next_cursor);
                doneCall.run();
                return;
            }
            callbackResult(true);
        } else {
            callbackError(item);
        }
        WaitChecker.removePullingMsg(mInboxType);
        onPullEnd(success);
        doneCall.run();
        IMMonitor.wrapMonitor(item, success).monitor();
    }
}
