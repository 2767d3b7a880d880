/*
 * Reports client acknowledgements for sampled messages with the batch-ack command, and marks those
 * messages in local storage once the server answers. Each of the three senders reads the current
 * network type and keeps only messages whose sampling flag is the exact string "true". It wraps
 * one ClientACKRequestBody per kept message into a ClientBatchACKRequestBody inside a RequestBody,
 * then passes the report type and the kept messages to sendRequest. handleResponse reads those two
 * values back by position and schedules a database update that sets the local-ext flag
 * "s:is_ack_sampling_show" to "true" after receive reports and "false" after show reports.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.CollectionUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.NetWorkUtils;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.MessageModel;
import com.bytedance.im.imcloud.proto.ClientACKRequestBody;
import com.bytedance.im.imcloud.proto.ClientBatchACKRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MsgReportType;
import com.bytedance.im.imcloud.proto.NetworkType;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientBatchAckHandler extends IMBaseHandler {

    private static String TAG = "ClientBatchAckHandler";

    public ClientBatchAckHandler() {
        // Binds this handler to the CLIENT_BATCH_ACK command value through the base class.
        super(IMCMD.CLIENT_BATCH_ACK.getValue());
    }

    /**
     * Always true for this handler, whatever the request.
     */
    @Override
    public boolean forceHttp(){
        return true;
    }

    //根据消息本地扩展字段的标记批量上报
    public void clientBatchAckByLoadDB(List<Message> messages, int cmd,
                                       long start_time_stamp, String log_id,
                                       int inbox_type, MsgReportType msgReportType){
        // The messages list must be non-null, because its size is read here before anything else.
        IMLog.i(TAG+" clientBatchAckByLoadDB, msgs.size() = " + messages.size()+ ", inbox_type = " + inbox_type +", msgReportType = "+msgReportType);
        NetworkType networkType = null;
        // If the network type cannot be read, the whole report is dropped and nothing is sent.
        try{
            networkType = NetworkType.fromValue(NetWorkUtils.getNetWorkType(IMClient.inst().getContext()));
        }catch(Exception e){
            e.printStackTrace();
            IMLog.i(TAG+" clientBatchAckByLoadDB, e = "+e.toString());
            return;
        }

        // fromValue can return null for an unrecognised value; that also drops the report.
        if(networkType == null){
            return;
        }

        List<ClientACKRequestBody> ackRequestBodyList = new ArrayList<>();
        List<Message> ackMessageList = new ArrayList<>();

        ClientACKRequestBody.Builder ackBuilder = null;
        for(Message message : messages){
            // Reads the local extension, which handleResponse writes after a successful receive
            // report, not the message's server extension.
            String isAckSamplingShow = message.getLocalExtValue("s:is_ack_sampling_show");
            // Only the exact string "true" selects a message; for example "TRUE" or "1" is
            // skipped, and the isEmpty check keeps a null value away from equals.
            if(!TextUtils.isEmpty(isAckSamplingShow) && isAckSamplingShow.equals("true")){
                IMLog.i(TAG+" clientBatchAckByLoadDB, s:is_ack_sampling_show = "+isAckSamplingShow+","+"content = "+message.getContent());
                // Every entry in the batch shares cmd, start_time_stamp, log id and report type,
                // but client_time_stamp is read per message, so it can differ within one batch.
                ackBuilder = new ClientACKRequestBody.Builder()
                        .cmd(cmd)
                        .network_type(networkType)
                        .start_time_stamp(start_time_stamp)
                        .logid(log_id)
                        .server_message_id(message.getMsgId())
                        .client_time_stamp(System.currentTimeMillis())
                        .type(msgReportType);
                run(ackBuilder, ackRequestBodyList);
                // ackMessageList grows in step with ackRequestBodyList, so handleResponse updates
                // exactly the messages that were reported.
                ackMessageList.add(message);
            }
        }

        // When no message is flagged, no request is sent at all.
        if(CollectionUtils.isEmpty(ackRequestBodyList)){
            IMLog.i(TAG+" clientBatchAckByLoadDB, no message isAckSamplingShow");
            return;
        }

        ClientBatchACKRequestBody.Builder builder = new ClientBatchACKRequestBody.Builder()
                .ack_list(ackRequestBodyList);

        RequestBody.Builder bodyBuilder = null;
        RequestBody requestBody = null;
        bodyBuilder = new RequestBody.Builder()
                .client_batch_ack_body(builder.build());
        requestBody = bodyBuilder.build();

        // The report type and the acked list are passed in this order; handleResponse reads them
        // as params 0 and 1, so both sides must keep the same order.
        sendRequest(inbox_type, requestBody, null, msgReportType, ackMessageList);
    }

    //根据用户传入消息的扩展字段标记批量上报
    public void clientBatchAckByUser(List<Message> messages, int cmd, long start_time_stamp,
                                     String log_id, int inbox_type, MsgReportType msgReportType){
        // As in clientBatchAckByLoadDB, messages must be non-null for this log line.
        IMLog.i(TAG+" clientBatchAckByUser, msgs.size() = " + messages.size()+ ", cmd = " + cmd + ", start_time_stamp = " + start_time_stamp
                + ", log_id = " + log_id + ", inbox_type = " + inbox_type+", msgReportType = "+msgReportType);

        // The size check avoids reading index -1 on an empty list.
        if(messages.size() > 0){
            IMLog.i(TAG + ", lastMsgId = "+messages.get(messages.size()-1).getMsgId());
        }

        NetworkType networkType = null;
        try{
            networkType = NetworkType.fromValue(NetWorkUtils.getNetWorkType(IMClient.inst().getContext()));
        }catch(Exception e){
            e.printStackTrace();
            IMLog.i(TAG+" clientBatchAckByUser, e = "+e.toString());
            return;
        }

        if(networkType == null){
            return;
        }

        List<ClientACKRequestBody> ackRequestBodyList = new ArrayList<>();
        List<Message> ackMessageList = new ArrayList<>();

        ClientACKRequestBody.Builder ackBuilder = null;
        for(Message message : messages){
            // Unlike clientBatchAckByLoadDB, this reads the message's own extension
            // "s:is_ack_sampling" rather than the local extension.
            String isAckSampling = message.getExtValue("s:is_ack_sampling");
            if(!TextUtils.isEmpty(isAckSampling) && isAckSampling.equals("true")){
                IMLog.i(TAG+" clientBatchAckByUser, isAckSampling = "+isAckSampling+", content = "+message.getContent());
                ackBuilder = new ClientACKRequestBody.Builder()
                        .cmd(cmd)
                        .network_type(networkType)
                        .start_time_stamp(start_time_stamp)
                        .logid(log_id)
                        .server_message_id(message.getMsgId())
                        .client_time_stamp(System.currentTimeMillis())
                        .type(msgReportType);
                run(ackBuilder, ackRequestBodyList);
                ackMessageList.add(message);
            }
        }

        if(CollectionUtils.isEmpty(ackRequestBodyList)){
            IMLog.i(TAG+" clientBatchAckByUser no message isAckSampling");
            return;
        }

        ClientBatchACKRequestBody.Builder builder = new ClientBatchACKRequestBody.Builder()
                .ack_list(ackRequestBodyList);

        RequestBody.Builder bodyBuilder = null;
        RequestBody requestBody = null;
        bodyBuilder = new RequestBody.Builder()
                .client_batch_ack_body(builder.build());
        requestBody = bodyBuilder.build();

        sendRequest(inbox_type, requestBody, null, msgReportType, ackMessageList);
    }

    //正常消息会根据是否采样的标记进行上报
    public void clientBatchAckByWs(Message message, RequestItem requestItem, MsgReportType msgReportType){
        // Acks one pushed message, taking cmd, log id, start time and inbox type from the response
        // held in requestItem rather than from arguments.
        NetworkType networkType = null;

        try{
            networkType = NetworkType.fromValue(NetWorkUtils.getNetWorkType(IMClient.inst().getContext()));
        }catch(Exception e){
            e.printStackTrace();
            IMLog.i(TAG+" clientBatchAckByWs, e = "+e.toString());
            return;
        }

        if(networkType == null){
            return;
        }

        // Message types above 50000 are never acked here; 50000 itself still passes.
        if(message.getMsgType() > 50000){
            return;
        }

        String isAckSampling = message.getExtValue("s:is_ack_sampling");
        IMLog.i(TAG+" clientBatchAckByWs, isAckSampling = "+isAckSampling);

        ClientACKRequestBody.Builder ackBuilder = null;
        List<ClientACKRequestBody> ackRequestBodyList = new ArrayList<>();
        if(!TextUtils.isEmpty(isAckSampling) && isAckSampling.equals("true")){
            // A null start_time_stamp in the response is sent as 0.
            ackBuilder = new ClientACKRequestBody.Builder()
                    .cmd(requestItem.getResponse().cmd)
                    .network_type(networkType)
                    .start_time_stamp(requestItem.getResponse().start_time_stamp != null ? requestItem.getResponse().start_time_stamp : 0)
                    .logid(requestItem.getResponse().log_id)
                    .server_message_id(message.getMsgId())
                    .client_time_stamp(System.currentTimeMillis())
                    .type(msgReportType);
            run(ackBuilder, ackRequestBodyList);
        }else{
            IMLog.i(TAG+" clientBatchAckByWs, no is_ack_sampling or is_ack_sampling is false");
            return;
        }

        ClientBatchACKRequestBody.Builder builder = new ClientBatchACKRequestBody.Builder()
                .ack_list(ackRequestBodyList);

        RequestBody.Builder bodyBuilder = null;
        RequestBody requestBody = null;
        bodyBuilder = new RequestBody.Builder()
                .client_batch_ack_body(builder.build());
        requestBody = bodyBuilder.build();

        // The singleton list holds exactly one message, which the MSG_RECEIVE_BY_WS branch of
        // handleResponse reads as element 0.
        sendRequest(requestItem.getResponse().inbox_type, requestBody, null,
                msgReportType, Collections.singletonList(message));
    }

    /**
     * Builds the ack body immediately on the caller's thread and appends it; nothing is scheduled.
     */
    private void run(ClientACKRequestBody.Builder builder, List<ClientACKRequestBody> list){
        list.add(builder.build());
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable notify) {
        // Both the report type at index 0 and the acked messages at index 1 are needed; with fewer
        // params the response is ignored.
        if(requestItem.getParams().length < 2){
            return;
        }

        MsgReportType msgReportType = (MsgReportType) requestItem.getParams()[0];
        List<Message> ackedMessageList = (List<Message>) requestItem.getParams()[1];
        IMLog.i(TAG+" handleResponse, msgReportType = "+msgReportType);
        // Both transport success and a non-null response body are required; on failure no flag is
        // written, so the stored local flags stay as they were.
        if(requestItem.isSuccess() && isSuccess(requestItem)){
            IMLog.i(TAG+" handleResponse, isSuccess = true");
            if(CollectionUtils.isEmpty(ackedMessageList) || msgReportType == null){
                return;
            }

            ITaskRunnable iTaskRunnable = null;

            // After a receive report, each acked message gets the show flag "true", which is the
            // flag clientBatchAckByLoadDB selects on.
            if(msgReportType== MsgReportType.MSG_RECEIVE_BY_USER){
                iTaskRunnable = new ITaskRunnable() {
                    @Override
                    public Object onRun() {
                        for(Message message : ackedMessageList){
                            // The local extension is copied into a new map, so the message
                            // object's own map is left unchanged and only the stored copy is
                            // rewritten.
                            Map<String,String> localExtMap = new HashMap<>(message.getLocalExt());
                            localExtMap.put("s:is_ack_sampling_show", "true");
                            MessageModel.updateMessageLocalExtOnly(message.getUuid(), localExtMap,null);
                        }
                        return null;
                    }
                };
            }else if(msgReportType == MsgReportType.MSG_RECEIVE_BY_WS){
                // Only the first list element is updated here.
                iTaskRunnable = new ITaskRunnable() {
                    @Override
                    public Object onRun() {
                        Map<String,String> localExtMap = new HashMap<>(ackedMessageList.get(0).getLocalExt());
                        localExtMap.put("s:is_ack_sampling_show", "true");
                        MessageModel.updateMessageLocalExtOnly(ackedMessageList.get(0).getUuid(), localExtMap,null);
                        return null;
                    }
                };
            }
            else if(msgReportType == MsgReportType.MSG_SHOW){
                // After a show report the flag is set to "false", so clientBatchAckByLoadDB no
                // longer selects these messages.
                iTaskRunnable = new ITaskRunnable() {
                    @Override
                    public Object onRun() {
                        for(Message message : ackedMessageList){
                            Map<String,String> localExtMap = new HashMap<>(message.getLocalExt());
                            localExtMap.put("s:is_ack_sampling_show", "false");
                            MessageModel.updateMessageLocalExtOnly(message.getUuid(), localExtMap,null);
                        }
                        return null;
                    }
                };
            }
            else{
                // Any other report type writes nothing.
                return;
            }

            // The database writes go through Task.execute instead of running directly inside the
            // response handler.
            Task.execute(iTaskRunnable, null);
        }
    }


    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Success means only that a response and its body are present; the body's contents are not
        // inspected.
        return requestItem != null &&
                requestItem.getResponse() != null &&
                requestItem.getResponse().body != null;
    }
}
