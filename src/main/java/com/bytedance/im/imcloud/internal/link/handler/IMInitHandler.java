package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessagesPerUserResponseBody;

/**
 * Pulls an inbox's messages for its first sync after login from the stored cursor, then ends the
 * inbox's init. A retry starts over from the beginning of the user's messages.
 */
public class IMInitHandler extends GetRecentMsgHandler {

    public IMInitHandler(int inboxType) {
        super(IMCMD.GET_MESSAGES_BY_USER_INIT.getValue(), inboxType, null);
    }

    public void init() {
        init(false);
    }

    public void init(boolean isRetry) {
        if (isRetry) {
            SPUtils.get().setCursor(mInboxType, 0);
        }
        pull(0);
    }

    @Override
    protected long getCursor() {
        return SPUtils.get().getCursor(mInboxType);
    }

    @Override
    protected void saveCursor(MessagesPerUserResponseBody body) {
        if (body.next_cursor != null) {
            SPUtils.get().setCursor(mInboxType, body.next_cursor);
        }
    }

    @Override
    protected void onPullEnd(boolean success) {
        ObserverUtils.inst().handleInitMessageEnd(mInboxType, success);
    }
}
