/*
 * Acknowledges a response received from the server by sending a CLIENT_ACK request built from that
 * response. wsClientAck echoes the response's cmd, start timestamp and log id. It adds the current
 * network type and client time, and for a new-message notification the server message id too.
 * Replies to the ack are ignored: isSuccess always returns true and handleResponse does nothing.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.NetWorkUtils;
import com.bytedance.im.imcloud.proto.ClientACKRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MsgReportType;
import com.bytedance.im.imcloud.proto.NetworkType;
import com.bytedance.im.imcloud.proto.NewMessageNotify;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.Response;

/**
 * 消费数据ack
 */
public class ClientAckHandler extends IMBaseHandler {
    public ClientAckHandler() {
        super(IMCMD.CLIENT_ACK.getValue());
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable successCallback) {
        // do nothing
    }

    @Override
    public int getWsMaxRetryCount() {
        return 1;
    }

    public void wsClientAck(Response response) {
        // The network type is read from the device when the ack is built, not taken from the
        // response.
        NetworkType networkType = NetworkType.fromValue(NetWorkUtils.getNetWorkType(IMClient.inst().getContext()));
        ClientACKRequestBody.Builder requestBody = new ClientACKRequestBody.Builder()
                .cmd(response.cmd)
                .network_type(networkType)
                .start_time_stamp(response.start_time_stamp)
                .logid(response.log_id)
                .client_time_stamp(System.currentTimeMillis())
                .type(MsgReportType.NOT_USE);

        // Only NEW_MSG_NOTIFY responses add a message id. For other commands, or when the notify
        // or its message is missing, the id field stays unset.
        if (response.cmd == IMCMD.NEW_MSG_NOTIFY.getValue()) {
            NewMessageNotify newMessageNotify = response.body.has_new_message_notify;
            if (newMessageNotify != null) {
                MessageBody message = newMessageNotify.message;
                if (message != null) {
                    long msgId = message.server_message_id;
                    requestBody.server_message_id(msgId);
                }
            }
        }

        RequestBody body = new RequestBody.Builder()
                .client_ack_body(requestBody.build())
                .build();
        // Passes the acknowledged response's inbox_type as the first argument to sendRequest.
        sendRequest(response.inbox_type, body, null);
    }


}
