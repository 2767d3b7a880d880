/*
 * Implements the network metrics callbacks for one message send. Each step logs a debug line with
 * the milliseconds elapsed since logHandlerSendTime. The two receive callbacks record on the
 * shared SendMsgMetrics whether the response came over WebSocket or HTTP. logHandlerSendTime has
 * to come first, since it sets the start time that every later log subtracts.
 */
package com.bytedance.im.imcloud.internal.link.handler.sendmsg;

import android.os.SystemClock;

import com.bytedance.im.imcloud.internal.link.handler.IMNetworkMetricsCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.SendMsgMetrics;
import com.bytedance.im.imcloud.model.TraceStruct;

/**
 * Follows one message send through the request queue when network tracing is on: notes which link
 * answered on the send's metrics and logs each step with its time since the handler sent it.
 */
public class SendMsgNetworkInterceptor implements IMNetworkMetricsCallback {
    private static final String TAG = "SendMsgNetworkInterceptor";
    private final SendMsgMetrics mMetrics;
    /**
     * Uptime in milliseconds taken at logHandlerSendTime. It is 0 until then, so an earlier log
     * would print the full uptime.
     */
    private long mStart;

    public SendMsgNetworkInterceptor(SendMsgMetrics metrics) {
        mMetrics = metrics;
    }

    private void log(String step) {
        // Uses uptimeMillis, which does not jump with wall-clock changes. For example, a start at
        // 5000 and a call at 5120 logs "+120ms".
        IMLog.d(TAG, step + " +" + (SystemClock.uptimeMillis() - mStart) + "ms");
    }

    @Override
    public void logHandlerSendTime() {
        mStart = SystemClock.uptimeMillis();
        log("handler send");
    }

    @Override
    public void logHandleWhatSendTime() {
        log("queue send");
    }

    @Override
    public void logHandleWhatRetryTime(int wsRetry, int httpRetry) {
        log("queue retry ws:" + wsRetry + " http:" + httpRetry);
    }

    @Override
    public void logBeforeRealSend(int wsRetry, int httpRetry, boolean useHttp, boolean wsConnected) {
        log("before send http:" + useHttp + " wsConnected:" + wsConnected);
    }

    @Override
    public void logSendByWsBeforeEncode(int wsRetry) {
        log("ws encode " + wsRetry);
    }

    @Override
    public void logSendByWsAfterEncode(int wsRetry) {
        log("ws encoded " + wsRetry);
    }

    @Override
    public void logSendByWsPostRetry(int wsRetry) {
        log("ws retry " + wsRetry);
    }

    @Override
    public void logReceiveWs(int wsRetry, long receiveWsTs, TraceStruct traceStruct) {
        // is_ws holds whichever receive came last, so an HTTP receive after a WebSocket one leaves
        // it false.
        mMetrics.is_ws = true;
        log("ws received " + wsRetry);
    }

    @Override
    public void logSendByHttpBeforeSend(int httpRetry) {
        log("http send " + httpRetry);
    }

    @Override
    public void logSendByHttpFailure(int httpRetry) {
        log("http failure " + httpRetry);
    }

    @Override
    public void logSendByHttpPostRetry(int httpRetry) {
        log("http retry " + httpRetry);
    }

    @Override
    public void logReceiveHttpStart(int httpRetry) {
        mMetrics.is_ws = false;
        log("http received " + httpRetry);
    }

    @Override
    public void logReceiveHttpEnd() {
        log("http handled");
    }
}
