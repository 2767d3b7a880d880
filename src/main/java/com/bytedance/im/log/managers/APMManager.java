/*
 * Sets up APM crash monitoring, a local VLog file logger, a cloud log uploader and an APM AppLog
 * instance under one app id, then routes log lines and user changes to them. init runs its body
 * once, guarded by isInited. When init gets no event device id, it creates an APMDIDManager that
 * receives the APM device id from AppLog's onIdLoaded and passes it to callers of
 * getApmDeviceInfo. The uploader reads the device id and user id through SDKIDynamicParams on each
 * request, so it sees later login and logOut changes. log writes to VLog only after init has
 * created iLog.
 */
package com.bytedance.im.log.managers;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.apm.applog.AppLog;
import com.apm.applog.IDataObserver;
import com.apm.applog.InitConfig;
import com.apm.insight.MonitorCrash;
import com.apm.insight.log.ILog;
import com.apm.insight.log.VLog;
import com.apm.insight.log.VLogConfig;
import com.apmplus.sdk.cloudmessage.SDKCloudManager;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.monitor.cloudmessage.config.SDKCloudInitConfig;
import com.monitor.cloudmessage.config.SDKIDynamicParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class APMManager {

    private static final String TAG = "APMManager";
    private static final String ALogAppID = "YOUR_APM_APP_ID";
    private static final String ALogToken = "YOUR_APM_TOKEN";
    private APMDIDManager apmdidManager;
    /**
     * Set only at the end of init; later init calls return at the guard.
     */
    private boolean isInited = false;
    /**
     * The did passed to init. When it is non-empty, it is the crash device id and the uploader's
     * did.
     */
    private String eventDid;
    private long curUid;
    private String curUidStr;
    private AppLog appLog;

    /**
     * Prefers the string uid. After logOut, curUidStr "" and curUid 0 give "0".
     */
    private String getCurUid() {
        if (!TextUtils.isEmpty(curUidStr)) {
            return curUidStr;
        }
        return "" + curUid;
    }

    /**
     * apmdidManager exists only if init ran with an empty did; otherwise the callback is never
     * invoked.
     */
    public void getApmDeviceInfo(IMCommonCallback<IMDeviceInfo> resultCallback) {
        Log.i(TAG, "getApmDid() " + apmdidManager);
        if (apmdidManager != null) {
            apmdidManager.getAPMDeviceInfo(resultCallback);
        }
    }

    public void init(Application application, String did, long versionCode, String versionName) {
        Log.i(TAG, "ALogService ALogManager init() eventDid: " + did + " isInited: " + isInited);
        if (isInited) {
            return;
        }
        AppLog.init(application, new InitConfig(ALogAppID, ALogToken, "channel"));

        Log.i(TAG, "ALogService ALogManager init() eventDid: " + did + " [module crash reporter]");
        this.eventDid = did;
        MonitorCrash.Config config = MonitorCrash.Config
                .sdk(ALogAppID)
                .token(ALogToken)
                .versionCode(versionCode)
                .versionName(versionName)
                .keyWords("com.bytedance.im", "com.tencent.wcdb.database")
                .soList("libwcdb.so")
                .build();
        // With no event did, the crash config gets no device id and the APM did is collected later
        // by apmdidManager. Otherwise the given did is used directly.
        if (TextUtils.isEmpty(eventDid)) {
            if (apmdidManager == null) {
                apmdidManager = new APMManager.APMDIDManager();
            }
        } else {
            config.setDeviceId(eventDid);
        }
        MonitorCrash.initSDK(application, config);
        String logDirPath = application.getFilesDir() + "/Vlog/" + ALogAppID;
        Log.i(TAG, "ALogService ALogManager init() did: " + did + " [module VLog local] path:" + logDirPath);

        Log.i(TAG, "logFilePath :" + logDirPath);
        // The 5 MB directory cap is 5,242,880 bytes, and log files expire after 14 days.
        VLogConfig cfg = (new VLogConfig.Builder(application)
                .setLogDirPath(logDirPath) //设置Log存放路径
                .setMaxDirSize(5 * 1024 * 1024) //设置本地Log的最大日志目录大小，５M
                .setSubProcessMaxDirSizeRatio(0.1f) //设置子进程的本地Log最大目录存储的比例
                .setLogFileExpDays(14) //设置本地Log文件过期的天数
                .build());

        VLog.createInstance(cfg, ALogAppID);
        // Until this assignment iLog is null, so log calls made before init are dropped.
        iLog =  VLog.getInstance(ALogAppID);

        Log.i(TAG, "ALogService ALogManager init() eventDid: " + eventDid + " [module VLog uploader]");
        SDKCloudInitConfig.Builder builder = SDKCloudInitConfig.builder();
        builder.aid(ALogAppID);
        builder.token(ALogToken);
        builder.context(application);
        builder.debugMode(false);
        builder.channel("channel");
        builder.updateVersionCode(versionName);
        builder.defaultReportDomain("https://taltalor.ap-southeast-1.volces.com");
        builder.setDynamicParams(new SDKIDynamicParams() {
            @Override
            public String getDid() {
                // Resolution order: the event did, then the APM device did, else an empty string
                // while neither is known.
                String did = "";
                if (!TextUtils.isEmpty(eventDid)) {
                    did = eventDid;
                } else if (apmdidManager != null && apmdidManager.getApmDeviceInfo() != null) {
                    did = apmdidManager.getApmDeviceInfo().getDid();
                }
                Log.i(TAG, "setDynamicParams getDid did:" + did);
                return did;
            }

            @Override
            public String getUserId() {
                // Evaluated on each call, so it follows the latest login or logOut.
                String curUid = getCurUid();
                Log.i(TAG, "setDynamicParams getUserId uid:" + curUid);
                return curUid;
            }
        });

        SDKCloudManager.getInstance().init(builder.build());

        appLog = AppLog.getInstance(ALogAppID);
        appLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                Log.i(TAG, "onIdLoaded did:" + did + " iid:" + iid);
                // Falls back to the current numeric uid; before any login this is 0, giving "0".
                if (TextUtils.isEmpty(did)) {
                    did = "" + curUid;
                }
                // Only present when init got an empty did, so with an event did the APM id is
                // ignored.
                if (apmdidManager != null) {
                    apmdidManager.updateDeviceInfo(new IMDeviceInfo(did, did));
                }
            }
            @Override
            public void onRemoteIdGet(boolean isEnable, String did, String iid, String ssid,
                                              String oldDid, String oldIid, String oldSsid) {

            }

            public void onAbVidsChange(String vids, String ext) {

            }

            public void onRemoteAbConfigGet(boolean isEnable, JSONObject ext) {

            }

            public void onRemoteConfigGet(boolean isEnable, JSONObject ext) {

            }
        });

        isInited = true;
        Log.i(TAG, "ALogExpandService init success()");
    }

    /**
     * Non-static inner class, so it shares TAG with the outer manager. It holds callbacks until
     * the APM device info arrives.
     */
    public class APMDIDManager {
        private IMDeviceInfo apmDeviceInfo;

        private List<IMCommonCallback<IMDeviceInfo>> callbackList = new ArrayList<>();

        /**
         * Stores the info first so later getAPMDeviceInfo calls answer directly, then answers and
         * removes each queued callback once.
         */
        private synchronized void updateDeviceInfo(IMDeviceInfo deviceInfo) {
            Log.i(TAG, "updateDeviceInfo() deviceInfo = " + deviceInfo);
            apmDeviceInfo = deviceInfo;

            Iterator<IMCommonCallback<IMDeviceInfo>> iterator = callbackList.iterator();
            while (iterator.hasNext()) {
                iterator.next().onSuccess(deviceInfo);
                iterator.remove();
            }
        }

        /**
         * Null callbacks are ignored rather than queued.
         */
        public synchronized void getAPMDeviceInfo(IMCommonCallback<IMDeviceInfo> resultCallback) {
            Log.i(TAG, "getAPMDid() apmDID: " + apmDeviceInfo);
            if (resultCallback != null) {
                if (apmDeviceInfo == null) {
                    callbackList.add(resultCallback);
                } else {
                    resultCallback.onSuccess(apmDeviceInfo);
                }
            }
        }

        /**
         * Not synchronized; returns null until onIdLoaded has supplied the info.
         */
        public IMDeviceInfo getApmDeviceInfo() {
            return apmDeviceInfo;
        }
    }

    private ILog iLog;

    /**
     * Levels other than the four listed IMLogService levels are dropped silently.
     */
    public void log(int level, String tag, String msg) {
        if (iLog != null) {
            if (level == IMLogService.level_info) {
                iLog.i(tag, msg);
            } else if (level == IMLogService.level_debug) {
                iLog.d(tag, msg);
            } else if (level == IMLogService.level_warn) {
                iLog.w(tag, msg);
            } else if (level == IMLogService.level_error) {
                iLog.e(tag, msg);
            }
        }
    }

    /**
     * Only resets the local fields, so the uploader's getUserId then returns "0".
     */
    public void logOut() {
        this.curUid = 0;
        this.curUidStr = "";
    }

    public void login(long uid, String uidStr) {
        Log.i(TAG, "ALogExpandService login uid: " + uid + " uidStr:" + uidStr);
        this.curUid = uid;
        this.curUidStr = uidStr;
        // Before init, appLog is null, but the stored uid is still used by later getCurUid calls.
        if (this.appLog != null) {
            this.appLog.setUserUniqueID(getCurUid());
        }
    }
}
