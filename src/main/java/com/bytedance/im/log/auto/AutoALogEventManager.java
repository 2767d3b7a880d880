/*
 * Starts the AppLog SDK, waits for it to report a device id, and caches that id as an
 * IMDeviceInfo. getDeviceInfo queues callers until the cache is filled. The onIdLoaded observer
 * fills the cache, and updateDid then answers the queue. The did-ready listener passed to init
 * fires once, on the first id load. Events and the user id are passed straight to AppLog.
 */
package com.bytedance.im.log.auto;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.UriConfig;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class AutoALogEventManager {
    private static final String TAG = "AutoALogEventManager";

    private static final String EVENT_APP_ID = "YOUR_APPLOG_APP_ID";

    private IMAccessor imAccessor;
    private OnDidReadyListener onDidReadyListener;

    private List<IMCommonCallback<IMDeviceInfo>> callbackList = new ArrayList<>();

    /**
     * Used as the device id whenever AppLog reports an empty did. It stays 1234 until login is
     * called.
     */
    private long curUid = 1234;
    private IMDeviceInfo deviceInfo;

    // 获取did 事件埋点
    public synchronized void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        Log.i(TAG, "getDeviceInfo() deviceInfo: " + deviceInfo);

        // 保存queue
        if (deviceInfo == null) {
            callbackList.add(callback);
        } else {
            callback.onSuccess(deviceInfo);
        }
    }

    public void init(Application application, final IMAccessor accessor, OnDidReadyListener onDidReadyListener) {
        Log.i(TAG, "ALogService init");
        imAccessor = accessor;
        this.onDidReadyListener = onDidReadyListener;

        InitConfig config = new InitConfig(EVENT_APP_ID, "channel");
        config.setUriConfig(UriConfig.createByDomain("https://gator.volces.com", null));

        // Automatic start, auto-tracking and lifecycle handling are turned off. Collection
        // therefore begins only with the explicit AppLog.start() at the end of init.
        config.setAutoStart(false);
        config.setAutoTrackEnabled(false);
        config.setHandleLifeCycle(false);

        AppLog.setEncryptAndCompress(true);

        AppLog.init(application, config);

        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(@NonNull final String did, @NonNull final String iid, @NonNull String ssid) {
                // did为空时用uid代替
                if (TextUtils.isEmpty(did)) {
                    deviceInfo = new IMDeviceInfo(""+curUid, ""+curUid);
                } else {
                    deviceInfo = new IMDeviceInfo(did, did);
                }
                updateDid();
                if (AutoALogEventManager.this.onDidReadyListener != null) {
                    AutoALogEventManager.this.onDidReadyListener.onReady(deviceInfo.getDid(), deviceInfo.getIid());
                    // Clearing the listener makes it fire only once. Later id loads still refresh
                    // deviceInfo and drain the queue.
                    AutoALogEventManager.this.onDidReadyListener = null;
                }
            }

            @Override
            public void onRemoteConfigGet(boolean isFirst, JSONObject config) {
            }

            @Override
            public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {

            }

            @Override
            public void onAbVidsChange(String vids, String ab_sdk_version) {
            }

            @Override
            public void onRemoteIdGet(boolean b, String s, String s1, String s2, String s3, String s4, String s5) {

            }
        });
        AppLog.start();
    }

    public void login(long uid) {
        // curUid matters only if ids load after this call, because it feeds the empty-did
        // fallback.
        curUid = uid;
        AppLog.setUserUniqueID(""+uid);
        AppLog.setUserID(uid);
    }

    public void logOut() {
        // Only the unique id is cleared. The numeric user id and curUid keep their last values.
        AppLog.setUserUniqueID(null);
    }

    // 字符串事件 埋点
    public void onEvent(String eventType, JSONObject params) {
        AppLog.onEventV3(eventType, params);
    }


    public synchronized void updateDid() {
        // deviceInfo must be non-null here. Its only caller assigns it just before calling.
        Log.i(TAG, "updateDid() did: " + deviceInfo.getDid() + " iid:" + deviceInfo.getIid());

        // 通知排队等待did的回调
        for (Iterator<IMCommonCallback<IMDeviceInfo>> it = callbackList.iterator(); it.hasNext(); ) {
            IMCommonCallback<IMDeviceInfo> callback = it.next();
            callback.onSuccess(deviceInfo);
            it.remove();
        }
    }

    public interface OnDidReadyListener {
        void onReady(String did, String iid);
    }
}
