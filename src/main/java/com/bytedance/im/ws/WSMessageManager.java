/*
 * Wraps one channel registration. connectMessageWS builds the channel info and registers a
 * listener. Its connect events update the cached state, notify the status listener and pass
 * through reportConnectResult, which gives WSReporter one report for each change into failed or
 * connected. Incoming messages go straight to the get-message listener. sendMessage sends only
 * while the cached state is CONNECTED. The logger is static and each constructor sets it, so the
 * nested WSError.build can log.
 */
package com.bytedance.im.ws;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.common.wschannel.ChannelInfo;
import com.bytedance.common.wschannel.MsgSendListener;
import com.bytedance.common.wschannel.WsChannel;
import com.bytedance.common.wschannel.WsChannelSdk2;
import com.bytedance.common.wschannel.app.OnMessageReceiveListener;
import com.bytedance.common.wschannel.event.ConnectEvent;
import com.bytedance.common.wschannel.event.ConnectionState;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonListener;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.ws.OnGetMsgListener;
import com.bytedance.im.core.service.ws.WSParameter;
import com.bytedance.im.ws.model.MessageInfo;
import com.bytedance.im.ws.report.WSReporter;
import com.bytedance.im.ws.util.MD5Util;
import com.bytedance.im.ws.util.NetUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WSMessageManager {

    private static final String KEY_IM_CMD = "cmd";
    private static final String KEY_SEQ_ID = "seq_id";

    private static final String TAG = "imsdk [WSMessageManager]";

    private OnGetMsgListener onGetMsgListener;

    private IMCommonListener<Integer> onStatusChangeListener;

    private static IMLogService logger;
    private Application application;

    /**
     * Taken from the app id. It is the channel id for both registration and every outgoing
     * message.
     */
    private int mChannelId;

    private WsChannel wsChannel;

    /**
     * Changed only by connect events. Until the first event it stays CONNECTION_UNKNOWN, so
     * isWsConnected returns false.
     */
    private ConnectionState connectionState = ConnectionState.CONNECTION_UNKNOWN;

    //ws 连接报错数，重连成功后重置
    private int retryCount = 0;
    //ws 连接时间，连接成功后重置
    private long connectingTime = 0;
    /**
     * Replaced on every CONNECT_FAILED event and never cleared in this class.
     */
    public WSError lastError = null;
    /**
     * State from the previous connect event. The listener updates it after reporting, so doReport
     * sees the state before the current event.
     */
    private ConnectionState lastState = ConnectionState.CONNECTION_UNKNOWN;

    /**
     * Last state that produced a report. It suppresses repeated failed or connected reports, and
     * logOut sets it back to unknown.
     */
    private ConnectionState lastReportState = ConnectionState.CONNECTION_UNKNOWN;

    private WSReporter wsReporter = null;

    private String getAccessKey(String fpID, String appKey, String deviceID) {
        // MD5 hex of fpid, app key, device id and a fixed salt joined into one string. A null app
        // key or device id joins as the text "null".
        return MD5Util.md5Hex(fpID + appKey + deviceID + "ACCESS_KEY_SALT_PLACEHOLDER");
    }

    /**
     * Returns 0 when the package lookup throws.
     */
    private int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Error details parsed from the JSON of a connect event. DEFAULT_ERROR (-1) marks values that
     * were not found.
     */
    public static class WSError {
        public int netError;
        public int code;
        public String errorMsg;
        public String url;
        public static final int DEFAULT_ERROR = -1;

        private WSError(int netError, int code, String errorMsg, String url) {
            this.errorMsg = errorMsg;
            this.netError = netError;
            this.code = code;
            this.url = url;
        }

        public WSError() {
            this.netError = DEFAULT_ERROR;
            this.code = DEFAULT_ERROR;
            this.errorMsg = "";
            this.url = "";
        }

        /**
         * Reads url, then an "error" field that holds JSON as a string. Inside it are code,
         * message and an optional request_log string whose base.net_error becomes netError.
         * Example: error {"code":5,"request_log":"{\"base\":{\"net_error\":7}}"} gives code 5 and
         * netError 7. A missing code inside a present error reads as 0, not -1. A parse failure is
         * logged and keeps the values read so far.
         */
        public static WSError build(JSONObject jsonObject) {
            //netError
            int netError = DEFAULT_ERROR;
            int code = DEFAULT_ERROR;
            String message = "";
            String url = jsonObject.optString("url", "");
            String errorStr = jsonObject.optString("error", "");

            if (!TextUtils.isEmpty(errorStr)) {
                //error
                try {
                    JSONObject errorJsonObj = new JSONObject(errorStr);
                    code = errorJsonObj.optInt("code");
                    message = errorJsonObj.optString("message");
                    String request_log = errorJsonObj.optString("request_log");
                    if (!TextUtils.isEmpty(request_log)) {
                        //request_log
                        JSONObject requestLogJsonObj = new JSONObject(request_log);
                        JSONObject baseJSON = requestLogJsonObj.optJSONObject("base");
                        if (baseJSON != null) {
                            netError = baseJSON.optInt("net_error", DEFAULT_ERROR);
                        }
                    }
                } catch (Throwable e) {
                    // Uses the outer class's static logger, so a WSMessageManager must have been
                    // built first.
                    logger.log(IMLogService.level_info, TAG, "convert error: " + e.getMessage());
                }
            }
            return new WSError(netError, code, message, url);
        }

        /**
         * Only errors that carried a parsed base.net_error other than -1 count as valid.
         */
        public boolean isNetErrorValid() {
            //netError 错误码是否有效
            return (this.netError != DEFAULT_ERROR);
        }
    }

    /**
     * Overwrites the static logger that all instances share.
     */
    public WSMessageManager(Application application, IMAccessor imAccessor) {
        this.application = application;
        logger = imAccessor.getLogService();
        wsReporter = new WSReporter(application, imAccessor, this);
    }

    public boolean connectMessageWS(Context ctx, WSParameter wsParameter) {
        mChannelId = wsParameter.getAppId();
        logger.log(IMLogService.level_info, TAG, "connectMessageWS()");
        // A non-positive app id is rejected before any extras or channel info are built.
        if (mChannelId <= 0) {
            logger.log(IMLogService.level_info, TAG, "connectMessageWS, channelId should > 0");
            return false;
        }
        Map<String, String> extras = new HashMap<>();
        // The channel receives the network type, the token when non-empty, the platform and the
        // derived access key as extras.
        extras.put("ne", String.valueOf(NetUtils.getNetWorkType(ctx)));
        if (!TextUtils.isEmpty(wsParameter.getToken())) {
            extras.put("token", wsParameter.getToken());
        }
        extras.put("device_platform", "android");
        extras.put("access_key", getAccessKey(String.valueOf(wsParameter.getFpid()), wsParameter.getAppKey(), wsParameter.getDeviceId()));
        ChannelInfo channelInfo = ChannelInfo.Builder.create(mChannelId)
                .setDeviceId(wsParameter.getDeviceId())
                .setAid(wsParameter.getAppId())
                .setFPID(wsParameter.getFpid())
                .setAppKey(wsParameter.getAppKey())
                .setInstallId(wsParameter.getInstallId())
                .setAppVersion(getVersionCode(ctx))
                .urls(wsParameter.getUrls())
                .extras(extras)
                .builder();
        logger.log(IMLogService.level_info, TAG, "connectMessageWS() real connect");
        try {
            //初始化sdk
            wsChannel = WsChannelSdk2.registerChannel(ctx, channelInfo, new OnMessageReceiveListener() {
                @Override
                public void onReceiveConnectEvent(ConnectEvent connectEvent, JSONObject jsonObject) {
                    logger.log(IMLogService.level_info, TAG, "WSClient onReceiveConnectEvent: connectEvent"+connectEvent+" jsonObject:" + jsonObject.toString());
                    // The state is cached before the listener runs, so a status query from inside
                    // the listener already sees the new value. lastState is updated only after
                    // reportConnectResult.
                    connectionState = connectEvent.connectionState;
                    if (onStatusChangeListener != null) {
                        onStatusChangeListener.onChanged(connectEvent.connectionState.getTypeValue());
                    }
                    reportConnectResult(connectEvent, jsonObject);
                    lastState = connectEvent.connectionState;
                }

                @Override
                public void onReceiveMsg(WsChannelMsg wsChannelMsg) {
                    logger.log(IMLogService.level_info, TAG, "WSClient onReceiveMsg: logId:" + wsChannelMsg.getLogId());
                    // Only the encoding and payload are forwarded; headers are passed as null.
                    onGetMsgListener.onGetMsg(wsChannelMsg.getPayloadEncoding(), wsChannelMsg.getPayload(), null);
                }
            });
            logger.log(IMLogService.level_info, TAG, "WSClient connect wsChannel.getChannelId(): " + wsChannel.getChannelId() + " wsChannel.isConnected(): " + wsChannel.isConnected());
        } catch (Exception e) {
            logger.log(IMLogService.level_info, TAG, "WSClient connect exception: " + e);
            return false;
        }
        return true;
    }

    /**
     * Does nothing if no channel is registered. Clearing the field makes a second call do nothing.
     */
    public void disconnectMessageWS() {
        logger.log(IMLogService.level_info, TAG, "disconnectMessageWS()");
        if (wsChannel != null) {
            wsChannel.unregister();
            wsChannel = null;
        }
    }

    /**
     * Example sequence CONNECTING, CONNECT_FAILED, CONNECT_FAILED, CONNECTED, with valid net
     * errors. connectingTime is set at the start and retryCount goes to 1, then 2. Only the first
     * failure is reported, because lastReportState is already failed for the second. CONNECTED is
     * reported with retryCount 2, and the count is then reset to 0.
     */
    private void reportConnectResult(ConnectEvent connectEvent, JSONObject jsonObject) {
        WSError error = WSError.build(jsonObject);
        if (connectEvent.connectionState == ConnectionState.CONNECTING) {
            //连接进行中
            connectingTime = SystemClock.uptimeMillis();
        } else if (connectEvent.connectionState == ConnectionState.CONNECT_FAILED) {
            //连接错误
            ++retryCount;
            lastError = error;
            // Failures without a valid net error still raise retryCount and lastError, but are
            // neither reported nor recorded in lastReportState.
            if (error.isNetErrorValid()) {
                //net errorCode 有效的数据
                //不重复上报
                if (lastReportState != ConnectionState.CONNECT_FAILED) {
                    doReport(1, jsonObject, error);
                }
                lastReportState = ConnectionState.CONNECT_FAILED;
            }
        } else if (connectEvent.connectionState == ConnectionState.CONNECTED) {
            //连接成功
            if (lastReportState != ConnectionState.CONNECTED) {
                //上次状态不是connect
                doReport(0, jsonObject, error);
            }
            retryCount = 0;
            lastReportState = ConnectionState.CONNECTED;
        }
    }

    /**
     * 上报
     */
    public void doReport(int leg, JSONObject jsonObject, WSError error) {
        //caculate duration
        int errorCode = error.code;
        int netError = error.netError;
        String errorMsg = error.errorMsg;
        long duration = SystemClock.uptimeMillis() - connectingTime;
        String url = jsonObject.optString("url", "");
        wsReporter.reportWsConnect(errorCode, errorMsg, url, duration, retryCount, leg, lastState, netError);
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public boolean isWsConnected() {
        return (connectionState == ConnectionState.CONNECTED);
    }

    /**
     * Stops the reporter's automatic sending and clears lastReportState, so the first result of
     * the next connection is reported again. The channel itself is not touched here.
     */
    public void logOut() {
        //预埋处理
        wsReporter.reset();
        wsReporter.enableAutoSend = false;
        lastReportState = ConnectionState.CONNECTION_UNKNOWN;
        logger.log(IMLogService.level_info, TAG, "logout, reset enableAutoSend: " + wsReporter.enableAutoSend);
    }

    public void sendMessage(int cmd, long seqId, String payloadEncoding, byte[] payload, int serviceId, int methodId, Map<String, String> headers) {

        MessageInfo messageInfo = new MessageInfo(seqId, 0, serviceId, methodId, payloadEncoding, payloadEncoding, payload, cmd);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                messageInfo.addHeaders(header.getKey(), header.getValue());
            }
        }
        // When not connected, the message is dropped with a log line and nothing is queued or
        // retried.
        if (isWsConnected()) {
            WsChannelMsg.Builder builder = WsChannelMsg.Builder.create(mChannelId)
                    .setLogId(messageInfo.getLogid())
                    .setService(messageInfo.getService())
                    .setMethod(messageInfo.getMethod())
                    .setPayload(messageInfo.getPayload())
                    .setPayloadType(messageInfo.getPayloadType())
                    .setPayloadEncoding(messageInfo.getPayloadEncoding())
                    .setSeqId(messageInfo.getSeqid())
                    .addMsgHeader(KEY_IM_CMD, String.valueOf(messageInfo.getCmd()))
                    .addMsgHeader(KEY_SEQ_ID, String.valueOf(messageInfo.getSeqid()));
            Map<String, String> headers1 = messageInfo.getHeaders();
            if (headers1 != null && !headers1.isEmpty()) {
                for (Map.Entry<String, String> header : headers1.entrySet()) {
                    // Entries with a null or empty value are skipped.
                    if (header != null && !TextUtils.isEmpty((header.getValue()))) {
                        builder.addMsgHeader(header.getKey(), header.getValue());
                    }
                }
            }
            WsChannelMsg wsChannelMsg = builder.build();
            if (wsChannel != null) {
                logger.log(IMLogService.level_info, TAG, "sendMessage() SeqId: " + wsChannelMsg.getSeqId());
                // The send result is only logged; the caller receives no success or failure
                // signal.
                wsChannel.sendMsg(wsChannelMsg, new MsgSendListener() {
                    @Override
                    public void onSendResult(WsChannelMsg wsChannelMsg, boolean b) {
                        logger.log(IMLogService.level_info, TAG, "sendMessage() b:" + b + " seqID: " + wsChannelMsg.getSeqId());
                    }
                });
            }
        } else {
            logger.log(IMLogService.level_info, TAG, "sendMessage failed, isWsConnected=false");
        }
    }

    public void setOnGetMsgListener(OnGetMsgListener onGetMsgListener) {
        this.onGetMsgListener = onGetMsgListener;
    }

    public void setOnStatusChangeListener(IMCommonListener<Integer> onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }
}
