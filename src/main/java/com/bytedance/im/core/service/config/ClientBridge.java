/*
 * Supplies the IM client core with what it takes from the host SDK: identity (uid, token, app id,
 * device id), network access and transport. WebSocket sends and HTTP requests are delegated to the
 * SDK's services together with the environment's common headers. Most remaining callbacks only log
 * state or return fixed values. It also gives the core a message handler that lets an optional
 * service rewrite message bodies.
 */
package com.bytedance.im.core.service.config;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.service.BIMINService;
import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.im.imcloud.client.AbsImClientBridge;
import com.bytedance.im.imcloud.client.IExtendMsgHandler;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.NetWorkUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClientBridge extends AbsImClientBridge {

    private static final String TAG = "ClientBridge";
    /**
     * Formats the millisecond bounds in onIMInitPageResult; the fixed US locale keeps digits and
     * layout stable.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Device id cache, which stays empty until the SDK lookup in getDeviceId reports success.
     */
    private String did = "";

    private String tryAddDeviceId(String url) {
        StringBuilder sb = new StringBuilder(url);
        // Appends with ? or & depending on whether the URL already has a query; for example, /a
        // becomes /a?device_id=<id>, and /a?x=1 becomes /a?x=1&device_id=<id>.
        sb.append(url.indexOf('?') < 0 ? "?" : "&");
        sb.append("device_id=");
        sb.append(getDeviceId());
        return sb.toString();
    }

    @Override
    public boolean isNetAvailable() {
        return NetWorkUtils.isNetworkAvailable(IMClient.inst().getContext());
    }

    @Override
    public long getUid() {
        long uid = BIMClient.getInstance().getCurrentUserID();
        return uid;
    }

    @Override
    public String getToken() {
        return BIMClient.getInstance().getToken();
    }

    @Override
    public boolean isWsConnected() {
        return BIMClient.getInstance().getWsService().isConnect();
    }

    @Override
    public int getImAppId() {
        // The IM app id and the app id are the same value here.
        return getAppId();
    }

    @Override
    public int getAppId() {
        return BIMClient.getInstance().getAppID();
    }

    @Override
    public String getDeviceId() {
        // Returns the cached id as it stands. If the lookup answers asynchronously, this call
        // still returns the empty value and only later calls see the result. A failed lookup
        // leaves the cache empty, so the next call tries again.
        if (TextUtils.isEmpty(did)) {
            BIMClient.getInstance().getSDKDid(new BIMResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    did = s;
                }

                @Override
                public void onFailed(BIMErrorCode code) {
                }
            });
        }
        return did;
    }

    @Override
    public String getSecUid() {
        return "sec_uid";
    }

    @Override
    public void send(int cmdID, long seqID, String logID, byte[] payload) {
        Map<String, String> headMap = BIMClient.getInstance().getEnvService().getHeaderMap();
        // Every WebSocket frame carries the same common header map that HTTP requests get from
        // getRequestCommonHeader.
        BIMClient.getInstance().getWsService().sendMsg(cmdID, seqID, logID, payload, headMap);
    }

    @Override
    public void onTokenInvalid(int loginCode) {
        BIMClient.getInstance().callTokenInvalid(loginCode);
    }

    @Override
    public void onGlobalPulling(int inboxType, int pullingState) {
        // State 0 marks the start of a global pull; any other value is logged as the end, together
        // with that value.
        if (pullingState == 0) {
            Log.i(TAG, "Start global pull inbox " + inboxType);
        } else {
            Log.i(TAG, "End global pull inbox " + inboxType + ", result " + pullingState);
        }
    }

    @Override
    public void onPullMsg(int inBoxType, int state) {
        // States 5 and 7 are both logged as completion; every other state counts as still pulling.
        if (state == 5 || state == 7) {
            Log.i(TAG, "Pull Msg Completed inboxType = " + inBoxType);
        } else {
            Log.i(TAG, "Pulling Msg inboxType = " + inBoxType);
        }
    }

    @Override
    public boolean isMainProcess() {
        return true;
    }

    @Override
    public boolean canShowConversation(Conversation conversation) {
        // A conversation is shown only when it is no longer waiting for info and its core info is
        // loaded.
        return !conversation.isWaitingInfo() && conversation.getCoreInfo() != null;
    }

    @Override
    public boolean forbidReportMetrics() {
        return false;
    }

    @Override
    public boolean forbidReportUnreadCount() {
        return false;
    }

    @Override
    public boolean forbidGetConfig() {
        return false;
    }

    /**
     * 发送上行请求
     */
    @Override
    public void sendHttp(HttpRequest request, HttpCallback callback) {
        // Requests are queued on the net service, and the callback receives the result.
        BIMClient.getInstance().getNetService().enqueue(request, callback);
    }

    @Override
    public InputStream sendHttpStream(HttpStreamRequest request) {
        InputStream is = BIMClient.getInstance().getNetService().getHttpStream(request);
        return is;
    }

    /**
     * 通用网络接口体Header
     */
    @Nullable
    @Override
    public Map<String, String> getRequestCommonHeader() {
        return BIMClient.getInstance().getEnvService().getHeaderMap();
    }

    @Override
    public void logRequest(RequestItem requestItem) {

    }

    @Override
    public void onLocalPush(final List<Message> messageList) {

    }


    @Override
    public void onIMInitPageResult(int state, long min, long max) {
        // The formatter treats min and max as epoch milliseconds.
        Log.i(TAG, "onIMInitPageResult:" + "(" + state + ") from " + sdf.format(min) + " to " + sdf.format(max));
    }

    @Override
    public void onPullRecentMsg(int errCode, String errMsg, int inboxType) {

    }

    //IM 初始化状态返回
    @Override
    public void onIMInitResult(int initResult, int state) {
        // States outside 0 to 3 are logged with an empty state string.
        String stateStr = "";
        if (state == 0) {
            stateStr = "start";
        } else if (state == 1) {
            stateStr = "error";
        } else if (state == 2 || state == 3) {
            stateStr = "already inited";
        }
        Log.i(TAG, "Init IM " + stateStr);
    }

    @Override
    public IExtendMsgHandler getExtendMsgHandler() {
        return new IExtendMsgHandler() {
            @Override
            public MessageBody hackMessage(MessageBody message, int type) {
                BIMINService service = BIMClient.getInstance().getService(BIMINService.class);
                // Without the optional service, the body passes through unchanged.
                return service != null ? service.hackMessage(message) : message;
            }

            @Override
            public void notifyMessageDropped(MessageBody message) {
            }

            @Override
            public int genMsgSvrStatus(Message message) {
                // Every message gets server status 0 from this handler and is reported as unread.
                return 0;
            }

            @Override
            public boolean isMsgUnread(Message message) {
                return true;
            }
        };
    }
}
