/*
 * Relays a single live group's traffic between the network layer and the app's listeners, and
 * guards it with a small state machine that `join` and `leave` drive. `join` sends the join
 * request, and only after it succeeds does it build the repair, event and ping helpers and move to
 * `STATE_IN_LIVE`. While in the group, pushed messages first pass the repair manager's gap check,
 * then `handleMessageBody` routes command messages to the event manager and visible ones to the
 * message listener. Connection and ping callbacks decide when a `rejoin` is needed and when to ask
 * the repair manager to pull missed messages. Received indices are also batched to report gap
 * statistics.
 */
package com.bytedance.im.live.life;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMConversationType;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.service.ws.IMWSService;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.CloudConfig;
import com.bytedance.im.imcloud.internal.link.handler.CommandMessage;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.ImSDKMonitorHelper;
import com.bytedance.im.imcloud.metric.ReceiverMsgMetricsModel;
import com.bytedance.im.imcloud.metric.TeaEventMonitorBuilder;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.live.BIMLiveExpandService;
import com.bytedance.im.live.api.BIMLiveConversationListener;
import com.bytedance.im.live.api.BIMLiveGroupMarkTypeListener;
import com.bytedance.im.live.api.BIMLiveGroupMemberEventListener;
import com.bytedance.im.live.api.BIMLiveMessageListener;
import com.bytedance.im.live.api.model.BIMLiveJoinGroupResult;
import com.bytedance.im.live.api.model.MemberUpdateInfo;
import com.bytedance.im.live.event.LiveLifeEventManager;
import com.bytedance.im.live.hanlder.JoinLiveGroupHandler;
import com.bytedance.im.live.hanlder.RemoveLiveGroupHandler;
import com.bytedance.im.live.ping.LiveLifePingManager;
import com.bytedance.im.live.repair.LiveMessageRepairManager;
import com.bytedance.im.live.reporter.BIMLiveReporter;
import com.bytedance.im.live.utils.BIMLiveUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @description:直播消息中转层，职责包含
 * 1.pingV2和指令的监控
 * 2.收消息中断的repair
 */
public class LiveLifeManager implements LiveLifePingManager.OnPingStatusChangedListener {

    /**
     * Log tag for every entry this class writes.
     */
    private static final String TAG = "LiveLifeManager";
    private BIMLiveExpandService service;
    /**
     * Volatile because network callbacks and caller threads read it to decide whether join, leave,
     * rejoin and message delivery may proceed.
     */
    private volatile BIMLiveState state = BIMLiveState.STATE_IDLE;
    /**
     * Created only in join's success callback, so it stays null until the first join succeeds and
     * callers check it for null.
     */
    private LiveLifeEventManager liveEventManager;
    private BIMLiveMessageListener messageListener;
    private LiveLifePingManager liveLifePingManager;
    /**
     * Also created only on join success; the message, ping and rejoin paths use it without a null
     * check, relying on the in-live state or an earlier successful join.
     */
    private LiveMessageRepairManager liveMessageRepairManager;
    /**
     * -1 marks that no group has been joined yet.
     */
    private long conversationShortId = -1L;
    /**
     * Holds only CLOSED, FAILED or CONNECTED, because onConnectChanged skips storing any other
     * status; null until the first such status arrives.
     */
    private BIMConnectStatus lastConnectStatus;
    /**
     * Holds only the last PING_SUCCESS or PING_FAILED info, so onPingStatusChanged can spot a
     * failed-to-success transition.
     */
    private LiveLifePingManager.PingInfo lastPingInfo;
    /**
     * Buffer of received index_in_conversation_v2 values, flushed to a gap check each time it
     * reaches receiveMsgIndexListLimit.
     */
    private CopyOnWriteArrayList<Long> receiveMsgIndexList = new CopyOnWriteArrayList<>();
    /**
     * Read once, when the manager is constructed, so later config changes do not affect this
     * instance.
     */
    private long receiveMsgIndexListLimit = CloudConfig.getLiveGroupMsgRepairCount();
    /**
     * Caps how many missing indices are listed in one report; the missing count itself is not
     * capped.
     */
    private int maxLeakListSize = 100;
    /**
     * UUIDs of messages registered through addUploadingMsg; a concurrent set so threads can add,
     * remove and check at the same time.
     */
    private ConcurrentSkipListSet<String> uploadingMsg = new ConcurrentSkipListSet<>();

    public LiveLifeManager(BIMLiveExpandService service) {
        this.service = service;
    }

    /**
     * Returns true when the message should be hidden from the current user, comparing the user id
     * as a decimal string against comma-separated ext lists. A non-empty "s:visible" list takes
     * priority: with "1,2" and user 3 the message is hidden. Only when it is empty does
     * "s:invisible" apply, hiding the message when the user is listed. With neither list set, or
     * no ext at all, the message is shown.
     */
    private boolean checkInvisible(MessageBody msgBody) {
        String currentUserId = String.valueOf(BIMClient.getInstance().getCurrentUserID());
        if (msgBody.ext != null) {
            String visible = msgBody.ext.get("s:visible");
            String inVisible = msgBody.ext.get("s:invisible");
            if (!TextUtils.isEmpty(visible)) {
                return Arrays.asList(visible.split(",")).contains(currentUserId) == false;
            }
            if (!TextUtils.isEmpty(inVisible)) {
                return Arrays.asList(inVisible.split(",")).contains(currentUserId);
            }
        }
        return false;
    }


    /**
     * Records each received index, and once the buffer holds receiveMsgIndexListLimit entries,
     * copies and clears it and reports gaps on a background task. For example, with a limit of 5
     * and indices 10, 11, 14, 15, 16, the report gives start 10, end 16, leak count 2 and list
     * [12, 13]. Command and hidden messages are recorded too, because this runs before any
     * filtering.
     */
    private void checkMsgAnd(long indexV2) {
        receiveMsgIndexList.add(indexV2);
        if (receiveMsgIndexList.size() >= receiveMsgIndexListLimit) {
            // The snapshot always has at least one element, since an index was added just before,
            // so computeLeakIndex can read element 0 safely.
            ArrayList data = new ArrayList<>(receiveMsgIndexList);
            // 清空
            receiveMsgIndexList.clear();
            Task.execute(new ITaskRunnable() {
                @Override
                public Object onRun() {
                    long start = System.currentTimeMillis();
                    long startIndexV2 = 0;
                    long endIndexV2 = 0;
                    if (data.size() > 0) {
                        startIndexV2 = (long) data.get(0);
                        endIndexV2 = (long) data.get(data.size() - 1);
                    }
                    Pair<Long, List<Long>> result = computeLeakIndex(data);
                    TeaEventMonitorBuilder.newBuilder()
                            .event("imsdk_live_group_check_msg")
                            .appendParam("conversation_type", BIMConversationType.BIM_CONVERSATION_TYPE_LIVE_CHAT.getValue())
                            .appendParam("duration", System.currentTimeMillis() - start)
                            .appendParam("conversation_id", conversationShortId + "")
                            .appendParam("page_size", receiveMsgIndexListLimit)
                            .appendParam("leak_indexV2s", result.second)
                            .appendParam("start_indexV2", startIndexV2)
                            .appendParam("leak_count", result.first)
                            .appendParam("end_indexV2", endIndexV2)
                            .monitor();
                    return null;
                }
            }, null);
        }
    }

    /**
     * Counts the indices missing between consecutive entries and tracks the running maximum, so
     * entries that arrive out of order or twice never create false gaps. For example, [10, 13, 12,
     * 14] yields 11 and 12 when 13 is reached. Then 12 and 14 add nothing, because the maximum is
     * still 13, so the count is 2. Indices are listed only up to maxLeakListSize, but every gap is
     * counted; the pair holds the count first and the list second.
     */
    private Pair<Long, List<Long>> computeLeakIndex(List<Long> dataIndexList) {
        long last = dataIndexList.get(0);
        List<Long> leakIndexs = new ArrayList<>();
        long i, j = 0;
        long size = 0;
        for (i = 1; i < dataIndexList.size(); i++) {
            if (dataIndexList.get((int) i) > last + 1) {
                for (j = last + 1; j < dataIndexList.get((int) i); j++) {
                    size++;
                    if (leakIndexs.size() < maxLeakListSize) {
                        leakIndexs.add(j);
                    }
                }
            }
            last = Math.max(dataIndexList.get((int) i), last);
        }
        return new Pair<Long, List<Long>>(size, leakIndexs);
    }

    /**
     * Reads the server send time from the "s:stime" extra and returns 0 when the extra is missing
     * or cannot be parsed.
     */
    private long getSTime(BIMMessage message) {
        Map<String, String> ext = message.getExtra();
        if (ext != null && ext.containsKey("s:stime")) {
            long sTime = 0;
            try {
                sTime = Long.parseLong(ext.get("s:stime"));
            } catch (Exception e) {
                IMLog.i(TAG, "getSTime e: " + e.getMessage());
            }
            // Falls back to parsing a decimal when the long parse fails or gives a value that is
            // not positive; "12.6", for instance, rounds to 13.
            if (sTime <= 0) {
                try {
                    sTime = Math.round(Double.parseDouble(ext.get("s:stime")));
                } catch (Throwable throwable) {
                    IMLog.i(TAG, "getSTime Double e: " + throwable.getMessage());
                }
            }
            return sTime;
        }
        return 0;
    }

    /**
     * Gives every message, pushed or repaired, one shared path: it records the index for gap
     * stats, sends commands to the event manager, and drops non-command messages when no listener
     * is set or the message is hidden from this user.
     */
    private void handleMessageBody(MessageBody msgBody, ReceiverMsgMetricsModel metricsModel) {
        if (msgBody != null) {
            checkMsgAnd(msgBody.index_in_conversation_v2);
        }
        if (CommandMessage.isCommandMsg(msgBody)) {
            if (liveEventManager != null) {
                liveEventManager.handleCmd(msgBody);
            }
        } else {
            if (messageListener != null) {
                if (checkInvisible(msgBody)) {
                    IMLog.i(TAG, "msg is invisible server_msg_id : " + msgBody.server_message_id);
                    return;
                }
                BIMMessage message = BIMLiveUtils.convert(msgBody);
                // Only pushed messages carry a metrics model, since the repair path passes null.
                // Receive cost is receive end minus receive start, end-to-end cost is the current
                // server time minus the send time, and load cost is the current server time minus
                // receive end.
                if (metricsModel != null) {
                    long serverTime = BIMClient.getInstance().getServerTime();
                    metricsModel.setRecieve_cost_time(metricsModel.getRecieve_end_time() - metricsModel.getRecieve_start_time());
                    metricsModel.setSTime(getSTime(message));
                    metricsModel.setSEndTime(serverTime);
                    metricsModel.setEnd_end_cost(metricsModel.getSEndTime() - metricsModel.getSTime());
                    metricsModel.setLoad_cost_time(serverTime - metricsModel.getRecieve_end_time());
                    // Reported only when a send time was parsed and the message came from another
                    // user, so messages this user sent are not counted.
                    if (metricsModel.getSTime() > 0 && msgBody.sender != BIMClient.getInstance().getCurrentUserID()) {
                        monitorReceiveMsgEvent(message, metricsModel);
                    }
                }
                messageListener.onReceiveMessage(message);
            }
        }
    }

    /**
     * Sends one receive-latency event built from the filled metrics model, along with the
     * background, socket and network flags read at report time.
     */
    private void monitorReceiveMsgEvent(BIMMessage message, ReceiverMsgMetricsModel metricsModel) {
        IMWSService wsService = BIMClient.getInstance().getWsService();
        String sendOS = (String) message.getExtra().get("a:send_os");

        TeaEventMonitorBuilder.newBuilder()
                .event("imsdk_recieve_msg_live")
                //会话ID
                .appendParam("conversation_id", message.getConversationID())
                //消息uuid
                .appendParam("msg_uuid", message.getUuid())
                //发送结果
                .appendParam("result", 1)
                //音视频普通消息
                .appendParam("msg_type", message.getMsgType())
                //是否后台
                .appendParam("is_background", ImSDKMonitorHelper.INSTANCE.isBackground())
                .appendParam("is_connected", wsService.isConnect())
                .appendParam("net_connected", IMClient.inst().getBridge().isNetAvailable())
                //接收消息耗时
                .appendParam("recieve_cost_time", metricsModel.getRecieve_cost_time())
                //收消息开始时间
                .appendParam("recieve_start_time", metricsModel.getRecieve_start_time())
                //收消息结束时间
                .appendParam("recieve_end_time", metricsModel.getRecieve_end_time())
                //消息发送开始时间
                .appendParam("send_start_time", metricsModel.getSend_start_time())
                //消息发送入库时间
                .appendParam("send_msg_time", metricsModel.getSTime())
                //消息接收入库时间
                .appendParam("receive_msg_time", metricsModel.getSEndTime())
                //端到端耗时（消息接收入库-消息发送入库耗时）
                .appendParam("end_end_cost", metricsModel.getEnd_end_cost())
                //入库-收信耗时 - 接收消息结束时间-消息接收入库时间
                .appendParam("load_cost_time", metricsModel.getLoad_cost_time())
                //是否ws
                .appendParam("is_ws", metricsModel.isWs())
                //消息发送平台iOS/android
                .appendParam("send_os", sendOS)
                //接收消息logid
                .appendParam("logid", metricsModel.getLogId())
                .monitor();
    }


    /**
     * Registers a message UUID so that isValidMsg returns true for it until removeUploadingMsg is
     * called; adding the same UUID twice keeps a single entry.
     */
    public void addUploadingMsg(String uuid) {
        uploadingMsg.add(uuid);
    }

    /**
     * True only for UUIDs that are currently registered.
     */
    public boolean isValidMsg(String uuid) {
        return uploadingMsg.contains(uuid);
    }

    public void removeUploadingMsg(String uuid) {
        uploadingMsg.remove(uuid);
    }

    /**
     * 加入直播群
     */
    public void join(long conversationShortId, MemberUpdateInfo updateInfo,
                     BIMResultCallback<BIMLiveJoinGroupResult> callback,
                     BIMLiveMessageListener listener,
                     BIMLiveGroupMemberEventListener memberEventListener,
                     BIMLiveConversationListener conversationListListener,
                     BIMLiveGroupMarkTypeListener markTypeListener) {
        IMLog.i(TAG, "join live group conversationShortId: " + conversationShortId);
        // Join is allowed only from the idle state; any other state, including after a leave,
        // fails at once with BIM_LIVE_GROUP_ALREADY_JOIN.
        if (state != BIMLiveState.STATE_IDLE) {
            callback.onFailed(BIMErrorCode.BIM_LIVE_GROUP_ALREADY_JOIN);
            return;
        }
        // The listener and group id are set before the request, so callbacks arriving during
        // joining already target this group.
        messageListener = listener;
        state = BIMLiveState.STATE_JOINING;
        this.conversationShortId = conversationShortId;
        JoinLiveGroupHandler joinLiveGroupHandler = new JoinLiveGroupHandler(new IRequestListener<JoinLiveGroupHandler.JoinResult>() {
            @Override
            public void onSuccess(JoinLiveGroupHandler.JoinResult o) {
                IMLog.i(TAG, "join live group success conversationShortId: " + conversationShortId);
                BIMConversation conversation = o.getConversation();
                liveMessageRepairManager = new LiveMessageRepairManager(LiveLifeManager.this, conversation, o.getOldestIndexV2());
                liveEventManager = new LiveLifeEventManager(LiveLifeManager.this, conversation, memberEventListener, conversationListListener, markTypeListener);
                liveLifePingManager = new LiveLifePingManager(LiveLifeManager.this.conversationShortId, LiveLifeManager.this);
                // Pinging starts only once the helpers exist, because ping callbacks reach the
                // repair and event managers through this class.
                liveLifePingManager.startPing();
                state = BIMLiveState.STATE_IN_LIVE;
                callback.onSuccess(new BIMLiveJoinGroupResult(conversation, o.getOldestIndexV2()));
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(error.getCode());
                    // A server status of 7 that has no common error mapping is reported as the
                    // member being blocked.
                    if (errorCode == BIMErrorCode.UNKNOWN && error.getStatus() == 7) {
                        errorCode = BIMErrorCode.BIM_SERVER_ADD_MEMBER_IS_BLOCK;
                    }
                    callback.onFailed(errorCode);
                }
                // Returning to idle lets the caller try join again.
                state = BIMLiveState.STATE_IDLE;
                IMLog.i(TAG, "join live group failed conversationShortId: " + conversationShortId);
            }
        });
        joinLiveGroupHandler.join(this.conversationShortId, false, updateInfo);
    }

    /**
     * 离开直播群
     */
    public void leave(BIMSimpleCallback callback) {
        IMLog.i(TAG, "leave live group conversationShortId: " + conversationShortId);
        long startLeaveTime = System.currentTimeMillis();
        // Leave is allowed only while in the live group; during joining it fails with
        // BIM_LIVE_GROUP_NOT_IN_GROUP.
        if (state != BIMLiveState.STATE_IN_LIVE) {
            callback.onFailed(BIMErrorCode.BIM_LIVE_GROUP_NOT_IN_GROUP);
            return;
        }
        // Setting the leaving state first makes connection, ping and rejoin callbacks ignore
        // everything from here on.
        state = BIMLiveState.STATE_LEAVING;
        liveLifePingManager.stopPing();
        if (conversationShortId == -1L) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
        }
        List<Long> longUIds = null;
        List<String> strUIds = null;
        // The member list uses whichever id form the client is set to, so only one of the two
        // lists is non-null.
        if (BIMClient.getInstance().isUseStringUid()) {
            strUIds = new ArrayList<>();
            strUIds.add(BIMClient.getInstance().getCurrentUserIDString());
        } else {
            longUIds = new ArrayList<>();
            longUIds.add(BIMClient.getInstance().getCurrentUserID());
        }
        RemoveLiveGroupHandler removeLiveGroupHandler = new RemoveLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback != null) {
                    callback.onSuccess();
                }
                // Success and failure both end in the left state, so the manager never goes back
                // to in-live after a leave.
                state = BIMLiveState.STATE_LEFT;
                BIMLiveReporter.getInstance().reportLeaveLive(true, startLeaveTime,
                        System.currentTimeMillis(),
                        conversationShortId,
                        0, "");
                IMLog.i(TAG, "leave live group success conversationShortId: " + conversationShortId);
            }

            @Override
            public void onFailure(IMError error) {
                BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(error.getCode());
                if (callback != null) {
                    callback.onFailed(errorCode);
                }
                state = BIMLiveState.STATE_LEFT;
                BIMLiveReporter.getInstance().reportLeaveLive(false, startLeaveTime,
                        System.currentTimeMillis(),
                        conversationShortId,
                        errorCode.getValue(), errorCode.getDesc());
                IMLog.i(TAG, "leave live group failed conversationShortId: " + conversationShortId);
            }
        });
        removeLiveGroupHandler.remove(conversationShortId, longUIds, strUIds);
    }

    /**
     * 连接状态变化时
     */
    public void onConnectChanged(BIMConnectStatus status) {
        IMLog.i(TAG, "onConnectChanged status: " + status + " lastConnectStatus: " + lastConnectStatus);
        // Connection changes during or after a leave are ignored and are not passed on to the ping
        // manager.
        if (state == BIMLiveState.STATE_LEAVING || state == BIMLiveState.STATE_LEFT) {
            IMLog.i(TAG, "onPingStatusChanged failed! state: " + state);
            return;
        }
        if (status == BIMConnectStatus.BIM_CONNECT_STATUS_CLOSED
                || status == BIMConnectStatus.BIM_CONNECT_STATUS_FAILED
                || status == BIMConnectStatus.BIM_CONNECT_STATUS_CONNECTED) {
            // While in the live group, a rejoin runs on recovery from CLOSED or FAILED, and also
            // on the first CONNECTED seen, when no status has been stored yet.
            if (state == BIMLiveState.STATE_IN_LIVE
                    && status == BIMConnectStatus.BIM_CONNECT_STATUS_CONNECTED
                    && (this.lastConnectStatus == BIMConnectStatus.BIM_CONNECT_STATUS_CLOSED
                    || this.lastConnectStatus == BIMConnectStatus.BIM_CONNECT_STATUS_FAILED
                    || this.lastConnectStatus == null)) {
                rejoin(LiveMessageRepairManager.CheckFrom.CONNECTED);
            }
            // Stored only for the three listed statuses, so any status in between leaves a stored
            // CLOSED or FAILED in place. This way a later CONNECTED still triggers a rejoin.
            this.lastConnectStatus = status;
        }
        // The ping manager hears about every status that gets past the leave check, including ones
        // this class does not store.
        if (liveLifePingManager != null) {
            liveLifePingManager.onConnectStatusChanged(status);
        }
    }

    @Override
    public void onPingStatusChanged(LiveLifePingManager.PingInfo pingInfo) {
        IMLog.i(TAG, "onPingStatusChanged pingInfo: " + pingInfo);
        // Ping results during or after a leave are dropped and are not passed on to the event
        // manager.
        if (state == BIMLiveState.STATE_LEAVING || state == BIMLiveState.STATE_LEFT) {
            IMLog.i(TAG, "onPingStatusChanged failed! state: " + state + " pingInfo: " + pingInfo);
            return;
        }
        if (pingInfo.getPingStatus() == LiveLifePingManager.PingStatus.PING_SUCCESS
                || pingInfo.getPingStatus() == LiveLifePingManager.PingStatus.PING_FAILED) {
            // The first conclusive ping is only recorded. After that, each success hands the
            // server's latest index to the repair manager, and a success after a failure also
            // triggers a rejoin.
            if (lastPingInfo != null && pingInfo.getPingStatus() == LiveLifePingManager.PingStatus.PING_SUCCESS) {
                if (pingInfo.getServerLastMessage() != null) {
                    long indexV2 = pingInfo.getServerLastMessage().getMessage().getIndexInConversationV2();
                    liveMessageRepairManager.checkMayPullMessage(indexV2, LiveMessageRepairManager.CheckFrom.PING);
                }
                if (lastPingInfo.getPingStatus() == LiveLifePingManager.PingStatus.PING_FAILED) {
                    rejoin(LiveMessageRepairManager.CheckFrom.PING);
                }
            }
            // Other ping statuses are not stored, so a failure followed by such a status and then
            // a success still counts as failed-to-success.
            lastPingInfo = pingInfo;
        }
        if (liveEventManager != null) {
            liveEventManager.onPingEvent(pingInfo);
        }
    }

    /**
     * 重新加群并且检查是否需要拉取消息
     */
    public void rejoin(LiveMessageRepairManager.CheckFrom from) {
        IMLog.i(TAG, "rejoin by " + from);
        // Rejoin can start while joining, in the live group, or idle; only the leaving and left
        // states stop it.
        if (state != BIMLiveState.STATE_LEAVING && state != BIMLiveState.STATE_LEFT) {
            MemberUpdateInfo info = null;
            // The rejoin carries the member's current ext, alias, marks and avatar, so that data
            // is kept; if the conversation or member is not known, info stays null.
            if (liveEventManager != null) {
                BIMConversation conversation = liveEventManager.getConversation();
                //重新加群需要带上附加信息
                if (conversation != null) {
                    BIMMember currentMember = conversation.getCurrentMember();
                    if (currentMember != null) {
                        info = new MemberUpdateInfo();
                        info.setExt(currentMember.getExt());
                        info.setAlias(currentMember.getAlias());
                        info.setMarks(currentMember.getMarkTypes());
                        info.setAvatarUrl(currentMember.getAvatarUrl());
                    }
                }
            }
            JoinLiveGroupHandler joinLiveGroupHandler = new JoinLiveGroupHandler(new IRequestListener<JoinLiveGroupHandler.JoinResult>() {
                @Override
                public void onSuccess(JoinLiveGroupHandler.JoinResult o) {
                    IMLog.i(TAG, "rejoin success");
                    // A successful rejoin hands the server's oldest index to the repair manager,
                    // which decides whether to pull missed messages, with the trigger source
                    // passed along. A failed rejoin is only logged.
                    liveMessageRepairManager.checkMayPullMessage(o.getOldestIndexV2(), from);
                }

                @Override
                public void onFailure(IMError error) {
                    IMLog.i(TAG, "rejoin failed");
                }
            });
            joinLiveGroupHandler.join(conversationShortId, true, info);
        } else {
            IMLog.i(TAG, "rejoin failed! state: " + state + " from: " + from);
        }
    }

    /**
     * 收到推送消息时调用
     */
    public void onNotifyMessage(MessageBody msgBody, ReceiverMsgMetricsModel metricsModel) {
        IMLog.i(TAG,"onReceiveMessage() conversation_id: " + msgBody.conversation_id + " body.server_message_id " + msgBody.server_message_id + " indexV2:" + msgBody.index_in_conversation_v2);
        // Pushes that arrive outside the in-live state are dropped without reaching the gap stats
        // or the listeners.
        if (state != BIMLiveState.STATE_IN_LIVE) {
            IMLog.i(TAG, "onReceiveMessage() not in liveGroup return!");
            return;
        }

        // 需要补拉消息时由repair流程处理，不再直接分发
        if (liveMessageRepairManager.checkMayPullMessage(msgBody.index_in_conversation_v2, LiveMessageRepairManager.CheckFrom.RECEIVE_MESSAGE)) {
            return;
        }
        handleMessageBody(msgBody, metricsModel);
    }

    /**
     * Repaired messages skip both the state check and the gap check and go straight to normal
     * handling, with no metrics.
     */
    public void onRepairedMessage(MessageBody body) {
        IMLog.i(TAG,"onRepairedMessage() conversation_id: " + body.conversation_id + " indexV2:" + body.index_in_conversation_v2);
        handleMessageBody(body, null);
    }

    /**
     * The send callback is posted to the main handler, so it runs on the main thread no matter
     * which thread calls this.
     */
    public void onSendMessage(final BIMMessage message) {
        if (messageListener != null) {
            BIMClient.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    messageListener.onSendMessage(message);
                }
            });
        }
    }

    /**
     * Unlike onSendMessage, the update callback runs on the calling thread.
     */
    public void onUpdateMessage(BIMMessage message) {
        if (messageListener != null) {
            messageListener.onUpdateMessage(message);
        }
    }

    /**
     * The delete callback also runs on the calling thread and is skipped when no listener is set.
     */
    public void onDeleteMessage(BIMMessage message) {
        if (messageListener != null) {
            messageListener.onDeleteMessage(message);
        }
    }

}
