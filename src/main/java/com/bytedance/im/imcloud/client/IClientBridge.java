/*
 * Declares the calls the engine makes on its host. They cover identity and time queries, a
 * WebSocket send and HTTP transports, and notices for pulls, init pages and local pushes. Policy
 * switches and factories let the host forbid behaviour or supply handlers, search and key-value
 * stores. The host owns whatever state lies behind these methods.
 */
package com.bytedance.im.imcloud.client;

import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ISP;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.search.ISearchBridge;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * What the engine asks of its host: identity, transports (WebSocket send, HTTP) and policy hooks.
 */
public interface IClientBridge {
    int getAppId();

    int getImAppId();

    long getUid();

    String getSecUid();

    String getToken();

    String getDeviceId();

    boolean isNetAvailable();

    boolean isWsConnected();

    boolean isMainProcess();

    boolean isNewUser();

    long currentNTPTime();

    /**
     * The payload is already encoded; cmd, seqId and logId travel beside it.
     */
    void send(int cmd, long seqId, String logId, byte[] payload);

    void sendHttp(HttpRequest request, HttpCallback callback);

    InputStream sendHttpStream(HttpStreamRequest request);

    Map<String, String> getRequestCommonHeader();

    void onTokenInvalid(int code);

    void onGlobalPulling(int inboxType, int status);

    void onPullMsg(int inboxType, int linkMode);

    void onPullRecentMsg(int inboxType, String ids, int linkMode);

    void onLocalPush(List<Message> messages);

    void onIMInitPageResult(int inboxType, long start, long cost);

    void onIMInitResult(int inboxType, int code);

    void logRequest(RequestItem requestItem);

    boolean canShowConversation(Conversation conversation);

    boolean canUpdateMsgTableFlag();

    void doDBProxy();

    /**
     * Each forbid hook turns the named engine activity off when it returns true.
     */
    boolean forbidGetConfig();

    boolean forbidInitWhileLogin();

    boolean forbidReportMetrics();

    boolean forbidReportUnreadCount();

    IExtendMsgHandler getExtendMsgHandler();

    IFTSProxy getFtsProxy();

    ISearchBridge getSearchBridge();

    /**
     * Returns the host's key-value store of the given name.
     */
    ISP kevaSP(String spName);
}
