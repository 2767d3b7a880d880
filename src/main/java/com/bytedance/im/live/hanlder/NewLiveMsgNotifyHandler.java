/*
 * Takes a pushed live message from the notify body, looks up the LiveLifeManager of its group
 * through the live service, and passes the message on together with its receive timing metrics.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.link.handler.BaseNotifyHandler;
import com.bytedance.im.imcloud.metric.ReceiverMsgMetricsModel;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.ResponseBody;
import com.bytedance.im.live.BIMLiveExpandService;
import com.bytedance.im.live.life.LiveLifeManager;

/**
 * A live group message the server pushes: handed to the manager of that group when it is joined,
 * dropped otherwise.
 */
public class NewLiveMsgNotifyHandler extends BaseNotifyHandler {

    public NewLiveMsgNotifyHandler() {
        // Registers this handler for the NEW_MASS_CHAT_MSG_NOTIFY command only.
        super(IMCMD.NEW_MASS_CHAT_MSG_NOTIFY.getValue());
    }

    @Override
    public void handleResponse(int inbox, ResponseBody body, TraceStruct traceStruct) {
        if (body.has_new_message_notify == null || body.has_new_message_notify.message == null) {
            return;
        }
        MessageBody message = body.has_new_message_notify.message;
        BIMLiveExpandService service = BIMClient.getInstance().getService(BIMLiveExpandService.class);
        // A missing live service or a message without a group short id leaves manager null, which
        // is handled the same way as a group that is not joined.
        LiveLifeManager manager = service == null || message.conversation_short_id == null
                ? null : service.getLifeManager(message.conversation_short_id);
        if (manager != null) {
            ReceiverMsgMetricsModel metricsModel = new ReceiverMsgMetricsModel();
            long now = BIMClient.getInstance().getServerTime();
            // The receive window runs from the message's create time to the current server time.
            // With no create time, both ends are now, so the recorded delay is 0.
            metricsModel.setRecieve_start_time(message.create_time == null ? now : message.create_time);
            metricsModel.setRecieve_end_time(now);
            metricsModel.setWs(true);
            manager.onNotifyMessage(message, metricsModel);
        }
    }
}
