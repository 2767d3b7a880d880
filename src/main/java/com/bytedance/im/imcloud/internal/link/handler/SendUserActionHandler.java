/*
 * Serializes a user action to JSON with GsonUtil and sends it as the content of a SEND_USER_ACTION
 * request, with no inbox type given. The listener gets true on success or the item's error, after
 * which doneCall runs and a monitor entry is recorded.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.UserAction2;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendUserActionRequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Reports a user action to the server, the action serialized to JSON.
 */
public class SendUserActionHandler extends IMBaseHandler<Boolean> {

    public SendUserActionHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.SEND_USER_ACTION.getValue(), listener);
    }

    public void send(UserAction2 action) {
        if (action == null) {
            // A null action fails at once and nothing is sent.
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            return;
        }
        SendUserActionRequestBody body = new SendUserActionRequestBody.Builder().content(GsonUtil.toJson(action)).build();
        sendRequest(new RequestBody.Builder().send_user_action_body(body).build());
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Any response passes; the result rests on item.isSuccess().
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        if (item.isSuccess()) {
            callbackResult(true);
        } else {
            callbackError(item);
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, item.isSuccess()).monitor();
    }
}
