/*
 * Holds the state of one request through sending, retries and response: the handler, the outgoing
 * Request, the decoded Response, the handler's params and callback, retry counters, timing marks,
 * trace data and an optional metrics callback. Without a response the code reads as UNKNOWN_ERROR,
 * and a missing status_code counts as OK. Items built from pushes carry the response's sequence id
 * and whatever IMHandlerCenter returns. buildError items have seq id 0 and no handler.
 */
package com.bytedance.im.imcloud.internal.queue;

import android.os.SystemClock;

import com.bytedance.im.core.service.net.http.HttpResponse;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.link.handler.IMNetworkMetricsCallback;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Request;
import com.bytedance.im.imcloud.proto.Response;
import com.bytedance.im.imcloud.proto.SendMessageResponseBody;

import java.nio.charset.StandardCharsets;

/**
 * One request on its way through a request manager, or one notify pushed by the server. A local
 * error code (transport, coding, timeout) wins over the server's status_code.
 */
public class RequestItem {
    private final long seqId;
    private IMBaseHandler handler;
    private Request request;
    private Response response;
    private Object[] params;
    private RequestCallback callback;
    /**
     * Local error code, where 0 means none. Any non-zero value makes isSuccess false whatever the
     * response says.
     */
    private int code;
    private String errorMsg;
    private boolean forceHttp;
    /**
     * -1 in either ws field means the client-wide option is used; see the getters.
     */
    private int wsMaxRetryCount = -1;
    private int wsRetryInterval = -1;
    /**
     * The counters only grow, through addWsRetry and httpRetry, and only the ws one can be reset.
     * isRetry is true once either counter is above 0.
     */
    private int wsRetry;
    private int httpRetry;
    private long sendTime;
    private long requestStartTime;
    /**
     * Taken from uptimeMillis at construction, so sendTime must use the same clock for
     * getQueueWaitTime to be meaningful.
     */
    private final long createTime = SystemClock.uptimeMillis();
    private boolean responseFromWs;
    private TraceStruct traceStruct;
    private IMNetworkMetricsCallback networkMetricsCallback;

    public RequestItem(long seqId, IMBaseHandler handler) {
        this.seqId = seqId;
        this.handler = handler;
    }

    /**
     * An item that carries only an error code, for handlers that fail before sending.
     */
    public static RequestItem buildError(int code) {
        // With a non-zero code, getCode returns exactly that code. Passing 0 would make getCode
        // report UNKNOWN_ERROR, since there is no response.
        RequestItem item = new RequestItem(0, null);
        item.setCode(code);
        return item;
    }

    /**
     * A response whose cmd is a server push gets an item with the handler IMHandlerCenter fits to
     * it; any other response gives null.
     */
    public static RequestItem buildNotifyItem(Response response) {
        if (response == null || response.cmd == null) {
            return null;
        }
        IMCMD cmd = IMCMD.fromValue(response.cmd);
        if (cmd == null) {
            return null;
        }
        RequestItem item = new RequestItem(response.sequence_id == null ? 0 : response.sequence_id, null);
        item.setResponse(response);
        // The returned item is whatever IMHandlerCenter.fitHandler gives back for this cmd.
        return IMHandlerCenter.fitHandler(cmd, item);
    }

    public long getSeqId() {
        return seqId;
    }

    public int getCmd() {
        // The request's cmd takes precedence, so a request item keeps its own cmd after a response
        // is attached. Notify items fall back to the response's cmd, and 0 means neither is known.
        if (request != null && request.cmd != null) {
            return request.cmd;
        }
        return response != null && response.cmd != null ? response.cmd : 0;
    }

    public IMBaseHandler getHandler() {
        return handler;
    }

    public void setHandler(IMBaseHandler handler) {
        this.handler = handler;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Records a local failure without touching response, so an earlier response stays attached but
     * isSuccess turns false.
     */
    public void setResponse(int code, String msg) {
        this.code = code;
        this.errorMsg = msg;
    }

    /**
     * Decodes the HTTP body as a Response (protobuf, or JSON when the body starts with '{'). A non-2xx
     * status is stored as an IM_HTTP_FAIL error.
     */
    public void setResponse(HttpResponse httpResponse) {
        if (httpResponse == null) {
            setResponse(IMEnum.StatusCode.IM_HTTP_FAIL, "empty http response");
            return;
        }
        // Any status outside 200 to 299 fails. For example, 404 stores IM_HTTP_FAIL with the
        // message "http 404 " plus the HTTP message, and leaves response unchanged.
        if (httpResponse.getCode() < 200 || httpResponse.getCode() >= 300) {
            setResponse(IMEnum.StatusCode.IM_HTTP_FAIL, "http " + httpResponse.getCode() + " " + httpResponse.getMsg());
            return;
        }
        byte[] data = httpResponse.getData();
        try {
            // Only the first byte is checked. A body starting with '{' is parsed as UTF-8 JSON;
            // anything else, including null or empty data, goes to the protobuf adapter, with null
            // replaced by an empty array.
            if (data != null && data.length > 0 && data[0] == '{') {
                response = GsonUtil.GSON.fromJson(new String(data, StandardCharsets.UTF_8), Response.class);
            } else {
                response = Response.ADAPTER.decode(data == null ? new byte[0] : data);
            }
            // A successful decode clears any local error and message left by an earlier attempt on
            // this item.
            code = 0;
            errorMsg = null;
        } catch (Exception e) {
            IMLog.e("RequestItem decode http response fail", e);
            // Any exception, on either path, becomes DECODE_JSON_EXCEPTION, and response keeps its
            // previous value because the assignment never happened.
            setResponse(IMEnum.StatusCode.DECODE_JSON_EXCEPTION, e.toString());
        }
    }

    public boolean isSuccess() {
        // For example, code 0 with a response lacking status_code is a success, while code 0 with
        // no response is a failure.
        return code == 0 && response != null
                && (response.status_code == null || response.status_code == IMEnum.StatusCode.OK);
    }

    public int getCode() {
        // Checked in order: the local code, then UNKNOWN_ERROR when there is no response, then
        // status_code with null read as OK.
        if (code != 0) {
            return code;
        }
        if (response == null) {
            return IMEnum.StatusCode.UNKNOWN_ERROR;
        }
        return response.status_code == null ? IMEnum.StatusCode.OK : response.status_code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The server's status_code, -1 without a response.
     */
    public int getStatus() {
        // Unlike getCode, this ignores the local code and returns only the server's value.
        return response == null || response.status_code == null ? -1 : response.status_code;
    }

    public String getErrorMsg() {
        // A local message wins; otherwise it returns the response's error_desc, which may itself
        // be null.
        if (errorMsg != null) {
            return errorMsg;
        }
        return response == null ? "" : response.error_desc;
    }

    public long getCheckCode() {
        // Falls back to IMEnum.CHECK_CODE_DEFAULT when there is no send_message_body or no
        // check_code in it.
        SendMessageResponseBody body = response == null || response.body == null ? null : response.body.send_message_body;
        return body == null || body.check_code == null ? IMEnum.CHECK_CODE_DEFAULT : body.check_code;
    }

    public String getResponseLogId() {
        return response == null ? "" : response.log_id;
    }

    public Object[] getParams() {
        return params;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public boolean isForceHttp() {
        return forceHttp;
    }

    public void setForceHttp(boolean forceHttp) {
        this.forceHttp = forceHttp;
    }

    /**
     * A handler's -1 means the client option IMOptions.wsMaxRetry.
     */
    public int getWsMaxRetryCount() {
        // A negative stored value is replaced by the client option read at call time, so option
        // changes reach items already created.
        return wsMaxRetryCount < 0 ? com.bytedance.im.imcloud.client.IMClient.inst().getOptions().wsMaxRetry : wsMaxRetryCount;
    }

    public void setWsMaxRetryCount(int wsMaxRetryCount) {
        this.wsMaxRetryCount = wsMaxRetryCount;
    }

    public long getWsRetryInterval() {
        // The interval uses the same fallback, reading the wxRetryInterval option.
        return wsRetryInterval < 0 ? com.bytedance.im.imcloud.client.IMClient.inst().getOptions().wxRetryInterval : wsRetryInterval;
    }

    public void setWsRetryInterval(int wsRetryInterval) {
        this.wsRetryInterval = wsRetryInterval;
    }

    public int getWsRetry() {
        return wsRetry;
    }

    public void addWsRetry() {
        wsRetry++;
    }

    public void resetWsRetry() {
        wsRetry = 0;
    }

    public int getHttpRetry() {
        return httpRetry;
    }

    public void httpRetry() {
        httpRetry++;
    }

    public boolean isRetry() {
        return wsRetry > 0 || httpRetry > 0;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Time between creation and the first send, 0 before it is sent.
     */
    public long getQueueWaitTime() {
        // For example, an item created at uptime 1000 and sent at 1250 gives 250 ms.
        return sendTime == 0 ? 0 : sendTime - createTime;
    }

    public boolean responseFromWs() {
        return responseFromWs;
    }

    public void setResponseFromWs(boolean responseFromWs) {
        this.responseFromWs = responseFromWs;
    }

    public TraceStruct getTraceStruct() {
        return traceStruct;
    }

    public void setTraceStruct(TraceStruct traceStruct) {
        this.traceStruct = traceStruct;
    }

    public IMNetworkMetricsCallback getNetworkMetricsCallback() {
        return networkMetricsCallback;
    }

    public void setNetworkMetricsCallback(IMNetworkMetricsCallback networkMetricsCallback) {
        this.networkMetricsCallback = networkMetricsCallback;
    }

    /**
     * The client_message_id of a SEND_MESSAGE request, "" for other commands.
     */
    public String getMessageUuid() {
        if (request == null || request.body == null || request.body.send_message_body == null) {
            return "";
        }
        String uuid = request.body.send_message_body.client_message_id;
        return uuid == null ? "" : uuid;
    }

    @Override
    public String toString() {
        // Shows the raw local code rather than getCode, so the server status is not included.
        return "RequestItem{seqId=" + seqId + ", cmd=" + getCmd() + ", code=" + code + ", wsRetry=" + wsRetry
                + ", httpRetry=" + httpRetry + ", forceHttp=" + forceHttp + "}";
    }
}
