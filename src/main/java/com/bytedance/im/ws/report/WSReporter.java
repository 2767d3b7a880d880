/*
 * Sends connection telemetry for the websocket: one event per connect attempt and periodic state
 * snapshots. The first reportWsConnect sets enableAutoSend and schedules autoReportRunnable on a
 * main-looper Handler. Each run reads the manager's last error and connection flag, reports them
 * through reportWsState, and schedules itself again. This makes a loop that runs every
 * TrackWSStateInterval milliseconds. reset removes pending runs but leaves enableAutoSend set, so
 * a later reportWsConnect does not restart the loop.
 */
package com.bytedance.im.ws.report;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.common.wschannel.event.ConnectionState;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.ws.BIMWSService;
import com.bytedance.im.ws.WSMessageManager;
import com.bytedance.im.ws.util.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WSReporter {

    final private static String TAG = "imsdk [WSReporter]";
    /**
     * Bound to the main looper, so the periodic report runs on the main thread whichever thread
     * scheduled it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    private IMLogService logService;
    private IMAccessor imAccessor;
    private WSMessageManager wsMessageManager;
    /**
     * Checked before each repost; while it is false, startWsStateRepeatReporter returns without
     * scheduling, so the loop ends after its current run.
     */
    public volatile boolean enableAutoSend = false;

    public WSReporter(Application application, IMAccessor imAccessor, WSMessageManager wsMessageManager) {
        this.logService = imAccessor.getLogService();
        this.application = application;
        this.imAccessor = imAccessor;
        this.wsMessageManager = wsMessageManager;
    }

    public Runnable autoReportRunnable = new Runnable() {
        @Override
        public void run() {
            WSMessageManager.WSError lastError = wsMessageManager.lastError;
            if(lastError == null) {
                // When no error has been recorded, a fresh WSError supplies its default code, url,
                // message and net error.
                lastError = new WSMessageManager.WSError();
            }
            reportWsState(wsMessageManager.isWsConnected(), lastError.code, lastError.url, lastError.errorMsg, lastError.netError);
            // Rescheduling from inside the run is what makes the report repeat.
            startWsStateRepeatReporter();
        }
    };


    /**
     * Maps the five listed states to the codes 0 to 4; any other constant falls through to 6.
     */
    private static int convertConnectEvent(ConnectionState state) {
        switch (state) {
            case CONNECTION_UNKNOWN:
                return 0;
            case CONNECTING:
                return 1;
            case CONNECT_FAILED:
                return 2;
            case CONNECT_CLOSED:
                return 3;
            case CONNECTED:
                return 4;
        }
        return 6;
    }

    private boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A null result means there is no active network, and this counts as unavailable.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
        }
        // Any exception thrown while querying, including a null system service, also gives false.
        return false;
    }

    /***
     * 埋点：imsdk_frontier_ws_connect
     */
    public void reportWsConnect(int status, String errMsg, String url, long networking, int tryCount, int isSuccess, ConnectionState connectionState, int code) {
        JSONObject params = new JSONObject();
        try {
            params.put("url", url);
            params.put("is_success", isSuccess);
            params.put("net_error", code);
            params.put("error_msg", errMsg);//错误信息
            params.put("error_code", status);//错误码
            params.put("retry_times", tryCount);//重试次数
            params.put("total_duration", networking);//总耗时
            // before_state is the numeric code for the state, not the enum name.
            params.put("before_state", convertConnectEvent(connectionState));
            params.put("is_background", imAccessor.isBackground());
            params.put("net_type", NetUtils.getNetWorkType(application));//网络类型
            params.put("is_network_available", isNetworkAvailable(application));//网络状态
            logService.onEvent("imsdk_frontier_ws_connect", params);
        } catch (JSONException e) {
            logService.log(IMLogService.level_error, TAG,
                    "reportWsConnect  failed e:" + e + " stack:" + Log.getStackTraceString(e));
        }

        //启动后台上报
        if (!enableAutoSend) {
            logService.log(IMLogService.level_info,TAG,"start report state: " + enableAutoSend);
            // The flag is set before scheduling, because startWsStateRepeatReporter refuses to
            // post while it is false.
            enableAutoSend = true;
            startWsStateRepeatReporter();
        } else {
            logService.log(IMLogService.level_info, TAG,"report state stated");
        }
    }

    /***
     * 埋点：imsdk_frontier_ws_state
     */
    public void reportWsState(boolean connected, int errorCode, String url, String errMsg, int code) {
        logService.log(IMLogService.level_info,TAG,"reportWsState");
        // The encoding is inverted: connected is sent as 0 and disconnected as 1.
        int state = connected ? 0 : 1;
        try {
            JSONObject params = new JSONObject();
            params.put("url", url);
            params.put("error_msg", errMsg);//错误信息
            params.put("net_error", code);
            params.put("is_connected", state);
            params.put("error_code", errorCode);//错误码
            params.put("is_background", imAccessor.isBackground());

            params.put("net_type", NetUtils.getNetWorkType(application));//网络类型
            params.put("is_network_available", isNetworkAvailable(application));//网络状态
            logService.onEvent("imsdk_frontier_ws_state", params);
        } catch (Exception e) {
            logService.log(IMLogService.level_error,TAG,"reportWsState failed e:" + e + " stack:" + Log.getStackTraceString(e));
        }
    }

    public void reset() {
        if (handler != null) {
            handler.removeCallbacks(autoReportRunnable);
        }
    }

    public void startWsStateRepeatReporter() {
        logService.log(IMLogService.level_info,TAG,"report TrackWSStateInterval : " + BIMWSService.TrackWSStateInterval);
        if (!enableAutoSend) {
            logService.log(IMLogService.level_info,TAG,"not enable");
            return;
        }

        // Any interval below 15000 ms, for example 5000, is replaced by the default. The default
        // is written back to the shared static field, so later calls see it too.
        if (BIMWSService.TrackWSStateInterval < 15 * 1000) {
            logService.log(IMLogService.level_info,TAG,"interval change to default: " + BIMWSService.DEFAULT_AUTO_REPORT_INTERVAL_MS);
            BIMWSService.TrackWSStateInterval = BIMWSService.DEFAULT_AUTO_REPORT_INTERVAL_MS;
        }

        try {
            // Handler accepts repeated posts of the same Runnable, so an extra call while a run is
            // pending queues a second one; removeCallbacks in reset clears all of them.
            handler.postDelayed(autoReportRunnable, BIMWSService.TrackWSStateInterval);
        } catch (Exception e) {
            logService.log(IMLogService.level_info,TAG, "" + e.getMessage());
        }
    }
}
