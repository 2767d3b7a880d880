/*
 * Receives timing hooks from the request path, one call per stage, from the hand-off to the
 * handler through sending over the long link or HTTP to receiving the reply. Retry counts are
 * passed for each transport separately, so repeated attempts can be told apart.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.model.TraceStruct;

/**
 * Told of each step a request item takes through the queue, for timing one request.
 */
public interface IMNetworkMetricsCallback {
    void logHandlerSendTime();

    void logHandleWhatSendTime();

    void logHandleWhatRetryTime(int wsRetry, int httpRetry);

    void logBeforeRealSend(int wsRetry, int httpRetry, boolean useHttp, boolean wsConnected);

    void logSendByWsBeforeEncode(int wsRetry);

    void logSendByWsAfterEncode(int wsRetry);

    void logSendByWsPostRetry(int wsRetry);

    void logReceiveWs(int wsRetry, long receiveWsTs, TraceStruct traceStruct);

    void logSendByHttpBeforeSend(int httpRetry);

    void logSendByHttpFailure(int httpRetry);

    void logSendByHttpPostRetry(int httpRetry);

    void logReceiveHttpStart(int httpRetry);

    void logReceiveHttpEnd();
}
