/*
 * Pulls one inbox's messages from the server page by page along a cursor, stores them, and brings
 * conversations and sync points up to date. The public pull reads the stored cursor and sends a
 * request. handleResponse then either ends the chain or hands the page to saveMsg, and while
 * has_more is set it at once requests the next page with the response's next_cursor. saveMsg
 * writes messages and conversations in one database transaction on the receive executor,
 * acknowledges them, and advances the stored cursor unless a save failed; its callback then raises
 * local pushes, conversation updates and wait checks. Counters and time costs gather across all
 * pages of a chain and are reported and cleared once, when the chain ends.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.LinkModeManager;
import com.bytedance.im.imcloud.internal.utils.MessageUtils;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.metric.ReceiverMsgMetricsModel;
import com.bytedance.im.imcloud.metric.ReceiverSendMsgMetricsHelper;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.ReceiveMsgExtra;
import com.bytedance.im.imcloud.model.SaveMsgResult;
import com.bytedance.im.imcloud.proto.ClientMetricType;
import com.bytedance.im.imcloud.proto.ConversationBadgeCountInfo;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessagesPerUserRequestBody;
import com.bytedance.im.imcloud.proto.MessagesPerUserResponseBody;
import com.bytedance.im.imcloud.proto.MsgReportType;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.repair.RepairManager;
import com.bytedance.im.imcloud.report.IMPerfMonitor;
import com.bytedance.im.imcloud.report.ReportManager;
import com.bytedance.im.imcloud.stranger.StrangerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance serves one inbox type, and all the fields below are per instance. WaitChecker flags
 * keyed by that inbox stop a second pull of the same inbox from starting while one is in flight.
 */
final class GetMsgByUserHandler extends IMBaseHandler {
    private static final String TAG = "GetMsgByUserHandler ";
    private int mInboxType;
    private int mPullReason;
    /**
     * Unlike mPullReason, this is never overwritten by continuation pages, so it still holds the
     * reason that opened the current chain when saveMsg and handleInitMessageEnd read it.
     */
    private int mOriginalPullReason;
    /**
     * Set only by the public pull, never by continuation pages, so the duration reported in
     * handleInitMessageEnd spans the whole chain of pages.
     */
    private long startUptime;

    /**
     * Entry point for a fresh pull chain. It starts from the cursor persisted by the last
     * successful updateCursor for this inbox.
     */
    public void pull(int reason) {
        IMLog.d("im_msg_puller by user, reason: " + reason);

        // Reason 9 is exempt from this report; any other reason is counted as an invalid pull
        // while the link mode is not 0, but the pull still goes ahead.
        if(reason != 9 && LinkModeManager.get().getLinkMode() != 0) {
            IMPerfMonitor.mobInvalidPull(3, reason);
        }
        startUptime = SystemClock.uptimeMillis();
        long cursor = SPUtils.get().getCursor(mInboxType);
        pull(reason, cursor);
    }

    /**
     *
     * @param reason 拉消息原因
     * @param cursor 拉消息消息游标
     */
    private void pull(final int reason, long cursor) {
        //构建请求耗时统计开始
        long timeStart = SystemClock.uptimeMillis();
        // Reason 0 skips this guard and always sends, even if a pull or inbox init is already
        // flagged. Every other reason, including continuation reason 1, returns quietly while
        // either flag is set, so handleResponse must clear the pulling flag before it requests the
        // next page.
        if (reason != 0
                && (WaitChecker.hasPullingMsg(mInboxType)
                || WaitChecker.hasInitingBox(mInboxType))) {
            IMLog.i(TAG + "pull, reason:" + reason + ", inbox:" + mInboxType + ", already doing, return");
            return;
        }

        IMLog.i(TAG + "pull, reason:" + reason + ", inbox:" + mInboxType + ", cursor:" + cursor);

        // mOriginalPullReason keeps the reason that started a chain of has_more pages, because
        // continuation pages all arrive as reason 1. Init-end callbacks and receive metrics are
        // attributed to that first reason.
        if (reason != 1) {
            mOriginalPullReason = reason;
        }
        mPullReason = reason;
        // Continuation pages do not notify observers again; only the first page of a chain and the
        // end of the chain do.
        if (reason != 1) {
            triggerOnPullMsg(reason);
        }

        // Marks the inbox as pulling before the request goes out. handleResponse clears the mark
        // on both the success and the failure path.
        WaitChecker.addPullingMsg(mInboxType);

        MessagesPerUserRequestBody.Builder bodyBuilder = new MessagesPerUserRequestBody.Builder()
                .cursor(cursor);
        // Only polling pulls carry the polling interval, and only reason 0 can carry the new-user
        // mark, so neither is sent on continuation pages.
        if (mPullReason == 8) {
            bodyBuilder.interval(RepairManager.getInstance().getNextPollingMsgIntervalSeconds());
        }
        if (mPullReason == 0 && IMClient.inst().getBridge().isNewUser()) {
            bodyBuilder.new_user(1);
        }
        MessagesPerUserRequestBody body = bodyBuilder.build();
        RequestBody requestBody = new RequestBody.Builder()
                .messages_per_user_body(body)
                .build();

        // The returned sequence id is passed to the optional listener so it can be matched with
        // the response's seqId logged in handleResponse.
        long seqId = sendRequest(mInboxType, requestBody, null);
        if (IMClient.inst().getGetMsgByUserListener() != null) {
            IMClient.inst().getGetMsgByUserListener().onPullStart(mInboxType, reason, seqId);
        }
        // Added, not assigned, so the build time of every page in the chain is summed until
        // handleInitMessageEnd clears it.
        mBuildRequestTimeCost += (SystemClock.uptimeMillis() - timeStart);
        mRequestStartTime = SystemClock.uptimeMillis();
    }

    /**
     * Binds this handler to the get-messages-by-user command; the inbox type fixes which cursor,
     * version and wait flags every call uses.
     */
    public GetMsgByUserHandler(int inboxType) {
        super(IMCMD.GET_MESSAGES_BY_USER.getValue());
        mInboxType = inboxType;

    }

    @Override
    public void handleResponse(final RequestItem requestItem, Runnable originTaskRunnable) {

        mResponseTimeCost += (SystemClock.uptimeMillis() - mRequestStartTime);
        mItem = requestItem;
        long spTimeStart = SystemClock.uptimeMillis();
        // A response counts as success only if the transport reports success and the body carries
        // a messages_per_user_body; anything else takes the failure branch below.
        boolean success = requestItem.isSuccess() && isSuccess(requestItem);
        IMLog.i(TAG + "handleResponse, seqId:" + requestItem.getSeqId() + ", success:" + success);
        if (success) {
            // Server-aligned time of arrival, kept so saveMsg can stamp receive-end times on
            // metric models for this page.
            mResponseReceiveTime = IMClient.getServerNtpTime();
            MessagesPerUserResponseBody responseBody = requestItem.getResponse().body.messages_per_user_body;
            List<MessageBody> messages = responseBody.messages;
            // An empty page with has_more set does nothing here and falls through to request the
            // next page. An empty last page ends the chain at once. Empty pages never reach
            // saveMsg, so the stored cursor is not advanced for them.
            if (messages == null || messages.size() <= 0) {
                if (!responseBody.has_more) {
                    mSPAndCheckWaitTimeCost += (SystemClock.uptimeMillis() - spTimeStart);
                    handleInitMessageEnd(true, null, ""); // 没有消息且没有更多
                }
            } else {
                mSPAndCheckWaitTimeCost += (SystemClock.uptimeMillis() - spTimeStart);
                // Only schedules the save; the save runs on the receive executor. Meanwhile this
                // method goes on, clears the pulling flag and may already request the next page
                // before this page is stored.
                saveMsg(requestItem, responseBody, requestItem.getSeqId());
            }

            long initEndStart = SystemClock.uptimeMillis();
            // 对于polling方式, 需要更新间隔
            if(mPullReason == 8 && responseBody.next_interval != null) {
                if(responseBody.next_interval > 0) {
                    RepairManager.getInstance().updateNextPollingMsgInterval(responseBody.next_interval);
                } else {
                    //停止轮询
                    RepairManager.getInstance().stopPollingMsg();
                }
            }
            WaitChecker.removePullingMsg(mInboxType);
            mSPAndCheckWaitTimeCost += (SystemClock.uptimeMillis() - initEndStart);
            // has_more chains another request with reason 1 from the response's own next_cursor,
            // whether or not the save of this page has finished or succeeded.
            if (responseBody.has_more) { // 用最新的next_cursor拉
                pull(1, responseBody.next_cursor);
            } else {
                // Final page: reason 5 tells the bridge and the global observer that pulling
                // succeeded. For a last page that had messages, handleInitMessageEnd is still to
                // come from the save callback.
                long triggerOnPullMsgStartTime = SystemClock.uptimeMillis();
                triggerOnPullMsg(5);
                IMMonitor.wrapMonitor(requestItem, true).monitor();
                LinkModeManager.get().afterPullMixLink();
                mSPAndCheckWaitTimeCost += (SystemClock.uptimeMillis() - triggerOnPullMsgStartTime);
            }
        } else {
            //移除拉取中标记
            WaitChecker.removePullingMsg(mInboxType);
            //无论什么错误都标记拉取失败
            WaitChecker.unflagGlobalPulling(mInboxType, 2);
            // Failure tells observers with reason 7 and ends the chain with failure. The stored
            // cursor is untouched, so the next fresh pull restarts from the same point.
            triggerOnPullMsg(7);
            IMMonitor.wrapMonitor(requestItem, false).monitor();
            String errorMsg = requestItem.getErrorMsg();
            handleInitMessageEnd(false, IMError.from(requestItem), errorMsg);
        }
    }

    private void compensateStrangerOrderIndex(Message message) {
        if (message == null || TextUtils.isEmpty(message.getConversationId())) {
            return;
        }

        String value = message.getExtValue("s:is_stranger_message");
        if (TextUtils.isEmpty(value)) {
            //不是陌生人消息
            return;
        }
        String[] array = value.split(",");
        String selfUid = String.valueOf(CommonUtil.getSelfUid());
        for (String uid : array) {
            if (uid != null && uid.equals(selfUid)) {
                // 本端用户在陌生人列表中
                IMMsgDao.addOrderIndex(message.getConversationId(), 1000, message.getOrderIndex());
                break;
            }
        }
    }

    /**
     * Called once per chain: on failure, on an empty last page, or from the save callback after
     * the last page. It notifies observers, reports the summed metrics, then zeroes every counter
     * so the next chain starts clean.
     */
    private void handleInitMessageEnd(boolean success, IMError error, String errorMsg) {
        IMLog.i(TAG + "handleInitMessageEnd() mPullReason:" +  mPullReason);
        // 监听初始化消息拉取事件,用户自己决定是否刷新
        // 不管成功失败也回调:如果全部都失败了,也不能阻塞会话列表的刷新
        long spTime = SystemClock.uptimeMillis();
        // The init-finished notice fires only for chains opened with reason 0, even though the
        // final page itself arrives as reason 1.
        if(mOriginalPullReason == 0) {
            ObserverUtils.inst().handleInitMessageEnd(mInboxType, success);
        }
        ObserverUtils.inst().onGlobalMsgPulled(success);
        mSPAndCheckWaitTimeCost += (SystemClock.uptimeMillis() - spTime);
        IMPerfMonitor.mobPullerWakeupPull(false, success, SystemClock.uptimeMillis() - startUptime, mNormalMsgCount, mCmdMsgCount, mConvCount, mUnreadCount, error,
                mBuildRequestTimeCost, mResponseTimeCost, mSaveMsgListTimeCost, mSaveConversationListTimeCost, mSaveMsgCallBackTimeCost,
                mLocalPushTimeCost, mSPAndCheckWaitTimeCost, errorMsg);
        mNormalMsgCount = 0;
        mCmdMsgCount = 0;
        mConvCount = 0;
        mUnreadCount = 0;
        mBuildRequestTimeCost = 0;
        mResponseTimeCost = 0;
        mSaveMsgListTimeCost = 0;
        mSaveConversationListTimeCost = 0;
        mSaveMsgCallBackTimeCost = 0;
        mLocalPushTimeCost = 0;
        mSPAndCheckWaitTimeCost = 0;
    }


    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.messages_per_user_body != null;
    }

    /**
     * Counters and time costs below gather across every page of one chain and are cleared only in
     * handleInitMessageEnd.
     */
    private int mNormalMsgCount = 0;
    private int mCmdMsgCount = 0;
    private int mConvCount = 0;
    private int mUnreadCount = 0;
    private long mBuildRequestTimeCost = 0;
    private long mResponseTimeCost = 0;
    private long mSaveMsgListTimeCost = 0;
    private long mSaveConversationListTimeCost = 0;
    private long mSaveMsgCallBackTimeCost = 0;
    private long mLocalPushTimeCost = 0;
    private long mSPAndCheckWaitTimeCost = 0;
    /**
     * Server NTP time of the latest successful response; overwritten on each page.
     */
    private long mResponseReceiveTime = 0;

    private long mRequestStartTime;
    /**
     * Reads the conversation on a task, then announces it to the list model with a one-element
     * array. Nothing is announced if the conversation is not found.
     */
    private void notifyUpdateConversation(final String conversationId) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(final Conversation conversation) {
                if (conversation != null) {

                    ConversationListModel.inst().onUpdateConversation(2, new Conversation[]{conversation});
                }
            }
        });
    }

    /**
     * Builds a map from conversation id to the server's badge info. Entries that are null, have an
     * empty id or have a null badge_count are dropped, so callers may unbox badge_count from any
     * entry they find. A duplicate id keeps the later entry.
     */
    private Map<String, ConversationBadgeCountInfo> processBadgeCountInfoList(MessagesPerUserResponseBody responseBody) {
        Map<String, ConversationBadgeCountInfo> conversationBadgeCountInfoMap = new HashMap<>();
        if (IMClient.inst().getOptions().useBadgeReadCount) {
            IMLog.i("processBadgeCountInfoList() responseBody.conversation_badge_count: " +
                    responseBody.conversation_badge_count + " logId: " + mItem.getResponseLogId());
        }
        List<ConversationBadgeCountInfo> conversationBadgeCountInfoList = responseBody.conversation_badge_count;
        if (conversationBadgeCountInfoList != null) {
            for (ConversationBadgeCountInfo conversationBadgeCountInfo:conversationBadgeCountInfoList) {
                if (conversationBadgeCountInfo != null &&
                        !TextUtils.isEmpty(conversationBadgeCountInfo.conversation_id) &&
                        conversationBadgeCountInfo.badge_count != null) {
                    conversationBadgeCountInfoMap.put(conversationBadgeCountInfo.conversation_id, conversationBadgeCountInfo);
                }
            }
        }
        return conversationBadgeCountInfoMap;
    }

    /**
     * While true, saveMsg skips updateCursor, so the stored cursor stays on the failed page. It is
     * cleared only after the last page of a chain is processed.
     */
    private boolean mExceptionWhileSaveMsg = false;

    /**
     * Counts repeated failures on the same stored cursor. Example with stored cursor C: the first
     * failure stores (C,1), the second stores (C,2), and each sets the flag so the cursor stays.
     * The third finds count 2, returns without setting the flag, and the cursor advances past C.
     */
    private void recordExceptionWhileSaveMsg() {
        // Only the first call per pull chain counts a failure. The flag is set only here and
        // read before updateCursor.
        if (mExceptionWhileSaveMsg) {
            return;
        }
        IMLog.i(TAG + "recordExceptionWhileSaveMsg");

        long cursor = SPUtils.get().getCursor(mInboxType);
        Pair<Long, Integer> errorCursor = SPUtils.get().getErrorCursor(mInboxType);
        if (errorCursor != null) {
            long errorCursorValue = errorCursor.first;
            int errorCursorCount = errorCursor.second;
            if (errorCursorValue == cursor) {
                if (errorCursorCount == 2) {
                    IMLog.e(TAG + "cursor always fail, skip: " + cursor);
                    return;
                }
                SPUtils.get().setErrorCursor(mInboxType, cursor, errorCursorCount + 1);
            } else {
                SPUtils.get().setErrorCursor(mInboxType, cursor, 1);
            }
        } else {
            SPUtils.get().setErrorCursor(mInboxType, cursor, 1);
        }
        mExceptionWhileSaveMsg = true;

    }

    /**
     * Latest response item; processBadgeCountInfoList reads its log id.
     */
    private RequestItem mItem = null;

    /**
     * Runs the storing of one page on the receive executor and posts the follow-up work through
     * the callback. It relies on mInboxType, the flag and the counters shared with handleResponse.
     */
    private void saveMsg(final RequestItem requestItem, final MessagesPerUserResponseBody responseBody, final long seqId) {
        final long startTimeForCallBack = SystemClock.uptimeMillis();
        final List<MessageBody> messages = responseBody.messages;
        final Boolean hasMore = responseBody.has_more;
        final Long next_cursor = responseBody.next_cursor;
        final Long next_conversation_version = responseBody.next_conversation_version;

        IMLog.i(TAG + "saveMsg, messages:" + (messages == null ? null : messages.size()) +
                ", hasMore:" + hasMore + ", nextCursor:" + next_cursor + ", nextVersion:" + next_conversation_version + ", seqId:" + seqId);

        // Messages to acknowledge to the server. The list declared inside the loop's else branch
        // shadows this one only within that branch; the add that follows it targets this outer
        // list.
        final List<Message> list = new ArrayList<>();
        Task.execute(new ITaskRunnable<Map<String, List<Message>>>() {
            @Override
            public Map<String, List<Message>> onRun() {
                IMLog.i(TAG + "saveMsg, Task onRun, seqId:" + seqId);
                Map<String, List<Message>> map = new HashMap<>();
                // 1. 消息入库
                try {
                    // Everything up to the matching endTransaction runs in one transaction; any
                    // exception ends it with false and marks the page as failed.
                    IMDBProxy.startTransaction("GetMsgByUserHandler.saveMsg(List)");
                    int cmdCount = 0;
                    int normalCount = 0;
                    long saveMsgStartTime = SystemClock.uptimeMillis();
                    for (MessageBody body : messages) {
                        //统计普通、command 消息数量用于性能监控
                        if (CommandMessage.isCommandMsg(body)) {
                            cmdCount++;
                        } else {
                            normalCount++;
                        }

                        // 陌生人会话转移消息单独处理
                        if (StrangerManager.isStrangerTransferMsg(body)) {
                            StrangerManager.inst().handleStrangerTransfer(mInboxType, body);
                            continue;
                        }
                        String conversationId = body.conversation_id;
                        // 显式标记消息来自拉取
                        Pair<String, String> tag = new Pair<>("s:msg_get_by_pull", "1");
                        // Saving a message that already exists can succeed with isNew false. A new
                        // message that fails to save, and is not invalid, keeps the cursor from
                        // advancing.
                        SaveMsgResult result = NewMsgNotifyHandler.saveMessage(body, false, tag, 3);
                        Message msg = null;
                        if (result != null) {
                            msg = result.message;
                            if (msg != null) {
                                if (result.isNew && !result.success && !msg.invalid()) {
                                    IMLog.e("GetMsgByUserHandler saveMsg new msg failed, uuid:" + msg.getUuid() + ", svrId:" + msg.getMsgId());
                                    recordExceptionWhileSaveMsg();
                                }
                                if (result.success) {
                                    if (result.isNew) {
                                        final List<Message> singleMessageList = new ArrayList<>();
                                        singleMessageList.add(result.message);
                                        // Each newly stored message is posted to the main handler
                                        // on its own, so observers receive one-element lists
                                        // rather than the whole page.
                                        BIMClient.getInstance().getMainHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ObserverUtils.inst().onGetMessage(singleMessageList, 3, new ReceiveMsgExtra());
                                            }
                                        });
                                    } else if (result.success && WaitChecker.removeWaitingAsyncBodyMsg(msg.getUuid())) {
                                        IMLog.i(TAG + "saveMsg AsyncResp no local msg, uuid: " + msg.getUuid() + " serverId: " + msg.getMsgId());
                                        ObserverUtils.inst().onSendMessageAsyncRespBody(body, false);
                                    }
                                }
                                //用于更新conversation
                                if (map.containsKey(conversationId)) {
                                    map.get(conversationId).add(msg);
                                } else {
                                    List<Message> list = new ArrayList<>();
                                    list.add(msg);
                                    map.put(conversationId, list);
                                }
                                //用于 Client ACK
                                list.add(result.message);

                                // Receive metric models are built only for chains not opened with
                                // reason 0. The callback later completes their load and total
                                // times.
                                if (mOriginalPullReason != 0) {
                                    ReceiverMsgMetricsModel model = ReceiverSendMsgMetricsHelper.INSTANCE.buildModel(msg.getMsgId());
                                    model.setRecieve_start_time(msg.getCreatedAt());
                                    model.setRecieve_end_time(mResponseReceiveTime);
                                    model.setPull_msg_reaseon(mOriginalPullReason);
                                    model.setSend_start_time(msg.getCreatedAt());
                                    model.setRecieve_cost_time(model.getRecieve_end_time()-model.getRecieve_start_time());
                                    model.setWs(false);
                                    model.setLogId(requestItem.getResponseLogId());//服务器返回的requestLogId
                                }


                            }
                        }

                    }
                    mCmdMsgCount += cmdCount;
                    mNormalMsgCount += normalCount;
                    mConvCount += map.size();
                    // 2. Client ACK
                    IMHandlerCenter.inst().clientAckListHandler(requestItem, list, MsgReportType.MSG_RECEIVE_BY_USER);
                    try {
                        JSONObject params = new JSONObject();
                        params.put("duration", SystemClock.uptimeMillis() - saveMsgStartTime);
                        params.put("msg_count", messages.size());
                        params.put("msg_source", 3);
                        IMMonitor.monitorDuration("im_save_msg_list_duration", params, null);
                    } catch (Exception e) {

                    }

                    mSaveMsgListTimeCost += SystemClock.uptimeMillis() - saveMsgStartTime;

                    long saveConversationListStartTime = SystemClock.uptimeMillis();

                    Map<String, ConversationBadgeCountInfo> conversationBadgeCountInfoMap = processBadgeCountInfoList(responseBody);
                    // 3. 更新会话列表
                    for (String conversationId : map.keySet()) {
                        List<Message> messageList = map.get(conversationId);
                        if (messageList != null && !messageList.isEmpty()) {

                            Message message = messageList.get(messageList.size() - 1);
                            Conversation conversation = IMConversationDao.getConversation(conversationId);
                            // The conversation is queued for WaitChecker instead of updated when
                            // it is missing, is waiting for info, or has no updated read badge
                            // count while the recent link has ever been used. Example: a
                            // conversation that exists but whose read badge count was never
                            // updated is updated here only if the recent link was never used.
                            if (conversation == null || conversation.isWaitingInfo()
                                    || !(conversation.isReadBadgeCountUpdated() || !SPUtils.get().isEverUseRecentLink())) {
                                // 没有conversation, 或者本地的会话还未被链路更新过
                                // 不更新会话未读数, 直接加入等待队列
                                WaitChecker.addWaitConversation(mInboxType, message);
                            } else {
                                long unreadCount = conversation.getUnreadCount();
                                ConversationBadgeCountInfo badgeCountInfo = conversationBadgeCountInfoMap.get(conversationId);
                                // The server badge count wins; the conversation's own badge count
                                // is used only when the response had no entry for it.
                                int badgeCount = (badgeCountInfo != null) ? badgeCountInfo.badge_count.intValue() : conversation.getBadgeCount();
                                List<ConversationBadgeCountInfo> muteBadgeCountInfos = (badgeCountInfo != null) ? badgeCountInfo.mute_badge_count_infos : new ArrayList<ConversationBadgeCountInfo>();
                                NewMsgNotifyHandler.syncUpdateConversation(conversation, message,
                                        badgeCount, muteBadgeCountInfos);
                                // 统计新增未读数
                                mUnreadCount += conversation.getUnreadCount() - unreadCount;
                            }
                        }
                    }
                    mSaveConversationListTimeCost += SystemClock.uptimeMillis() - saveConversationListStartTime;
                    IMDBProxy.endTransaction("GetMsgByUserHandler.saveMsg(List)");
                } catch (Exception e) {
                    IMLog.e(TAG + "saveMsg error", e);
                    IMDBProxy.endTransaction("GetMsgByUserHandler.saveMsg(List)", false);
                    recordExceptionWhileSaveMsg();
                    IMPerfMonitor.monitorSaveMsgError(3, e);

                    Map<String, String> extras = new HashMap<>();
                    extras.put("exception", e.toString());
                    ReportManager.inst().report(ClientMetricType.COUNTER, "mix_link_msg_handle_fail", 1, extras);
                }

                // 4. 记录拉取点
                if (!mExceptionWhileSaveMsg) {
                    updateCursor(responseBody);
                }
                // Clearing the flag only on the last page lets the next chain try updating the
                // cursor again.
                if (!hasMore) {
                    mExceptionWhileSaveMsg = false;
                }
                return map;
            }
        }, new ITaskCallback<Map<String, List<Message>>>() {
            @Override
            public void onCallback(final Map<String, List<Message>> result) {
                mSaveMsgCallBackTimeCost += (SystemClock.uptimeMillis() - startTimeForCallBack);
                IMLog.i(TAG + "saveMsg onCallback, result:" + (result == null ? 0 : result.size()) + ", seqId:" + seqId);
                // 5. 推送本地通知
                long localPushStartTime = SystemClock.uptimeMillis();
                if (result != null && !result.isEmpty()) {
                    final List<Message> list = new ArrayList<>();
                    for (String conversationId : result.keySet()) {
                        List<Message> messageList = result.get(conversationId);

                        //更新metricsModel时间戳
                        for (Message message:messageList) {
                            ReceiverMsgMetricsModel model1 = ReceiverSendMsgMetricsHelper.INSTANCE.getModel(message.getMsgId());
                            if(model1 != null && mOriginalPullReason != 0){
                                long currentSpaceTime = IMClient.getServerNtpTime();
                                model1.setLoad_cost_time(currentSpaceTime - model1.getRecieve_end_time());
                                model1.setTotal_cost_time(currentSpaceTime-model1.getSend_start_time());
                            }
                        }
                        IMLog.i(TAG + "saveMsg onCallback onGetMessage, conversationId:", conversationId + ", messageList:" + messageList.size() + ", seqId:" + seqId);

                        if (!IMClient.inst().getOptions().optOfflineMsgPullCost) {
                            messageList = result.get(conversationId);
                        }

                        // Local push candidates are gathered from all conversations and handed
                        // over in one onLocalPush call below.
                        final List<Message> localPushMsg = MessageUtils.getLocalPushMsg(conversationId, messageList);
                        if (localPushMsg != null) {
                            list.addAll(localPushMsg);
                        }
                        // Conversations queued for waiting are skipped here; their update comes
                        // through WaitChecker once the wait resolves.
                        if (!WaitChecker.hasWaitConversation(mInboxType, conversationId)) {
                            IMLog.i(TAG + " saveMsg onCallback onUpdateConversation, conversationId:", conversationId + ", seqId:" + seqId);
                            notifyUpdateConversation(conversationId);
                        }
                    }
                    if (!list.isEmpty()) {
                        IMClient.inst().getBridge().onLocalPush(list);
                    }
                }

                mLocalPushTimeCost += (SystemClock.uptimeMillis() - localPushStartTime);
                // 6. 检查等待中的会话
                long checkWaitStartTime = SystemClock.uptimeMillis();
                // Mode 1 checks waiting conversations after every page; any other mode checks only
                // after the last page and then clears the global pulling flag with 1 if nothing is
                // still waiting. The failure path in handleResponse clears it with 2.
                if (IMClient.inst().getOptions().pullConversationMode == 1) {
                    WaitChecker.checkWait(mPullReason == 0 ? true : false);
                } else {
                    if (!hasMore) {
                        WaitChecker.checkWait(mPullReason == 0 ? true : false);
                        if (!WaitChecker.hasWaitConversations(mInboxType)) {
                            WaitChecker.unflagGlobalPulling(mInboxType, 1);
                        }
                    }
                }
                mSPAndCheckWaitTimeCost += (SystemClock.uptimeMillis() - checkWaitStartTime);
                if (!hasMore) {
                    handleInitMessageEnd(true, null, "");
                }
            }
        }, ExecutorFactory.getReceiveMsgExecutor());
    }

    /**
     * Skips the bridge callback while the current page is a polling pull, but always informs the
     * global observer. Only reason 5 counts as success there.
     */
    private void triggerOnPullMsg(int reason) {
        //轮询拉取不回调
        if (mPullReason != 8) {
            IMClient.inst().getBridge().onPullMsg(mInboxType, reason);
        }
        ObserverUtils.inst().onGlobalMsgPulled(reason == 5);
    }


    /**
     * Saves next_cursor as is, but version and command index only move forward. Example: local
     * version 100 with next 90 or null stays 100 and logs an error; next 120 is stored.
     */
    private void updateCursor(MessagesPerUserResponseBody body) {
        SPUtils.get().setCursor(mInboxType, body.next_cursor);
        long currentVersion = SPUtils.get().getRecentVersion(mInboxType);
        if (body.next_conversation_version != null && body.next_conversation_version > currentVersion) {
            SPUtils.get().setRecentVersion(mInboxType, body.next_conversation_version);
        } else {
            IMLog.e(TAG + "updateCursor version invalid, local:" + currentVersion + ", next:" + body.next_conversation_version);
        }
        long currentCmdIndex = SPUtils.get().getCmdIndex(mInboxType);
        if (body.next_cmd_index != null && (body.next_cmd_index > currentCmdIndex)) {
            SPUtils.get().setCmdIndex(mInboxType, body.next_cmd_index);
        } else {
            IMLog.e(TAG + "updateCursor cmd_index invalid, local:" + currentCmdIndex + ", next:" + body.next_cmd_index);
        }
    }

    @Override
    public boolean forceHttp() {
        return true;
    }
}
