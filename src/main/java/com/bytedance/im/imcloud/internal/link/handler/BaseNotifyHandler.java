package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.ResponseBody;

/**
 * Base of the handlers for commands the server pushes: no request is sent, and the body of the
 * pushed Response is handed to handleResponse with its inbox.
 */
public abstract class BaseNotifyHandler extends IMBaseHandler<Object> {

    public BaseNotifyHandler(int cmd) {
        super(cmd);
    }

    public abstract void handleResponse(int inbox, ResponseBody body, TraceStruct traceStruct);

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse() != null && item.getResponse().body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        if (!isSuccess(item)) {
            return;
        }
        Integer inbox = item.getResponse().inbox_type;
        handleResponse(inbox == null ? 0 : inbox, item.getResponse().body, item.getTraceStruct());
    }
}
