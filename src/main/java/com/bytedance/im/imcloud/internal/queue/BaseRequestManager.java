/*
 * Queues outgoing IM requests, sends each one over WebSocket or HTTP, matches responses back to
 * the waiting request by sequence id, and hands the finished item to a main handler. Sends,
 * retries and timeouts are posted to a send handler and responses to a receive handler. Both
 * handlers share one background looper, and handleMsg dispatches their messages. Subclasses supply
 * handleSend and handleRetry, while realSend picks the transport from client options, connection
 * state and a WebSocket failure counter that can move traffic to HTTP for a while. init must be
 * given the main handler before any result can be delivered. An item leaves mQueue through
 * notifyItemDone or notifyItemRemove, which also cancels its pending retry and timeout messages,
 * and later responses or timeouts for it are ignored.
 */
package com.bytedance.im.imcloud.internal.queue;

import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpResponse;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.WsFailCheckOption;
import com.bytedance.im.imcloud.client.WsFailDetector;
import com.bytedance.im.imcloud.internal.link.handler.IMNetworkMetricsCallback;
import com.bytedance.im.imcloud.internal.queue.wrapper.RequestManagerIdentification;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.NtpTimeService;
import com.bytedance.im.imcloud.internal.utils.PBLogUtils;
import com.bytedance.im.imcloud.internal.utils.WeakHandler;
import com.bytedance.im.imcloud.metric.IMEventMonitorBuilder;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.IMServiceStatusModel;
import com.bytedance.im.imcloud.model.RequestTimestampModel;
import com.bytedance.im.imcloud.model.ResponseWrapper;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.ClientMetricType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Request;
import com.bytedance.im.imcloud.proto.Response;
import com.bytedance.im.imcloud.report.ReportManager;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestManager implements IRequestManager, WeakHandler.IHandler {
    /**
     * Marks the failure timestamps as unset; resetWsFailStatus writes it back whenever the failure
     * state is cleared.
     */
    private static final long DEFAULT_TS = 0L;
    /**
     * The send handler carries SEND, RETRY and TIME_OUT, and the receive handler carries RECEIVE.
     * RETRY and TIME_OUT messages hold the item as obj, so removeMessages(what, item) can cancel
     * them for that one item only.
     */
    protected static final int WHAT_RETRY = 103;
    protected static final int WHAT_SEND = 101;
    protected static final int WHAT_RECEIVE = 102;
    protected static final int WHAT_TIME_OUT = 105;

    /**
     * Holds requests that are still waiting for a response. find scans it by sequence id, and
     * membership decides whether a response, a timeout or notifyItemDone still acts on an item.
     */
    protected final ConcurrentLinkedQueue<RequestItem> mQueue = new ConcurrentLinkedQueue<>();
    /**
     * Receives finished items with the command as the message code. It stays null until init runs,
     * and postMain drops results while it is null.
     */
    protected WeakHandler mMainHandler;

    /**
     * Read once at construction, so later changes to the trace config do not affect this manager.
     */
    private final boolean logCmdUsage;

    public BaseRequestManager() {
        // getQueueName is called during construction, before a subclass's own fields are assigned,
        // so an override that reads them sees their default values.
        final HandlerThread handlerThread = new HandlerThread(getQueueName());
        // The thread must be started before getLooper, which blocks until the looper exists.
        handlerThread.start();
        // Both handlers use the same looper, so send, retry, timeout and receive messages run one
        // at a time on this thread and the queue and failure counters are touched in order.
        mSendHandler = new WeakHandler(handlerThread.getLooper(), this);
        mReceiveHandler = new WeakHandler(handlerThread.getLooper(), this);
        logCmdUsage = IMClient.inst().getOptions().imSdkTraceConfig.logCmdUsage;
        IMLog.d(getLogTag(), "BaseRequestManager logCmd:" + logCmdUsage);
    }

    @Override
    public void init(WeakHandler mainHandler) {
        this.mMainHandler = mainHandler;
    }

    protected WeakHandler mSendHandler;
    protected WeakHandler mReceiveHandler;

    @Override
    public void send(RequestItem item) {
        // Rejects null items, items without a request, and commands not above IMCMD_NOT_USED
        // before anything is queued or timed.
        if (!isRequestItemValid(item)) {
            IMLog.i(getClass().getSimpleName() + " send abort, item invalid:" + item);
            return;
        }

        IMNetworkMetricsCallback callback = item.getNetworkMetricsCallback();
        if (callback != null) {
            callback.logHandlerSendTime();
        }

        Message m = Message.obtain();
        m.what = WHAT_SEND;
        m.obj = item;
        // Only moves the item onto the handler thread; the subclass's handleSend decides what
        // happens next.
        mSendHandler.sendMessage(m);
    }

    @Override
    public void receiveWs(Response response, @Nullable TraceStruct traceStruct) {
        // A null response is dropped here, before any message is built.
        if (response == null) {
            return;
        }
        Message m = Message.obtain();
        m.what = WHAT_RECEIVE;
        // Uptime at arrival is kept in the wrapper so readFromQueue can report how long the
        // response sat in the handler queue.
        long receiveWsTs = SystemClock.uptimeMillis();
        ResponseWrapper responseWrapper = ResponseWrapper.get(response, traceStruct, receiveWsTs);
        m.obj = responseWrapper;
        // arg1 1 marks a WebSocket response and 2 an HTTP one (see receiveHttp); readFromQueue
        // reads it to choose logging, metrics and failure-state handling.
        m.arg1 = 1;
        mReceiveHandler.sendMessage(m);
    }

    @Override
    public void handleMsg(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case WHAT_SEND:
                if (obj instanceof RequestItem) {
                    RequestItem ri = (RequestItem) obj;
                    IMNetworkMetricsCallback callback = ri.getNetworkMetricsCallback();
                    if (callback != null) {
                        callback.logHandleWhatSendTime();
                    }
                    handleSend(ri);
                } else {
                    IMLog.e("BaseRequestManager receive what send:" + obj);
                }
                break;
            case WHAT_RECEIVE:
                readFromQueue(msg);
                break;
            // Retries come from the delayed WHAT_RETRY messages posted by sendByWs and by HTTP
            // failures; the subclass's handleRetry decides whether and how to resend.
            case WHAT_RETRY:
                if (obj instanceof RequestItem) {
                    RequestItem ri = (RequestItem) obj;
                    IMNetworkMetricsCallback callback = ri.getNetworkMetricsCallback();
                    if (callback != null) {
                        callback.logHandleWhatRetryTime(ri.getWsRetry(), ri.getHttpRetry());
                    }
                    handleRetry(ri);
                } else {
                    IMLog.e("BaseRequestManager receive what retry:" + obj);
                }
                break;
            case WHAT_TIME_OUT:
                //handle timeout
                if (obj instanceof RequestItem) {
                    RequestItem ri = (RequestItem) obj;
                    // A timeout that fires after the item has been completed or removed is
                    // ignored, because notifyItemDone and notifyItemRemove take the item out of
                    // the queue and cancel the message.
                    if (mQueue.contains(ri)) {
                        handleTimeOut(ri);
                    }
                }
                break;
        }
    }

    /**
     * Removes the item first, so a response that arrives later is not matched, and then delivers
     * error -1002 to the main handler.
     */
    public void handleTimeOut(RequestItem ri) {
        IMLog.i(this.getClass().getSimpleName() + " handleTimeOut" + ri);
        notifyItemRemove(ri);
        postError(ri, -1002, "request time out");
    }

    /**
     * True when the item has the same sequence id as the current head of the queue; it compares
     * ids, not object identity.
     */
    public boolean isQueueFirst(RequestItem item) {
        if (item != null && !mQueue.isEmpty()) {
            RequestItem first = mQueue.peek();
            if (first != null &&
                    first.getSeqId() == item.getSeqId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a queued response into a finished item. The response comes from a wrapper (WebSocket),
     * a bare Response, or a RequestItem that already holds its HTTP response. The item is then
     * matched, recorded, stored and delivered through notifyItemDone.
     */
    private void readFromQueue(Message msg) {
        boolean isWs = msg.arg1 == 1;
        // Any WebSocket message, including server pushes, clears the failure counter, so
        // shouldDiscardWs stops moving traffic to HTTP once the socket is answering again.
        if (isWs) {
            resetWsFailStatus();
        }

        Object obj = msg.obj;
        long receiveWsTs = 0;
        TraceStruct traceStruct = null;
        Response response = null;
        RequestItem item = null;
        if (obj instanceof ResponseWrapper) {
            ResponseWrapper responseWrapper = (ResponseWrapper) obj;
            response = responseWrapper.response;
            traceStruct = responseWrapper.traceStruct;
            receiveWsTs = responseWrapper.ts;
        } else if (obj instanceof Response) {
            response = (Response) obj;
        } else if (obj instanceof RequestItem) {
            item = (RequestItem) obj;
            response = item.getResponse();
        }

        // A response whose inbox type is missing or unsupported is still accepted if it answers a
        // queued request; otherwise it is logged and dropped. A null response also ends here,
        // because find returns null for it.
        if (!isResponseValid(response)) {
            item = find(response);
            if (item == null) {
                IMLog.e("find response invalid:" + CommonUtil.toJson(response));
                return;
            }
        }

        //notify
        final RequestItem notifyItem = RequestItem.buildNotifyItem(response);
        if (notifyItem != null) {
            //pb log
            PBLogUtils.log(response.cmd, "On Get Notify By WS: " + response.cmd, response);
            notifyItem.setTraceStruct(traceStruct);
            postMain(notifyItem);
            return;
        }

        PBLogUtils.log(response.cmd, "On Get Response By NetType (" + (isWs ? "WS" : "HTTP") + "): "
                + "cmd:" + response.cmd + ", sequence_id=" + response.sequence_id, response);

        // Only WebSocket or bare responses reach this lookup, because an HTTP result already
        // arrives with its item.
        if (item == null) {
            item = find(response);
            if (item != null) {
                if (!CommonUtil.eliminateLog(response.cmd)) {
                    Request request = item.getRequest();
                    IMLog.i("find local waiting request item seqId: " + (request == null ? null : request.sequence_id));
                }
                // monitor networking duration
                long duration = SystemClock.uptimeMillis() - item.getSendTime();
                // sendByWs increments the counter after each send, so a request answered on its
                // first send has a count of 1 and is reported as 0 retries; after three sends it
                // reports 2.
                final int wsRetry = item.getWsRetry() - 1;
                JSONObject monitorInfo = new JSONObject();
                try {
                    monitorInfo.put("duration", duration);
                    monitorInfo.put("retry", wsRetry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!CommonUtil.eliminateLog(response.cmd)) {
                    IMMonitor.monitorDuration("im_ws_duration", monitorInfo, null);
                }
                IMEventMonitorBuilder.newBuilder()
                        .service("network")
                        .name("ws")
                        .putParam("message_uuid", item.getMessageUuid())
                        .putParam("duration", duration)
                        .putParam("cmd", item.getCmd())
                        .putParam("retry", wsRetry)
                        .putParam("success", 1)
                        .putParam("logid", response.log_id)
                        .monitor();
                NetRequestMonitorHelper.INSTANCE.monSucc(item, duration, true, response);

                IMNetworkMetricsCallback callback = item.getNetworkMetricsCallback();
                // A zero timestamp means the response did not come through receiveWs, so no
                // WebSocket receive time is logged.
                if (isWs && callback != null && receiveWsTs != 0) {
                    callback.logReceiveWs(item.getWsRetry(), receiveWsTs, traceStruct);
                }
            }
        }

        if (item == null) {
            return;
        }

        IMNetworkMetricsCallback callback = item.getNetworkMetricsCallback();
        if (!isWs && callback != null) {
            callback.logReceiveHttpEnd();
        }

        // The response is stored on the item before notifyItemDone. If the item has already left
        // the queue, for example after a timeout, the call does nothing and no second result is
        // posted.
        item.setResponse(response);
        item.setResponseFromWs(isWs);
        if (isWs) {
            IMServiceStatusModel.getInstance().updateIMStatus(true);
        }
        notifyItemDone(item);
        postRequestTimestamp(item);
    }

    /**
     * Writes the error code and message into the item and delivers it without touching the queue;
     * callers that need removal do it first, as handleTimeOut does.
     */
    private void postError(RequestItem item, int code, String msg) {
        if (item != null) {
            item.setResponse(code, msg);
            postMain(item);
        }
    }

    private void postMain(RequestItem item) {
        if (mMainHandler != null) {
            // The command becomes the message code, so the main handler can dispatch results by
            // command.
            Message m =
                    Message.obtain(mMainHandler, item.getCmd());
            m.obj = item;
            mMainHandler.sendMessage(m);
        }
    }

    /**
     * Moves an HTTP result or final HTTP failure back onto the handler thread, tagged with arg1 2,
     * so readFromQueue processes it in order with WebSocket responses.
     */
    private void receiveHttp(RequestItem item) {
        if (item == null) {
            return;
        }

        IMNetworkMetricsCallback callback = item.getNetworkMetricsCallback();
        if (callback != null) {
            callback.logReceiveHttpStart(item.getHttpRetry());
        }

        Message m = Message.obtain();
        m.what = WHAT_RECEIVE;
        m.obj = item;
        m.arg1 = 2;
        mReceiveHandler.sendMessage(m);
    }

    private RequestItem find(Response response) {
        if (response == null) {
            return null;
        }
        // Linear scan that returns the first queued item whose sequence id equals the response's;
        // items without a request, or a response without a sequence id, never match.
        for (RequestItem requestItem : mQueue) {
            if (requestItem.getRequest() != null &&
                    response.sequence_id != null &&
                    requestItem.getSeqId() == response.sequence_id) {
                return requestItem;
            }
        }
        return null;
    }

    /**
     * Accepts a response only if its inbox type appears in supportInboxType or initInboxType; a
     * null response, a null inbox type, or both lists null gives false.
     */
    private boolean isResponseValid(Response response) {
        if (response == null || response.inbox_type == null) {
            return false;
        }

        if (IMClient.inst().getOptions().supportInboxType != null) {
            for (int inbox : IMClient.inst().getOptions().supportInboxType) {
                if (inbox == response.inbox_type) {
                    return true;
                }
            }
        }

        if (IMClient.inst().getOptions().initInboxType != null) {
            for (int inbox : IMClient.inst().getOptions().initInboxType) {
                if (inbox == response.inbox_type) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Completes an item only once. Its pending retry and timeout messages are cancelled, it is
     * removed from the queue, and it is posted to the main handler. A second call, or a call for
     * an item no longer queued, does nothing.
     */
    public void notifyItemDone(RequestItem item) {
        if (mQueue.contains(item)) {
            this.removeSendHandlerMsg(WHAT_RETRY, item);
            this.removeSendHandlerMsg(WHAT_TIME_OUT, item);
            mQueue.remove(item);
            postMain(item);
        }
    }

    /**
     * Same as notifyItemDone but posts nothing, for callers that deliver their own result, such as
     * handleTimeOut.
     */
    public void notifyItemRemove(RequestItem item) {
        if (mQueue.contains(item)) {
            this.removeSendHandlerMsg(WHAT_RETRY, item);
            this.removeSendHandlerMsg(WHAT_TIME_OUT, item);
            mQueue.remove(item);
        }
    }

    public void realSend(RequestItem item) {
        if (item == null) {
            return;
        }
        
        // Send time and command usage are recorded only on the first attempt, so the durations
        // measured from getSendTime cover all retries.
        if (!item.isRetry()) {
            item.setSendTime(SystemClock.uptimeMillis());
            if (logCmdUsage) {
                IMClient.inst().getBridge().logRequest(item);
            }
        }
        if (!CommonUtil.eliminateLog(item.getCmd())) {
            IMLog.i(getLogTag() + "realSend " + item);
        }

        int netType = IMClient.inst().getOptions().netType;
        boolean isConnected = IMClient.inst().getBridge().isWsConnected();
        // HTTP is used when the item is forced to HTTP, netType is 2, the socket is not connected,
        // or netType is 0 and recent WebSocket failures have crossed the threshold.
        boolean useHttp = item.isForceHttp()
                || netType == 2
                || !isConnected
                || (netType == 0 && shouldDiscardWs());
        // ws retries used up: count a ws failure and fall back to http
        if (!useHttp && netType == 0 && item.getWsRetry() >= item.getWsMaxRetryCount()) {
            checkWsFail();
            useHttp = true;
        }

        IMNetworkMetricsCallback callback = item.getNetworkMetricsCallback();
        if (callback != null) {
            callback.logBeforeRealSend(item.getWsRetry(), item.getHttpRetry(), useHttp, isConnected);
        }
        if (useHttp) {
            sendByHttp(item);
        } else {
            sendByWs(item);
        }
    }

    /**
     * Passes one client/server timing sample to the NTP service or the registered listener.
     * Samples are skipped when timestamps are missing or when the request was retried, since a
     * retry blurs the round trip.
     */
    private void postRequestTimestamp(RequestItem ri) {
        if (ri == null || ri.getResponse() == null || ri.getRequestStartTime() == 0) {
            IMLog.i(getLogTag() + "postRequestTimestamp, client start timestamp is illegal");
            return;
        }
        // A single WebSocket send leaves wsRetry at 1, so anything above 1, or any HTTP retry,
        // means more than one attempt was made.
        if (ri.getHttpRetry() > 0 || ri.getWsRetry() > 1) {
            IMLog.i(getLogTag() + "postRequestTimestamp, discard result when retry");
            return;
        }
        // Without a listener and without SDK NTP time there is nowhere to send the sample.
        if (IMClient.inst().getRequestTimestampListener() == null && !IMClient.inst().getOptions().useSdkNtpTime) {
            IMLog.i(getLogTag() + "postRequestTimestamp, should register timestamp listener");
            return;
        }
        Response response = ri.getResponse();
        if (response.request_arrived_time == null ||
                response.request_arrived_time <= 0 ||
                response.server_execution_end_time == null ||
                response.server_execution_end_time <= 0) {
            IMLog.i(getLogTag() + "postRequestTimestamp, server timestamp is illegal");
            return;
        }

        // Wall-clock time is used here, unlike the uptime durations elsewhere, because it is
        // compared with server timestamps.
        long clientEndTime = System.currentTimeMillis();
        RequestTimestampModel model = new RequestTimestampModel();
        model.cmd = ri.getCmd();
        model.clientStartTime = ri.getRequestStartTime();
        model.clientEndTime = clientEndTime;
        model.serverArrivedTime = response.request_arrived_time;
        model.serverExecutionEndTime = response.server_execution_end_time;
        IMLog.i(getLogTag() + "postRequestTimestamp, " + model.toString());
        if (IMClient.inst().getOptions().useSdkNtpTime) {
            NtpTimeService.onUpdate(model);
        } else {
            IMClient.inst().getRequestTimestampListener().onUpdate(model);
        }
    }

    public boolean sendByHttp(RequestItem item) {
        // Command 100 gets an extra trace line with its sequence id.
        if (item.getCmd() == 100) {
            IMLog.i("imsdk_trace", "sendByhttp seqId:" + item.getSeqId());
        }
        // Without an HTTP host the request cannot be sent, so error -1019 is delivered at once and
        // no timeout is started. The item is not removed from the queue here.
        if (TextUtils.isEmpty(IMClient.inst().getOptions().httpHost)) {
            IMLog.e("sendByHttp abort, httpHost invalid");
            postError(item, -1019, "httpHost invalid");
            return false;
        }

        // retry_count sums both transports; after two WebSocket sends and one HTTP retry the
        // server sees 3.
        Request request = item.getRequest().newBuilder()
                .retry_count(item.getWsRetry() + item.getHttpRetry())
                .build();
        item.setRequest(request);

        Integer cmd = request.cmd;
        // Urls maps the command to a request builder; a null builder means the command has no HTTP
        // route, and error -1019 is delivered.
        HttpRequest.Builder builder = Urls.getUrl(cmd);
        if (builder == null) {
            IMLog.e("sendByHttp abort, cmd invalid:" + cmd);
            postError(item, -1019, "cmd invalid");
            return false;
        }
        final IMNetworkMetricsCallback networkMetricsCallback = item.getNetworkMetricsCallback();
        PBLogUtils.log(cmd, "Start Send Request By HTTP: cmd:" + cmd + ", sequenceId=" + item.getSeqId() + ", path=" + builder.getUrl(), request);
        // Content type 0 sends protobuf bytes and any other value sends the request as JSON. When
        // httpDataMode is not 0, this method sets no body.
        if (IMClient.inst().getOptions().httpContentType == 0) {
            builder.mediaType("application/x-protobuf");
            if (IMClient.inst().getOptions().httpDataMode == 0) {
                builder.data(request.encode());
            }
        } else {
            builder.mediaType("application/json");
            if (IMClient.inst().getOptions().httpDataMode == 0) {
                builder.data(GsonUtil.GSON.toJson(request).getBytes());
            }
        }
        final HttpRequest httpRequest = builder.build();
        // Reset for every HTTP attempt, so postRequestTimestamp measures from the most recent
        // send.
        item.setRequestStartTime(System.currentTimeMillis());
        if (networkMetricsCallback != null) {
            networkMetricsCallback.logSendByHttpBeforeSend(item.getHttpRetry());
        }
        IMClient.inst().getBridge().sendHttp(
                httpRequest,
                new HttpCallback() {
                    @Override
                    public void onFailure(Exception e, String url, String cmd, int job_id) {
                        // The failure is recorded as response -1000 before the retry decision. If
                        // no retry remains, receiveHttp carries this error through readFromQueue
                        // to the main handler.
                        item.setResponse(-1000, e == null ? "" : e.getMessage());
                        if (networkMetricsCallback != null) {
                            networkMetricsCallback.logSendByHttpFailure(item.getHttpRetry());
                        }
                        int httpMaxRetryCount = IMClient.inst().getOptions().httpMaxRetry;
                        // With httpMaxRetry 2, the first two failures raise the HTTP retry count
                        // to 1 and then 2 and schedule WHAT_RETRY after httpRetryInterval. The
                        // third failure fails the check and is delivered, so at most three HTTP
                        // attempts are made. A value of 0 disables HTTP retries.
                        if (httpMaxRetryCount > 0 && item.getHttpRetry() < httpMaxRetryCount) {
                            int oldRetry = item.getHttpRetry();
                            item.httpRetry();
                            if (networkMetricsCallback != null) {
                                networkMetricsCallback.logSendByHttpPostRetry(oldRetry);
                            }
                            postSendHandlerDelay(WHAT_RETRY, item, IMClient.inst().getOptions().httpRetryInterval);
                        } else {
                            IMServiceStatusModel.getInstance().updateIMStatus(false);
                            receiveHttp(item);
                        }
                        if (!CommonUtil.eliminateLog(item.getCmd())) {
                            IMLog.e("sendByHttp cmd:" + item.getCmd() + " url:" + httpRequest.getUrl(), e);
                        }
                        // monitor networking duration
                        long endTime = SystemClock.uptimeMillis();
                        long duration = endTime - item.getSendTime();
                        IMEventMonitorBuilder.newBuilder()
                                .service("network")
                                .name("http")
                                .putParam("message_uuid", item.getMessageUuid())
                                .putParam("duration", duration)
                                .putParam("error", e)
                                .putParam("error_stack", IMMonitor.getExceptionStack(e))
                                .putParam("cmd", item.getCmd())
                                .putParam("url", httpRequest.getUrl())
                                .putParam("success", 0)
                                .monitor();
                        NetRequestMonitorHelper.INSTANCE.monError(item, duration, false, e, job_id);
                    }

                    @Override
                    public void onResponse(HttpResponse response, String url_output, String cmd, int job_id) {
                        // The result goes through receiveHttp before metrics are recorded, so
                        // processing on the handler thread is queued first.
                        item.setResponse(response);
                        receiveHttp(item);
                        // monitor networking duration
                        long endTime = SystemClock.uptimeMillis();
                        long duration = endTime - item.getSendTime();
                        IMServiceStatusModel.getInstance().updateIMStatus(true);
                        IMEventMonitorBuilder.newBuilder()
                                .service("network")
                                .name("http")
                                .putParam("message_uuid", item.getMessageUuid())
                                .putParam("duration", duration)
                                .putParam("cmd", item.getCmd())
                                .putParam("url", httpRequest.getUrl())
                                .putParam("success", 1)
                                .putParam("logid",
                                        item.getResponse() != null ? item.getResponse().log_id : "-1"
                                )
                                .monitor();
                        NetRequestMonitorHelper.INSTANCE.monSucc(item, duration, false, item.getResponse());
                    }
                }
        );
        // Restarts the request timeout for every HTTP attempt, so it measures time since the
        // latest send.
        startTimeoutCheck(item);
        return true;
    }

    public boolean sendByWs(RequestItem item) {
        if (item.getCmd() == 100) {
            IMLog.i("imsdk_trace", "sendByWs seqId:" + item.getSeqId());
        }
        try {
            // retry_count carries the number of earlier WebSocket sends, because the counter is
            // increased only after this send.
            Request request = item.getRequest().newBuilder()
                    .retry_count(item.getWsRetry())
                    .build();
            item.setRequest(request);

            PBLogUtils.log(request.cmd, "Start Send Request By WS: cmd:" + request.cmd + ", sequenceId=" + item.getSeqId(), request);

            reportSendMsgByWS(item);
            IMNetworkMetricsCallback callback = item.getNetworkMetricsCallback();
            int wsRetry = item.getWsRetry();
            if (callback != null) {
                callback.logSendByWsBeforeEncode(wsRetry);
            }
            // Encoding may throw CoderException; it is caught below.
            Pair<String, byte[]> pair = SSEncodeAndDecode.encode(request);
            if (callback != null) {
                callback.logSendByWsAfterEncode(wsRetry);
            }
            item.setRequestStartTime(System.currentTimeMillis());
            IMClient.inst().getBridge().send(request.cmd, request.sequence_id, pair.first, pair.second);
            // The count rises after each successful hand-off to the bridge, which is why realSend
            // compares it with the maximum and why readFromQueue subtracts one.
            item.addWsRetry();
            // A positive maximum schedules a WHAT_RETRY after the item's interval. A response
            // cancels it through notifyItemDone; otherwise handleRetry runs when it fires.
            if (item.getWsMaxRetryCount() > 0) {
                if (callback != null) {
                    callback.logSendByWsPostRetry(wsRetry);
                }
                postSendHandlerDelay(WHAT_RETRY, item, item.getWsRetryInterval());
            }
            startTimeoutCheck(item);
            return true;
        } catch (CoderException e) {
            // Error -2004 switches the item permanently to HTTP: WebSocket retries are reset, the
            // scheduled WebSocket retry is cancelled, and the request is sent over HTTP at once.
            // Any other encode error completes the item with that error code.
            if (e.getErrorCode() == -2004) {
                item.setForceHttp(true);
                item.resetWsRetry();
                removeSendHandlerMsg(WHAT_RETRY, item);
                sendByHttp(item);
            } else {
                item.setCode(e.getErrorCode());
                notifyItemDone(item);
                if (!CommonUtil.eliminateLog(item.getCmd())) {
                    IMLog.e("sendByWs cmd:" + item.getCmd(), e);
                }
                IMMonitor.monitorOnCount("im_pb_encode_error", item.getCmd() + "", 1f);
            }
            IMEventMonitorBuilder.newBuilder()
                    .service("network")
                    .name("ws")
                    .putParam("message_uuid", item.getMessageUuid())
                    .putParam("duration", SystemClock.uptimeMillis() - item.getSendTime())
                    .putParam("error", e)
                    .putParam("error_stack", IMMonitor.getExceptionStack(e))
                    .putParam("cmd", item.getCmd())
                    .putParam("success", 0)
                    .monitor();
        }
        return false;
    }

    @Override
    public void unsubscribe(List<Long> seqIdlist) {
        // Clears the callback of the first queued item with each sequence id. The item stays
        // queued and still completes; only its callback is dropped.
        if (seqIdlist != null && !seqIdlist.isEmpty() && !mQueue.isEmpty()) {
            for (Long seqId : seqIdlist) {
                for (RequestItem ri : mQueue) {
                    if (seqId == ri.getSeqId()) {
                        ri.setCallback(null);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void clear() {
        // Empties the queue first, so a handler message that still slips through finds no item to
        // act on, then drops all pending messages by kind.
        doClean();
        mSendHandler.removeMessages(WHAT_SEND);
        mReceiveHandler.removeMessages(WHAT_RECEIVE);
        mSendHandler.removeMessages(WHAT_RETRY);
        mSendHandler.removeMessages(WHAT_TIME_OUT);
    }

    /**
     * The command must be above IMCMD_NOT_USED, so zero and placeholder commands never reach the
     * handlers.
     */
    public boolean isRequestItemValid(RequestItem item) {
        return item != null && item.getRequest() != null &&
                item.getRequest().cmd > IMCMD.IMCMD_NOT_USED.getValue();
    }

    public void postSendHandlerDelay(int what, RequestItem item, long delayMillis) {
        if (mSendHandler != null && item != null) {
            // A negative delay is clamped to 0, which sends the message as soon as the looper is
            // free.
            delayMillis = delayMillis < 0 ? 0 : delayMillis;
            final Message msg = mSendHandler.obtainMessage(what);
            msg.obj = item;
            mSendHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    public void removeSendHandlerMsg(int what, RequestItem item) {
        if (mSendHandler != null && item != null) {
            mSendHandler.removeMessages(what, item);
        }
    }

    abstract public String getQueueName();

    abstract public void handleRetry(RequestItem ri);

    abstract public void handleSend(RequestItem ri);

    public void doClean() {
        mQueue.clear();
    }

    public String getLogTag() {
        return getClass().getSimpleName() + " ";
    }

    /**
     * Counts a WebSocket send only for the first attempt of SEND_MESSAGE, and only when the second
     * request parameter is Boolean true.
     */
    private void reportSendMsgByWS(RequestItem item) {
        if (item == null || item.getRequest() == null
                || item.getCmd() != IMCMD.SEND_MESSAGE.getValue() || item.isRetry()) {
            return;
        }

        Object[] pars = item.getParams();
        if (pars == null || pars.length <= 1 || !(pars[1] instanceof Boolean) || !(Boolean) pars[1]) {
            return;
        }

        ReportManager.inst().report(ClientMetricType.COUNTER, "send_msg_by_ws", 1L, null);
    }

    /**
     * A wsFailMaxCount of 0 or below, or no option set, turns off both failure counting and
     * discarding.
     */
    private boolean isWsFailCheckEnabled() {
        WsFailCheckOption wsFailCheckOption = getWsFailCheckOption();
        return wsFailCheckOption != null && wsFailCheckOption.wsFailMaxCount > 0;
    }

    private WsFailCheckOption getWsFailCheckOption() {
        return IMClient.inst().getOptions().wsFailCheckOption;
    }

    private void resetWsFailStatus() {
        mWsFailCount = 0;
        mWsFailStartTime = DEFAULT_TS;
        mWsDiscardTime = DEFAULT_TS;
    }

    /**
     * Once the failure count reaches the maximum, WebSocket stays discarded until wsDiscardSeconds
     * have passed since detection, a WebSocket message arrives, or the counter is reset. With 30
     * seconds, the first call more than 30000 ms after detection resets the state and allows
     * WebSocket again. If wsDiscardSeconds is 0, only an incoming WebSocket message lifts the
     * discard.
     */
    private boolean shouldDiscardWs() {
        if (!isWsFailCheckEnabled()) {
            return false;
        }

        WsFailCheckOption wsFailCheckOption = getWsFailCheckOption();
        if (mWsFailCount >= wsFailCheckOption.wsFailMaxCount) {
            long discardInterval = wsFailCheckOption.wsDiscardSeconds * 1000;
            if (discardInterval > 0 && System.currentTimeMillis() - mWsDiscardTime > discardInterval) {
                IMLog.i(getLogTag() + "beyond wsDiscardInterval, resetWsFailStatus");
                resetWsFailStatus();
            } else {
                IMLog.i(getLogTag() + "shouldDiscardWs");
                return true;
            }
        }

        return false;
    }

    /**
     * Failure window start, failures counted in the window, and time the threshold was reached;
     * resetWsFailStatus clears all three.
     */
    private long mWsFailStartTime = DEFAULT_TS;
    private int mWsFailCount = 0;
    private long mWsDiscardTime = DEFAULT_TS;

    /**
     * Counts a WebSocket failure each time realSend falls back after its WebSocket retries run
     * out. With a maximum of 3 and 60 check seconds, three fallbacks within 60000 ms of the first
     * trigger detection. A fallback after the window restarts the count at 1.
     */
    private void checkWsFail() {
        if (!isWsFailCheckEnabled()) {
            return;
        }

        WsFailCheckOption wsFailCheckOption = getWsFailCheckOption();
        if (wsFailCheckOption == null) {
            return;
        }
        int wsFailMaxCount = wsFailCheckOption.wsFailMaxCount;
        long checkInterval = wsFailCheckOption.wsFailCheckSeconds * 1000;
        // Once the threshold is reached, counting stops until the state is reset, so detection and
        // onWsConnFailed fire once per episode.
        if (mWsFailCount >= wsFailMaxCount) {
            return;
        }

        long curTs = System.currentTimeMillis();
        if (mWsFailCount == 0) {
            mWsFailStartTime = curTs;
        } else if (checkInterval > 0 && curTs - mWsFailStartTime > checkInterval) {
            mWsFailCount = 0;
            mWsFailStartTime = curTs;
            IMLog.i(getLogTag() + "checkWsFail, beyond wsFailCheckSeconds, recount mWsFailTime");
        }

        mWsFailCount++;
        if (mWsFailCount >= wsFailMaxCount) {
            IMLog.i(getLogTag() + "checkWsFail, detected ws fail");
            // This timestamp starts the discard interval used by shouldDiscardWs.
            mWsDiscardTime = curTs;

            WsFailDetector wsFailDetector = IMClient.inst().getWsFailDetector();
            if (wsFailDetector != null) {
                wsFailDetector.onWsFailDetected();
            }

            IMClient.inst().onWsConnFailed();
        }
    }

    /**
     * A timeout of 0 or below disables timeouts. Otherwise any pending timeout for the item is
     * removed first, so only one WHAT_TIME_OUT per item is ever queued.
     */
    private void startTimeoutCheck(RequestItem item) {
        int requestTimeOutMills = IMClient.inst().getOptions().requestTimeOutMills;
        if (requestTimeOutMills <= 0) {
            return;
        }
        removeSendHandlerMsg(WHAT_TIME_OUT, item);
        postSendHandlerDelay(WHAT_TIME_OUT, item, requestTimeOutMills);
    }

    /**
     * Returns null; subclasses that have an identification can override it.
     */
    @Nullable
    @Override
    public RequestManagerIdentification getIdentification() {
        return null;
    }
}
