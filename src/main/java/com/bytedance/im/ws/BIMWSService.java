/*
 * Adapts the core IM socket interface onto one WSMessageManager. init creates the manager and
 * takes the log service, connect stores the parameters and registers the channel, and the other
 * calls hand work to the manager or report its cached state. init must run before connect,
 * onLogout or onConfigReady, because logger and the manager are only set there. sendMsg reads the
 * wsParameter saved by connect. onConfigReady reads one remote setting into a static field that
 * every instance shares.
 */
package com.bytedance.im.ws;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.interfaces.IMCommonListener;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.ws.IMWSService;
import com.bytedance.im.core.service.ws.OnGetMsgListener;
import com.bytedance.im.core.service.ws.WSParameter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BIMWSService implements IMWSService {

    private static final String TAG = "imsdk [BIMWSService]";
    private WSParameter wsParameter;
    private WSMessageManager wsMessageManager;
    private Application application;
    private IMLogService logger;

    /**
     * Milliseconds, default 600000 (ten minutes). The field is static and mutable, so
     * onConfigReady changes it for the whole process.
     */
    public static long TrackWSStateInterval = 10 * 60 * 1000;
    /**
     * Also 600000 ms; nothing in this class changes it.
     */
    public static long DEFAULT_AUTO_REPORT_INTERVAL_MS = 10 * 60 * 1000;

    @Override
    public void init(Application application, IMAccessor accessor) {
        this.application = application;
        logger = accessor.getLogService();
        wsMessageManager = new WSMessageManager(application, accessor);
        logger.log(IMLogService.level_info, TAG, "BIMWSService success!");
    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public void connect(WSParameter wsParameter, final IMCommonCallback<Boolean> wsParamCallback) {
        this.wsParameter = wsParameter;
        logger.log(IMLogService.level_info, TAG, " connectWs wsParameter:" + wsParameter);
        // A true result means the channel was registered, not that the socket is open; the real
        // connection state arrives later through the connect-changed listener. False comes from a
        // non-positive app id or an exception during registration.
        if (wsMessageManager.connectMessageWS(application, wsParameter)) {
            logger.log(IMLogService.level_info, TAG, "realConnectWs success()");
            wsParamCallback.onSuccess(true);
        } else {
            logger.log(IMLogService.level_info, TAG, "realConnectWs failed()");
            // Every failure is reported with the same code 10000, whatever the cause.
            wsParamCallback.onFailed(10000, "unknow");
        }
    }

    @Override
    public void onLogout() {
        //这里需要进行断链处理
        wsMessageManager.logOut();
        // The reporter's bookkeeping is reset first; then the channel is unregistered and
        // released.
        wsMessageManager.disconnectMessageWS();
    }

    @Override
    public void onLogin(Application application, long uid) {

    }

    @Override
    public void sendMsg(int cmd, long seqId, String payloadEncoding, byte[] payload, Map<String, String> headers) {
        int methodId = wsParameter.getMethodId();
        int serviceId = wsParameter.getServiceId();
        // A zero service or method id counts as not configured, so the message is dropped with
        // only a log line and the caller gets no signal.
        if (methodId != 0 && serviceId != 0) {
            if (wsMessageManager != null) {
                wsMessageManager.sendMessage(cmd, seqId, payloadEncoding, payload, serviceId, methodId, headers);
            }
        } else {
            logger.log(IMLogService.level_info, TAG, "ws sendMessage failed serviceId: " + serviceId + " methodId: " + methodId);
        }
    }

    @Override
    public void setOnGetMsgListener(OnGetMsgListener onGetMsgListener) {
        if (wsMessageManager != null) {
            wsMessageManager.setOnGetMsgListener(onGetMsgListener);
        }
    }

    @Override
    public void setConnectChangedListener(IMCommonListener<Integer> connectChangedListener) {
        if (wsMessageManager != null) {
            wsMessageManager.setOnStatusChangeListener(connectChangedListener);
        }
    }

    @Override
    public int getConnectStatus() {
        if (wsMessageManager == null) {
            // Returns 1 when no manager exists. Otherwise it returns the type value of the last
            // state the channel reported.
            return 1;
        }
        return wsMessageManager.getConnectionState().getTypeValue();
    }

    @Override
    public void onConfigReady(String extras) {

        try {

            // extras must be a JSON array of objects. A string that is not an array, or an item
            // without conf_name, raises JSONException, which is caught below and ends the loop, so
            // later items are not read.
            JSONArray jsobj = new JSONArray(extras);

            for (int i = 0; i < jsobj.length(); ++i) {

                JSONObject confItemJSObj = (JSONObject) jsobj.get(i);

                String conf_name = confItemJSObj.getString("conf_name");

                if (!TextUtils.isEmpty(conf_name)) {
                    if (conf_name.equals("TrackWSStateInterval")) {
                        try {
                            // The inner catch stops a bad conf_value from ending the loop.
                            // Example: {"conf_name":"TrackWSStateInterval","conf_value":300000}
                            // sets the interval to 300000 ms (five minutes).
                            TrackWSStateInterval = confItemJSObj.getLong("conf_value");
                            logger.log(IMLogService.level_info, TAG, "onConfigReady() TrackWSStateInterval: " + TrackWSStateInterval);
                        } catch (Exception e) {
                            logger.log(IMLogService.level_error, TAG, "onConfigReady() TrackWSStateInterval failed message: " + e.getMessage());
                        }
                    }
                }
            }

        } catch (JSONException e) {
            logger.log(IMLogService.level_info, TAG, "onConfigReady JSONException e:" + e
                    + " stack: " + Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean isConnect() {
        if (wsMessageManager == null) {
            return false;
        }
        // True only when the most recent connect event reported CONNECTED.
        return wsMessageManager.isWsConnected();
    }

}
