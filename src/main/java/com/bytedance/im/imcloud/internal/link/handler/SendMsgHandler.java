/*
 * Sends one chat message in two stages and then completes it from the server reply. sendOnStep
 * runs on the send executor: it marks the message, saves it and any reference info locally, then
 * calls step2Request, which builds a SendMessageRequestBody and issues it through sendRequest.
 * handleResponse runs on the receive executor: it updates the stored message from the response
 * body, or from a copy captured earlier by handleSendMsgByPush when the request failed. It then
 * fires the callback, refreshes the conversation list and reports metrics. The stages share
 * mMetrics timestamps, the callback set by send, isTempConversation set in step2Request, and the
 * pushMessage/isResponseHandled pair that settles whether the push copy or the response arrived
 * first.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.IMMsgKvDao;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.link.handler.sendmsg.SendMsgNetworkInterceptor;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.AttachmentUtils;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMEventMonitorBuilder;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.metric.TeaEventMonitorBuilder;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.MetricsInfo;
import com.bytedance.im.imcloud.model.SendMsgMetrics;
import com.bytedance.im.imcloud.proto.ClientMetricType;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageStatus;
import com.bytedance.im.imcloud.proto.ReferenceInfo;
import com.bytedance.im.imcloud.proto.ReferencedMessageInfo;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendMessageRequestBody;
import com.bytedance.im.imcloud.proto.SendMessageResponseBody;
import com.bytedance.im.imcloud.proto.SendMessageStatus;
import com.bytedance.im.imcloud.report.ReportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Each instance carries the callback, metrics and push state of a single send, so those fields
 * describe one message from sendOnStep through handleResponse.
 */
public final class SendMsgHandler extends IMBaseHandler<Message> {

    private static final String TAG = "SendMsgHandlerV3 ";

    /**
     * Timing stamps are written in turn by sendOnStep, step2Request, handleResponse and its
     * callback, and by the network interceptor when tracing is on. All of them are read together
     * in reportImEvent.
     */
    @NotNull private final SendMsgMetrics mMetrics = new SendMsgMetrics();
    /**
     * Set to true at the start of handleResponse; from then on handleSendMsgByPush refuses push
     * copies. It is volatile so the write is visible to threads other than the one that made it.
     */
    private volatile boolean isResponseHandled = false;
    /**
     * Created only in interceptRequestItem, and only when network tracing is enabled.
     */
    @Nullable private volatile SendMsgNetworkInterceptor networkInterceptor;

    /**
     * Inbox type copied from the conversation in step2Request and passed to sendRequest.
     */
    private int mInbox;
    /**
     * Set by send and null-checked at every use, so a direct call to sendOnStep without send
     * reports to whatever callback is already stored.
     */
    private BIMSendCallback callback;

    /**
     * Message delivered by push before the response; handleResponse uses it only on the failure
     * branch.
     */
    private Message pushMessage;

    /**
     * Becomes true in step2Request when the conversation has no short id. handleResponse then
     * stores or fetches the conversation info, and sendOnStep fires notifySaved even without a
     * short id.
     */
    private boolean isTempConversation = false;

    public SendMsgHandler() {
        super(IMCMD.SEND_MESSAGE.getValue());
    }

    /**
     * Same command as the no-argument constructor, with a listener handed to the base handler.
     */
    public SendMsgHandler(IRequestListener<Message> requestListener) {
        super(IMCMD.SEND_MESSAGE.getValue(), requestListener);
    }

    /**
     * Stores the value as a string, or removes the key when the value is null. A key set by an
     * earlier response therefore disappears when a newer response omits it.
     */
    public void addOrClearLocalExt(@NotNull Message msg, @NotNull String key, @Nullable Object value) {
        if (value != null) {
            msg.addLocalExt(key, String.valueOf(value));
        } else {
            msg.clearLocalExt(key);
        }
    }

    /**
     * Produces "{uuid, status}" of the push copy for log lines.
     */
    private String getPushMsgLogInfo() {
        if (pushMessage == null) {
            return "";
        }
        return "{" + pushMessage.getUuid() + ", " + pushMessage.getMsgStatus() + "}";
    }

    @Override
    public void handleResponse(final RequestItem requestItem, Runnable finishTask) {
        boolean tempSuccess = false;
        // Success needs both a successful request item and a body carrying send_message_body. A
        // body with a failing send status still counts here and is sorted out in onRun.
        if (requestItem.isSuccess() && isSuccess(requestItem)) {
            tempSuccess = true;
        }
        final boolean isSuccess = tempSuccess;
        // The message is element 0 of the params array passed to sendRequest in step2Request.
        final Message paramMsg = (Message)(requestItem.getParams()[0]);
        mMetrics.handler_response_start_time = SystemClock.uptimeMillis();
        // Both stamps are uptime milliseconds. For example, a request sent at 10000 with a
        // response at 10250 gives a cost of 250.
        mMetrics.handler_send_request_cost_time = mMetrics.handler_response_start_time - mMetrics.handler_send_request_start_time;
        // Marked before the task is queued, so a push arriving while onRun waits is already
        // refused by handleSendMsgByPush.
        isResponseHandled = true;

        // Drops the registration made in step2Request when sendMsgFallbackPush is on.
        WaitChecker.removeWaitMsgSendHandler(paramMsg.getUuid());

        IMLog.i("imsdk_qinxue",  "发消息网络耗时:" + mMetrics.handler_send_request_cost_time + " ws: " + requestItem.responseFromWs() + "logId:" + requestItem.getResponseLogId());
        IMLog.i("SendMsgHandler handleResponse, seqId:" + requestItem.getSeqId()
                + ", isSuccess:" + isSuccess + ", msg_uuid:" + paramMsg.getUuid()
                + ", push_msg:" + getPushMsgLogInfo());
        Task.execute(new ITaskRunnable<Pair<Message, Conversation>>() {
            @Override
            public Pair<Message, Conversation> onRun() {
                mMetrics.is_ws = requestItem.responseFromWs();
                long start = SystemClock.uptimeMillis();
                // Measures the delay between the response arriving and this task starting on the
                // receive executor.
                mMetrics.afs_switch_thread_cost_time = start - mMetrics.handler_response_start_time;

                Message msg = paramMsg;
                IMLog.i("SendMsgHandler handleResponse task onRun, seqId:" + requestItem.getSeqId()
                        + ", msg_uuid:" + msg.getUuid() + ", push_msg:" + getPushMsgLogInfo());
                if (isSuccess) {
                    SendMessageResponseBody sendMessageBody = requestItem.getResponse().body.send_message_body;
                    Integer status = sendMessageBody.status;
                    if (status != null) {
                        // The raw send status is kept as an ext even when it is not a success
                        // value.
                        msg.addLocalExt("s:send_response_extra_code", String.valueOf(status));
                    }
                    // Server-filtered content replaces the local content only when non-empty.
                    if (!TextUtils.isEmpty(sendMessageBody.filtered_content)) {
                        msg.setContent(sendMessageBody.filtered_content);
                    }
                    addOrClearLocalExt(msg, "s:send_response_extra_msg", sendMessageBody.extra_info);
                    addOrClearLocalExt(msg, "s:send_response_check_code", sendMessageBody.check_code);
                    addOrClearLocalExt(msg, "s:send_response_check_msg", sendMessageBody.check_message);

                    Boolean isAsyncSend = sendMessageBody.is_async_send;
                    // is_async_send is a nullable Boolean, so null counts as false. True records
                    // the uuid with WaitChecker.
                    if (isAsyncSend != null && isAsyncSend) {
                        mMetrics.is_async_send = true;
                        WaitChecker.addWaitingAsyncRespMsg(msg.getUuid());
                    }

                    // Only SEND_SUCCEED or CHECK_MSG_NOT_PASS_BUT_SELF_VISIBLE set status 2. Any
                    // other or missing status sets status 3 with the error keys.
                    if (sendMessageBody.status != null
                            && (sendMessageBody.status == SendMessageStatus.SEND_SUCCEED.getValue() || sendMessageBody.status == SendMessageStatus.CHECK_MSG_NOT_PASS_BUT_SELF_VISIBLE.getValue())) {
                        msg.setMsgStatus(2);
                        Long serverMsgId = sendMessageBody.server_message_id;
                        // The server id is adopted only if it is not smaller than the local id.
                        // For example, a local 0 and a server 123 give 123, while a server 50
                        // against a local 80 leaves 80.
                        if (serverMsgId != null && serverMsgId >= msg.getMsgId()) {
                            msg.setMsgId(sendMessageBody.server_message_id);
                        }
                        // Removes error keys that an earlier failed attempt may have left on this
                        // message.
                        msg.clearLocalExt("s:err_code");
                        msg.clearLocalExt("s:err_msg");
                    } else {
                        msg.setMsgStatus(3);
                        msg.addLocalExt("s:err_code", requestItem.getCode() + "");
                        msg.addLocalExt("s:err_msg", requestItem.getErrorMsg());
                    }
                } else {
                    // On failure, a push copy already received stands in for the reply: it
                    // replaces paramMsg and is marked status 2. Without one, the message gets
                    // status 3.
                    if (pushMessage != null) {
                        msg = pushMessage;
                        msg.setMsgStatus(2);
                        mMetrics.from_push = true;
                        IMLog.i(TAG + "handleResponse use push msg");
                    } else {
                        msg.setMsgStatus(3);
                    }
                    // Error code and message are attached on both paths, including the push copy.
                    msg.addLocalExt("s:err_code", requestItem.getCode() + "");
                    msg.addLocalExt("s:err_msg", requestItem.getErrorMsg());
                }
                IMMsgDao.updateMessage(msg, false, false);
                // Observers get OK and the metrics whatever the outcome; the status on msg carries
                // the result.
                ObserverUtils.inst().onSendMessage(IMEnum.StatusCode.OK, msg, mMetrics);
                // Status 2 or 5 counts as sent. Any other status goes to notifyFailed, where
                // callError maps the error and sets status 3.
                if (msg.getMsgStatus() == 2 || msg.getMsgStatus() == 5) {
                    notifyMsgSendSuccess(msg);
                } else {
                    notifyFailed(msg, IMError.from(requestItem));
                }
                // Duration is measured from the request item's creation time to now.
                IMEventMonitorBuilder.newBuilder().service("core")
                        .name("send_insert")
                        .putParam("duration", SystemClock.uptimeMillis() - requestItem.getCreateTime())
                        .putParam("create_time", msg.getCreatedAt())
                        .putParam("conversation_id", msg.getConversationId())
                        .putParam("message_type", msg.getMsgType())
                        .putParam("message_uuid", msg.getUuid())
                        .monitor();
                // For a conversation sent without a short id, the conversation info in the
                // response is saved directly. If the body lacks send_message_body, the info is
                // fetched with GetConversationInfoHandler instead. Nothing happens when the
                // response or its body is null.
                if (isTempConversation) {
                    if (requestItem.getResponse() != null && requestItem.getResponse().body != null) {
                        if (requestItem.getResponse().body.send_message_body != null) {
                            ConversationInfoV2 conversationInfoV2 = requestItem.getResponse().body.send_message_body.conversation;
                            if (conversationInfoV2 != null) {
                                GetConversationInfoHandler.saveSingleConversation(requestItem.getResponse().inbox_type, IMClient.getServerNtpTime(), conversationInfoV2);
                            } else {
                                IMLog.w("send msg with create warning, conversation body is null, logId " + requestItem.getResponseLogId());
                            }
                        } else {
                            new GetConversationInfoHandler().get(requestItem.getResponse().inbox_type, msg.getConversationId(), msg.getConversationShortId(), msg.getConversationType(), msg.getCreatedAt());
                        }
                    }
                }
                // Re-read after the updates above, so onCallback works on the stored conversation.
                Conversation conversation = IMConversationDao.getConversation(msg.getConversationId());

                return new Pair<>(msg, conversation);
            }
        }, new ITaskCallback<Pair<Message, Conversation>>() {
            @Override
            public void onCallback(Pair<Message, Conversation> msg) {
                Message msgLocal = msg.first;
                Conversation conversation = msg.second;
                long end = SystemClock.uptimeMillis();
                mMetrics.afs_update_msg_cost_time = end - mMetrics.handler_response_start_time;
                IMLog.i("SendMsgHandler handleResponse onCallback, seqId:" + requestItem.getSeqId()
                        + ", msg_uuid:" + paramMsg.getUuid());
                boolean sendSuccess = false;
                if (msgLocal != null) {
                    IMLog.i(TAG + "StreamTest send uuid: " + msgLocal.getUuid() + " msgId: " + msgLocal.getMsgId());
                    boolean isNewMsg = false;
                    if (null != conversation) {
                        // 校验当前消息是否更新了最后一条消息
                        Message lastMessage = conversation.getLastMessage();
                        // The last message is replaced only if there is none or it has this uuid.
                        // A send finishing after a newer message was added therefore leaves the
                        // newer one in place.
                        if (lastMessage == null || TextUtils.equals(lastMessage.getUuid(), msgLocal.getUuid())) {
                            isNewMsg = true;
                            // 更新最后一条消息，刷新会话列表
                            conversation.setLastMessage(msgLocal);
                            ConversationListModel.inst().onUpdateConversation(conversation, 2);
                            long t2 = SystemClock.uptimeMillis();
                            mMetrics.afs_notify_conversation_cost_time = t2 - end;
                        }
                        // A temp conversation is refreshed even when this message is not its last,
                        // because saveSingleConversation may just have changed its stored info.
                        if (isTempConversation && !isNewMsg) {
                            ConversationListModel.inst().onUpdateConversation(conversation, 2);
                        }
                    }
                    // The log id is added after the database update in onRun, and nothing in this
                    // method saves it again.
                    msgLocal.addLocalExt("s:log_id", requestItem.getResponseLogId());
                    mMetrics.sdk_end_time = SystemClock.uptimeMillis();
                    // Both costs end at sdk_end_time. For example, sdk_start_time 1000 and
                    // sdk_end_time 1600 give an sdk_cost_time of 600.
                    mMetrics.afs_cost_time = mMetrics.sdk_end_time - mMetrics.handler_response_start_time;
                    mMetrics.sdk_cost_time = mMetrics.sdk_end_time - mMetrics.sdk_start_time;
                    // Reflects the final message, which may be the push copy rather than the
                    // server reply.
                    if (msgLocal.getMsgStatus() == 2 || msgLocal.getMsgStatus() == 5) {
                        sendSuccess = true;
                    }
                }

                // This monitor uses the transport-level isSuccess and the fields of paramMsg, not
                // sendSuccess or the push copy.
                IMMonitor.wrapMonitor(requestItem, isSuccess)
                        .putParam("conversation_id", paramMsg.getConversationId())
                        .putParam("message_type", paramMsg.getMsgType())
                        .putParam("message_uuid", paramMsg.getUuid())
                        .putParam("queue_wait_time", requestItem.getQueueWaitTime())
                        .putParam("logid", requestItem.getResponseLogId())
                        .monitor();
                reportResult(sendSuccess, requestItem);
                reportImEvent(sendSuccess, requestItem, msgLocal, conversation);
            }
        }, ExecutorFactory.getReceiveMsgExecutor());
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem.getResponse().body != null && requestItem.getResponse().body.send_message_body != null;
    }

    /**
     * Logs the caller's stack and posts callError through IMHandlerCenter, so the callback runs
     * wherever that center runs its runnables.
     */
    private void notifyFailed(final Message msg, final IMError error) {
        IMLog.i(TAG, "notifyFailed stack:" + Log.getStackTraceString(new Throwable()));
        IMHandlerCenter.inst().postRunnable(new Runnable() {
            @Override
            public void run() {
                callError(msg, error);
            }
        });
    }

    /**
     * The callback is stored before the null check, so even an invalid call can report
     * BIM_PARAMETER_ERROR through callError.
     */
    public void send(Message msg, BIMSendCallback callback) {
        this.callback = callback;
        if (msg == null) {
            notifyFailed(msg, IMError.newBuilder().code(BIMErrorCode.BIM_PARAMETER_ERROR.getValue()).checkMsg("invalid parameter!").build());
            return;
        }
        sendOnStep(msg);
    }

    /**
     * Records sdk_start_time, then does all the work on the send executor with no completion
     * callback, so the values returned by onRun are not used.
     */
    public void sendOnStep(final Message msg) {
        mMetrics.sdk_start_time = SystemClock.uptimeMillis();
        Task.execute(new ITaskRunnable<Object>() {
            @Override
            public Object onRun() {
                long start = SystemClock.uptimeMillis();
                long testStart = System.currentTimeMillis();
                // Status 1 is set before saving, so the stored copy shows the message in progress.
                msg.setMsgStatus(1);
                Map<String, String> ext = msg.getExt();
                // Stamps the server time and the sending OS into the ext map before it is saved
                // and sent.
                ext.put("s:stime", "" + BIMClient.getInstance().getServerTime());
                ext.put("a:send_os", "android");
                mMetrics.bs_save_switch_thread_cost_time = start - mMetrics.sdk_start_time;
                if (IMClient.inst().getOptions().autoMergeAttachment) {
                    AttachmentUtils.mergeAttachmentIntoContent(msg);
                }
                Conversation conversation = IMConversationDao.getConversation(msg.getConversationId(), true);
                // A missing conversation ends the send with BIM_CONVERSATION_NOT_EXIST before
                // anything is saved.
                if (null == conversation) {
                    //发送失败,会话不存在
                    IMError imError = IMError.newBuilder().code(BIMErrorCode.BIM_CONVERSATION_NOT_EXIST.getValue()).build();
                    notifyFailed(msg, imError);
                    return false;
                }
                Log.i("qinxue", "before conv lastOrderIndex:" + conversation.getLastMessageOrderIndex() + " msg.getOrderIndex(): " + msg.getOrderIndex());
                // Links the message to the conversation before the save; the log lines on either
                // side show the order indexes before and after.
                msg.buildConversation(conversation);

                // The save result decides everything that follows: the request goes out only if
                // the save succeeded.
                boolean updateMessage = IMMsgDao.updateMessage(msg, false, true);
                Log.i("qinxue", "after conv lastOrderIndex:" + conversation.getLastMessageOrderIndex() + " msg.getOrderIndex(): " + msg.getOrderIndex());
                // JSON errors while building the duration event are ignored so monitoring cannot
                // stop the send.
                try {
                    JSONObject imMessage = new JSONObject();
                    imMessage.put("duration", SystemClock.uptimeMillis() - start);
                    IMMonitor.monitorDuration("im_save_msg_duration", imMessage, null);
                } catch (Exception exception) {
                }

                ReferenceInfo referenceInfo = msg.getReferenceInfo();
                // The referenced message's local state is checked first. If it is deleted or
                // recalled, the stored reference info records that status.
                if (referenceInfo != null) {
                    IMLog.i("SendMsgHandlerV3 insertOrUpdate ref info key " + "ref_" + referenceInfo.referenced_message_id);
                    Message referenceMsg = IMMsgDao.getMsg(referenceInfo.referenced_message_id);
                    if (referenceMsg != null) {
                        if (referenceMsg.isDeleted()) {
                            referenceInfo = referenceInfo.newBuilder().referenced_message_status(MessageStatus.DELETED).build();
                        } else if (referenceMsg.isRecalled()) {
                            referenceInfo = referenceInfo.newBuilder().referenced_message_status(MessageStatus.RECALLED).build();
                        }
                    }
                    // Stored per message uuid under "ref_" plus the referenced id; for example,
                    // referenced id 42 gives the key "ref_42".
                    IMMsgKvDao.insertOrUpdate(msg.getUuid(),  "ref_" + referenceInfo.referenced_message_id, GsonUtil.GSON.toJson(referenceInfo));

                    // Replies with a root message also get a "ref_root_<rootId>" entry holding
                    // this message's local id as text.
                    if (referenceInfo.root_message_id != null && referenceInfo.root_message_id > 0) {
                        // 有根消息的回复消息, 标记kv表
                        IMLog.i(TAG + "referenceInfo.root_message_id = " + referenceInfo.root_message_id + "，msg.getContent() = " + msg.getContent() + "，msg.getUuid() = " + msg.getUuid() + "，msg.getMsgId() = " + msg.getMsgId());
                        IMMsgKvDao.insertOrUpdate(msg.getUuid(), "ref_root_" + referenceInfo.root_message_id, msg.getMsgId() + "");
                    }
                }
                long t2 = SystemClock.uptimeMillis();
                mMetrics.bs_db_operation_finish_time = t2;
                long t3 = SystemClock.uptimeMillis();
                mMetrics.bs_save_switch_thread_cost_time_2 = t3 - t2;
                // bs_save_cost_time spans from sdk_start_time to the end of the local save work.
                mMetrics.bs_save_cost_time = t3 - mMetrics.sdk_start_time;
                mMetrics.bs_notify_msg_sending_start_time = SystemClock.uptimeMillis();
                if (updateMessage) {
                    IMLog.i("imsdk_qinxue", "发消息本地耗时:" + (System.currentTimeMillis() - testStart));
                    // The request is issued before the conversation's last message is updated and
                    // listeners are told.
                    step2Request(conversation, msg);
                    IMConversationDao.updateLastMsgToConversation(msg);
                    // Without a short id, onSaved fires only if step2Request set the temp flag.
                    // When step2Request fails on a missing target user, the flag stays false, so
                    // no saved notice follows its error.
                    if (conversation.getConversationShortId() > 0 || isTempConversation) {
                        notifySaved(msg, true);
                    }
                    // Re-read after updateLastMsgToConversation so the list refresh shows the new
                    // last message.
                    Conversation newConv = IMConversationDao.getConversation(msg.getConversationId(), true);
                    notifyConversationUpdate(newConv);
                    long end = SystemClock.uptimeMillis();
                    mMetrics.bs_notify_conversation_cost_time = end - t3;
                } else {
                    //发送失败,保存消息失败
                    IMError imError = IMError.newBuilder().code(IMEnum.StatusCode.DB_INSERT_FAIL).build();
                    notifyFailed(msg, imError);
                }
                return null;
            }
        }, null, ExecutorFactory.getSendMsgExecutor());
    }

    /**
     * Observers get OK, or -3001 when isSuccess is false, and the callback hears onSaved only on
     * success. The sole caller in sendOnStep passes true.
     */
    private void notifySaved(final Message msg, final boolean isSuccess) {
        IMHandlerCenter.inst().postRunnable(new Runnable() {
            @Override
            public void run() {
                ObserverUtils.inst().onSendMessage(isSuccess ? IMEnum.StatusCode.OK : -3001, msg, mMetrics);
                if (isSuccess) {
                    if (callback != null) {
                        BIMMessage message = new BIMMessage(msg);
                        callback.onSaved(message);
                    }
                }
            }
        });
    }

    /**
     * Posts onSuccess through IMHandlerCenter with a BIMMessage wrapping the final message.
     */
    private void notifyMsgSendSuccess(final Message msg) {
        IMHandlerCenter.inst().postRunnable(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new BIMMessage(msg));
                }
            }
        });
    }

    /**
     * Posted through IMHandlerCenter; a null conversation is skipped.
     */
    private void notifyConversationUpdate(final Conversation conversation) {
        IMHandlerCenter.inst().postRunnable(new Runnable() {
            @Override
            public void run() {
                if (conversation != null) {
                    ConversationListModel.inst().onUpdateConversation(conversation, 2);
                }
            }
        });
    }

    /**
     * Builds and issues the send request. It also registers for push fallback and decides whether
     * the conversation counts as temporary.
     */
    public void step2Request(Conversation conversation, Message msg) {
        mMetrics.handler_send_request_start_time = SystemClock.uptimeMillis();
        // bs_cost_time spans from sdk_start_time to the moment the request is built.
        mMetrics.bs_cost_time = mMetrics.handler_send_request_start_time - mMetrics.sdk_start_time;
        if (IMClient.inst().getOptions().autoMergeAttachment) {
            msg = AttachmentUtils.mergeAttachmentIntoContent(msg);
        }
        SendMessageRequestBody.Builder builder = new SendMessageRequestBody.Builder();
        List<Long> mentionIds = msg.getMentionIds();
        if (mentionIds != null) {
            builder.mentioned_users(mentionIds);
        }
        ReferenceInfo referenceInfo = msg.getReferenceInfo();
        // A reference is sent only when the referenced id is positive. Its ext is copied into a
        // new map, so the request does not carry referenceInfo's own map object.
        if (referenceInfo != null && referenceInfo.referenced_message_id > 0) {
            Map<String, String> newExt = new HashMap<>();
            if (referenceInfo.ext != null) {
                newExt.putAll(referenceInfo.ext);
            }
            ReferencedMessageInfo referencedMessageInfo = new ReferencedMessageInfo.Builder()
                    .referenced_message_id(referenceInfo.referenced_message_id)
                    .hint(referenceInfo.hint)
                    .ext(newExt)
                    .root_message_id(referenceInfo.root_message_id)
                    .root_message_conv_index(referenceInfo.root_message_conv_index)
                    .build();
            builder.ref_msg_info(referencedMessageInfo);
        }
        builder.conversation_type(conversation.getConversationType());
        // A conversation with no short id is addressed by target user, derived from the
        // conversation id. A result of -1 marks the message status 3, saves it, posts
        // BIM_PARAMETER_ERROR and returns without a request or WaitChecker entry.
        if (conversation.getConversationShortId() <= 0) {
            long toUid = ConversationModel.getUidFromConversationId(msg.getConversationId());
            if (toUid == -1) {
                msg.setMsgStatus(3);
                IMMsgDao.updateMessage(msg, false, false);
                final BIMMessage bimMessage = new BIMMessage(msg);
                IMHandlerCenter.inst().postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(bimMessage, BIMErrorCode.BIM_PARAMETER_ERROR);
                        }
                    }
                });
                return;
            }
            // Set before sendRequest, so handleResponse sees it, and so does the notifySaved check
            // back in sendOnStep.
            isTempConversation = true;
            builder.to_user_id(toUid);
        } else {
            // A known conversation is addressed by id, short id and ticket instead of a target
            // user.
            builder.conversation_id(msg.getConversationId())
                    .conversation_short_id(conversation.getConversationShortId())
                    .ticket(conversation.getTicket());
        }
        SendMessageRequestBody sendMessageBody = builder.content(msg.getContent())
                .ext(msg.getExt())
                .message_type(msg.getMsgType())
                .client_message_id(msg.getUuid())
                .build();
        RequestBody body = new RequestBody.Builder().send_message_body(sendMessageBody).build();
        mInbox = conversation.getInboxType();
        // Registers only when push fallback is enabled; handleSendMsgByPush checks the same
        // option.
        if (IMClient.inst().getOptions().sendMsgFallbackPush) {
            WaitChecker.addWaitMsgSendHandler(msg.getUuid(), this);
        }
        // handleResponse reads element 0 of this params array back as the message.
        long seq = sendRequest(mInbox, body, null, new Object[]{msg, Boolean.TRUE});
        IMLog.i("imsdk_qinxue",  "发消息seq:" + seq);
    }

    /**
     * First tries the server's common error codes. Only when that gives UNKNOWN does the error
     * status choose a send-specific code. For example, status 5 gives
     * BIM_SERVER_ERROR_SEND_USER_SILENT, an unlisted status stays UNKNOWN, and a null error also
     * ends as UNKNOWN.
     */
    private void callError(final Message msg, IMError error) {
        BIMErrorCode errorCode = BIMErrorCode.UNKNOWN;
        if (error != null) {
            BIMErrorCode tempCode = BIMErrorCode.getServerCommonErrorCode(error.getCode());
            if (tempCode == BIMErrorCode.UNKNOWN) {
                switch (error.getStatus()) {
                    case 1:    //端上不在会话
                        errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_NOT_IN_CONVERSATION;
                        break;
                    case 2:    //端上会话禁言
                        errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_SILENT;
                        break;
                    case 3:
                        errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_INTERCEPT_CALLBACK;
                        break;
                    case 5:    //用户被禁言
                        errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_USER_SILENT;
                        break;
                    case 6:    //会话状态异常
                        errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_STATUS_ERROR;
                        break;
                    case 7:    //会话不存在
                        errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST;
                        break;
                    default:
                        break;
                }
            } else {
                errorCode = tempCode;
            }
        }
        // Status 3 is set on the in-memory message only; this method does not save it.
        if (msg != null) {
            msg.setMsgStatus(3);
        }
        BIMMessage bimMessage = msg == null ? null : new BIMMessage(msg);
        // Both callback methods receive the same mapped code; onIMError also gets the raw IMError.
        if (callback != null) {
            callback.onError(bimMessage, errorCode);
            callback.onIMError(bimMessage, errorCode, error);
        }
        IMLog.i(TAG, "callError end errorCode: " + errorCode + " error:" + error);
    }

    /**
     * Returns true when the push copy is stored for handleResponse to use. It returns false when
     * fallback is off or the response has already been handled. push_before_response is set even
     * when it returns false.
     */
    public boolean handleSendMsgByPush(Message msg) {
        mMetrics.push_before_response = true;
        if (!IMClient.inst().getOptions().sendMsgFallbackPush) {
            IMLog.e(TAG + "handleSendMsgByPush but options disabled");
            return false;
        }
        if (isResponseHandled) {
            IMLog.i(TAG + "handleSendMsgByPush response handled");
            return false;
        }
        pushMessage = msg;
        IMLog.i(TAG + "handleSendMsgByPush push ahead response, waiting");
        return true;
    }

    @Override
    public void interceptRequestItem(@NotNull final RequestItem item) {
        super.interceptRequestItem(item);
        if (!IMClient.inst().getOptions().imSdkTraceConfig.enableNetworkTrace) {
            // 未开启网络追踪, 则不拦截记录指标
            return;
        }
        networkInterceptor = new SendMsgNetworkInterceptor(mMetrics);
        item.setNetworkMetricsCallback(networkInterceptor);
    }

    /**
     * Reports two metrics: a send_msg_result counter of 1 tagged with the outcome and codes, and a
     * queue_wait_time timer.
     */
    private void reportResult(boolean isSuccess, RequestItem requestItem) {
        if (requestItem == null) {
            return;
        }
        List<MetricsInfo> metrics = new ArrayList<>();
        Map<String, String> extra = new HashMap<>();
        extra.put("success", "" + isSuccess);
        extra.put("code", "" + requestItem.getCode());
        extra.put("status", "" + requestItem.getStatus());
        extra.put("check_code", "" + requestItem.getCheckCode());
        extra.put("is_ws", "" + requestItem.responseFromWs());
        extra.put("queue_wait_time", "" + requestItem.getQueueWaitTime());
        MetricsInfo sendMsgMonitor = new MetricsInfo(ClientMetricType.COUNTER, "send_msg_result", 1L, extra);
        metrics.add(sendMsgMonitor);
        // 排队时长
        MetricsInfo sendTraffic = new MetricsInfo(ClientMetricType.TIMER, "queue_wait_time", requestItem.getQueueWaitTime(), null);
        metrics.add(sendTraffic);
        ReportManager.inst().report(metrics);
    }

    /**
     * Conversation type and member count are reported as -1 when no conversation was found. Every
     * mMetrics stamp gathered across the stages goes out in one event, with ntp_ready sent as 1 or
     * 0.
     */
    private void reportImEvent(final boolean isSuccess, RequestItem requestItem, Message msg, Conversation conversation) {
        int conversationType = -1;
        int conversationMember = -1;
        if (conversation != null) {
            conversationType = conversation.getConversationType();
            conversationMember = conversation.getMemberCount();
        }
        TeaEventMonitorBuilder.newBuilder()
                .event("imsdk_send_msg")
                .appendParam("imsdk_result", isSuccess ? 1 : 0)
                .appendParam("result", isSuccess ? 1 : 0)
                .appendParam("sdk_start_time", mMetrics.sdk_start_time)
                .appendParam("bs_save_switch_thread_cost_time", mMetrics.bs_save_switch_thread_cost_time)
                .appendParam("bs_db_operation_finish_time", mMetrics.bs_db_operation_finish_time)
                .appendParam("bs_save_switch_thread_cost_time_2", mMetrics.bs_save_switch_thread_cost_time_2)
                .appendParam("bs_save_cost_time", mMetrics.bs_save_cost_time)
                .appendParam("bs_notify_conversation_cost_time", mMetrics.bs_notify_conversation_cost_time)
                .appendParam("bs_notify_msg_sending_start_time", mMetrics.bs_notify_msg_sending_start_time)
                .appendParam("bs_has_fetch_conversation_info", mMetrics.bs_has_fetch_conversation_info)
                .appendParam("bs_fetch_conversation_info_cost_time", mMetrics.bs_fetch_conversation_info_cost_time)
                .appendParam("bs_cost_time", mMetrics.bs_cost_time)
                .appendParam("handler_send_request_start_time", mMetrics.handler_send_request_start_time)
                .appendParam("handler_response_start_time", mMetrics.handler_response_start_time)
                .appendParam("handler_send_request_cost_time", mMetrics.handler_send_request_cost_time)
                .appendParam("afs_switch_thread_cost_time", mMetrics.afs_switch_thread_cost_time)
                .appendParam("afs_update_msg_cost_time", mMetrics.afs_update_msg_cost_time)
                .appendParam("afs_notify_conversation_cost_time", mMetrics.afs_notify_conversation_cost_time)
                .appendParam("afs_cost_time", mMetrics.afs_cost_time)
                .appendParam("sdk_end_time", mMetrics.sdk_end_time)
                .appendParam("sdk_cost_time", mMetrics.sdk_cost_time)
                .appendParam("push_before_response", mMetrics.push_before_response)
                .appendParam("from_push", mMetrics.from_push)
                .appendParam("is_ws", mMetrics.is_ws)
                .appendParam("is_async_send", mMetrics.is_async_send)
                .appendParam("im_queue_wait_time", requestItem.getQueueWaitTime())
                .appendParam("send_start_time", mMetrics.sdk_start_time)
                .appendParam("send_end_time", mMetrics.sdk_end_time)
                .appendParam("send_cost_time", mMetrics.sdk_cost_time)
                .appendParam("error_code", requestItem.getCode())
                .appendParam("msg_uuid", msg.getUuid())
                .appendParam("msg_type", msg.getMsgType())
                .appendParam("im_check_code", requestItem.getCheckCode())
                .appendParam("im_status_code", requestItem.getStatus())
                .appendParam("conversation_id", msg.getConversationId())
                .appendParam("con_type", conversationType)
                .appendParam("con_member_count", conversationMember)
                .appendParam("ntp_ready", IMClient.inst().getOptions().useSdkNtpTime ? 1 : 0)
                .appendParam("uuid", msg.getUuid())
                .monitor();
    }
}
