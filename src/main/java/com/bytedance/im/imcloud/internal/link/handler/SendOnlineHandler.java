/*
 * Sends an empty SEND_ONLINE request and, on response, only logs the item's success flag before
 * running the default handler; no listener is involved.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.proto.IMCMD;

/**
 * Tells the server the user is online, at login.
 */
public class SendOnlineHandler extends IMBaseHandler<Boolean> {

    public SendOnlineHandler() {
        super(IMCMD.SEND_ONLINE.getValue());
    }

    public void send() {
        sendEmptyRequest();
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        IMLog.i("SendOnlineHandler success: " + item.isSuccess());
        defaultHandler.run();
    }
}
