/*
 * Wraps an AppLog instance that reports events under the IM user and provides a device info once
 * AppLog has loaded its device id. init configures and starts the instance and registers an
 * observer whose onIdLoaded builds deviceInfo, drains the callbacks queued by getDeviceInfo
 * through updateDid, and notifies the ready listener one time. login, logOut and onEvent forward
 * to the instance and do nothing until init has created it. getDeviceInfo and updateDid lock the
 * manager, so a callback is either answered at once or queued and answered in the next drain.
 */
package com.bytedance.im.log.managers;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ALogEventManager {
    private static final String TAG = "AppLogEventManager";
    private static final String EVENT_APP_ID = "YOUR_EVENT_APP_ID";
    private IAppLogInstance appLogInstance;
    /**
     * Callbacks waiting for device info; getDeviceInfo fills it while deviceInfo is null and
     * updateDid empties it.
     */
    private List<IMCommonCallback<IMDeviceInfo>> callbackList = new ArrayList<>();
    private IMDeviceInfo deviceInfo;
    private IMAccessor imAccessor;
    /**
     * Set to null after its first onReady call, so the listener fires at most once even if
     * onIdLoaded runs again.
     */
    private OnDidReadyListener onDidReadyListener;

    /**
     * Answers at once when device info is loaded; otherwise the callback waits until onIdLoaded
     * builds deviceInfo and calls updateDid.
     */
    public synchronized void getDeviceInfo(IMCommonCallback<IMDeviceInfo> resultCallback) {
        Log.i(TAG, "getDeviceInfo() deviceInfo: " + deviceInfo);
        if (deviceInfo == null) {
            callbackList.add(resultCallback);
        } else {
            resultCallback.onSuccess(deviceInfo);
        }
    }

    public void init(Application application, IMAccessor imAccessor, OnDidReadyListener readyListener) {
        Log.i(TAG, "ALogService AppLogEventManager initWithStatic " + imAccessor.getUid());
        this.imAccessor = imAccessor;
        this.onDidReadyListener = readyListener;

        appLogInstance = AppLog.newInstance();
        InitConfig config = new InitConfig(EVENT_APP_ID, "channel");
        // Auto start is off, so reporting begins only at start() at the end of init, after the
        // user ids have been set.
        config.setAutoStart(false);
        config.setAutoTrackEnabled(false);
        config.setHandleLifeCycle(false);
        appLogInstance.setEncryptAndCompress(true);
        appLogInstance.init(application, config);

        appLogInstance.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(@NonNull String did, @NonNull String iid, @NonNull String ssid) {
                Log.i(TAG, "onIdLoaded() did: " + did + " iid:" + iid);
                // With an empty did, both fields fall back to the numeric uid: uid 42 gives did
                // "42" and iid "42".
                if (TextUtils.isEmpty(did)) {
                    deviceInfo = new IMDeviceInfo("" + imAccessor.getUid(), "" + imAccessor.getUid());
                } else {
                    deviceInfo = new IMDeviceInfo(did, did);
                }
                // Must follow the assignment, because updateDid reads deviceInfo and hands it to
                // every queued callback.
                updateDid();
                if (onDidReadyListener != null) {
                    onDidReadyListener.onReady(deviceInfo.getDid(), deviceInfo.getIid());
                    onDidReadyListener = null;
                }
            }

            @Override
            public void onRemoteIdGet(boolean isEnable, String did, String iid, String ssid,
                                              String oldDid, String oldIid, String oldSsid) {

            }
            @Override
            public void onRemoteAbConfigGet(boolean isEnable, JSONObject ext) {

            }
            @Override
            public void onRemoteConfigGet(boolean isEnable, JSONObject ext) {

            }
            @Override
            public void onAbVidsChange(String vids, String ext) {

            }
        });

        // The string uid wins when non-empty; otherwise the numeric uid is used as text, e.g. 42
        // becomes "42".
        String uid_str = "" + imAccessor.getUid();
        if (!TextUtils.isEmpty(imAccessor.getUidStr())) {
            uid_str = imAccessor.getUidStr();
        }
        // 永远设置唯一id
        Log.i(TAG, "ALogService init setUserUniqueID: " + uid_str + " setUserID:" + imAccessor.getUid());
        appLogInstance.setUserUniqueID(uid_str);
        appLogInstance.setUserID(imAccessor.getUid());
        appLogInstance.start();
    }

    /**
     * Does nothing before init, since appLogInstance is still null.
     */
    public void logOut() {
        if (this.appLogInstance != null) {
            this.appLogInstance.setUserUniqueID(null);
            this.appLogInstance.setUserID(0);
        }
    }

    /**
     * Uses the same rule as init: uid 7 with an empty uidStr sets unique id "7", while uidStr
     * "alice" sets "alice". In both cases the user id is 7; before init the call only logs.
     */
    public void login(long uid, String uidStr) {
        String curUid = "" + uid;
        if (!TextUtils.isEmpty(uidStr)) {
            curUid = uidStr;
        }
        Log.i(TAG, "login() uid: " + uid + " uidStr:" + uidStr + " curUid:" + curUid);
        if (this.appLogInstance != null) {
            this.appLogInstance.setUserUniqueID(curUid);
            this.appLogInstance.setUserID(uid);
        }
    }

    /**
     * Sent as a V3 event; events sent before init are dropped.
     */
    public void onEvent(String name, JSONObject params) {
        if (this.appLogInstance != null) {
            this.appLogInstance.onEventV3(name, params);
        }
    }

    /**
     * Requires deviceInfo to be set, since the log line reads it. Each queued callback gets the
     * same object and is removed after its call, so it is answered only once.
     */
    public synchronized void updateDid() {
        Log.i(TAG, "updateDid() did: " + deviceInfo.getDid() + " iid:" + deviceInfo.getIid());
        Iterator<IMCommonCallback<IMDeviceInfo>> iterator = callbackList.iterator();
        while (iterator.hasNext()) {
            iterator.next().onSuccess(deviceInfo);
            iterator.remove();
        }
    }

    /**
     * Receives did and iid, which hold the same value as built in onIdLoaded.
     */
    public interface OnDidReadyListener {
        void onReady(String did, String iid);
    }

}
