/*
 * Fetches a page of marked messages for one conversation from the server and hands the result to
 * the listener as a MarkMessageListModel. pullMarkMessage checks login, stores the requested
 * action type in a field and sends the request. handleResponse later reads that field and converts
 * each returned MessageBody into a Message. For conversation-top messages it also parses a
 * per-message sort time into a uuid-keyed map of MessageExtraInfo. Success requires both a
 * successful request item and a non-null pull_mark_message_body.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.MarkMessageListModel;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.ActionType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageExtraInfo;
import com.bytedance.im.imcloud.proto.PullMarkMessageRequestBody;
import com.bytedance.im.imcloud.proto.PullMarkMessageResponseBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler for the PULL_MARK_MESSAGE command; the generic type is what the listener receives on
 * success.
 */
public class PullMarkMessageHandler extends IMBaseHandler<MarkMessageListModel> {

    private static final String TAG = "PullMarkMessageHandler";

    private static final String CONV_TOP_MSG_KEY = "conv_top_msg";

    public PullMarkMessageHandler(IRequestListener<MarkMessageListModel> listener) {
        super(IMCMD.PULL_MARK_MESSAGE.getValue(), listener);
    }

    public PullMarkMessageHandler() {
        super(IMCMD.PULL_MARK_MESSAGE.getValue());
    }

    /**
     * Set by each pullMarkMessage call and read by handleResponse, so the response is interpreted
     * with the action type of the most recent request; null until the first call.
     */
    private ActionType actionType = null;

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        if(item.isSuccess() && isSuccess(item)){
            PullMarkMessageResponseBody body = item.getResponse().body.pull_mark_message_body;
            MarkMessageListModel markMessageListModel = new MarkMessageListModel();
            // has_more and next_cursor are copied only when present, so absent fields leave the
            // model's defaults in place.
            if(body.has_more != null){markMessageListModel.hasMore= body.has_more;}
            if(body.next_cursor != null){markMessageListModel.nextCursor = body.next_cursor;}
            // An empty or missing list ends early with messageList set to null;
            // messageExtraInfoMap is not assigned and no monitor event is recorded on this path.
            if(body.messages == null || body.messages.isEmpty()){
                IMLog.d("PullMarkMessageHandler MessageBody list, null or empty");
                markMessageListModel.messageList = null;
                callbackResult(markMessageListModel);
                return;
            }
            List<Message> messageList = new ArrayList<>();
            Map<String,MessageExtraInfo> messageExtraInfoMap = new HashMap<>();
            for(MessageBody b: body.messages){
                // 这里需要注意：local_id 要的是 client MessageId
                String clientMessageId;
                // The client id is taken from ext only when the key exists and its value is
                // non-empty; otherwise an empty id is passed to ConvertUtils.convert.
                if(b.ext!=null && b.ext.containsKey("s:client_message_id") && !TextUtils.isEmpty(b.ext.get("s:client_message_id"))){
                    clientMessageId = b.ext.get("s:client_message_id");
                }else{
                    clientMessageId = "";
                }
                Message message = ConvertUtils.convert(clientMessageId, null, b);
                messageList.add(message);
                // extra 存储数据
                if(actionType == ActionType.CONV_TOP_MSG ){
                    try{
                        // 格式：Map<String,String>{conv_top_msg:sortTime}，存在 ext 字段 "s:mark_sort_time"
                        String sortTimeJson = (String)message.getExt().get("s:mark_sort_time");
                        Type mapType = new TypeToken<Map<String,String>>(){}.getType();
                        Map<String,String> sortTimeMap =  GsonUtil.GSON.fromJson(sortTimeJson,mapType);

                        // For example, an ext value of {"conv_top_msg":"1500"} yields
                        // MessageExtraInfo(1500) stored under the message uuid. A missing value,
                        // non-JSON text or a non-numeric time throws, and the exception is caught
                        // below.
                        MessageExtraInfo extra = new MessageExtraInfo(Long.parseLong((String) sortTimeMap.get(CONV_TOP_MSG_KEY)));
                        messageExtraInfoMap.put(message.getUuid(), extra);
                    }catch (Exception e){
                        IMLog.e("PullMarkMessageHandler, parse sortTime error "+e.getMessage());
                    }
                }
            }
            markMessageListModel.messageList = messageList;
            markMessageListModel.messageExtraInfoMap = messageExtraInfoMap;
            callbackResult(markMessageListModel);
            IMMonitor.wrapMonitor(item, true).monitor();
        }else{
            callbackError(item);
            IMMonitor.wrapMonitor(item, false).monitor();
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // The response, its body and the pull_mark_message_body must all be non-null, which lets
        // handleResponse read that body without further null checks.
        return item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.pull_mark_message_body != null;
    }

    public void pullMarkMessage(final String conversationId, final long conversationShortId, final int conversationType,
                                final long cursor, final long limit, final boolean asc,
                                final ActionType actionType, Long tag, Boolean clearUnreadCount) {
        // When not logged in the call returns after logging, without sending a request or
        // notifying the listener.
        if(!IMClient.inst().isLogin()){
            IMLog.i("PullMarkMessageHandler, should login first");
            return;
        }

        this.actionType = actionType;
        PullMarkMessageRequestBody.Builder body = new PullMarkMessageRequestBody.Builder()
                .conversation_id(conversationId)
                .cursor(cursor)
                .limit(limit)
                .asc(asc)
                .action_type(actionType)
                .tag(tag).clear_unread_count(clearUnreadCount);

        // Short id and conversation type are added only for PIN, UNREAD and CONV_TOP_MSG; other
        // action types send only the conversation id.
        if (actionType == ActionType.PIN||actionType == ActionType.UNREAD||actionType==ActionType.CONV_TOP_MSG) {
            body.conversation_short_id(conversationShortId).conversation_type(conversationType);
        }

        PullMarkMessageRequestBody markMessageBody = body.build();

        RequestBody request = new RequestBody.Builder()
                .pull_mark_message_body(markMessageBody)
                .build();
        // Sends with a fixed inbox value of 0 rather than a conversation's inbox type, and with no
        // extra params, since handleResponse does not read any.
        sendRequest(0, request, null);
    }

}
