/*
 * Sends device-info lookups, analytics events and log lines to an AppLog event manager, an APM
 * manager, or neither. The choice depends on two flags read from the accessor at login. init must
 * run before onLogin, because onLogin reads imAccessor and both managers that init creates.
 * onLogin logs the enabled managers in and starts them, the APM manager only after the event
 * manager reports a device id when both are on. When both are off, the uid stands in as device and
 * install id. Lookups made before any uid is known are held in a list and answered at the end of
 * onLogin.
 */
package com.bytedance.im.log;

import android.app.Application;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.log.managers.ALogEventManager;
import com.bytedance.im.log.managers.APMManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class OnlineLogService extends IMLogService {
    private static final String TAG = "OnlineLogService";

    private ALogEventManager appLogEventManager;
    private APMManager apmManager;

    private boolean isEnableAppLog;
    private boolean isEnableAPM;

    private Application application;
    private IMAccessor imAccessor;
    private long curUid;


    /**
     * Holds device-info callbacks that asked while both managers were off and no positive uid was
     * known. onLogin drains it.
     */
    private List<IMCommonCallback<IMDeviceInfo>> disAbleAllCallbackList = new ArrayList<>();

    public OnlineLogService() {
        Log.i(TAG, "OnlineLogService()");
    }

    @Override
    public void getDeviceInfo(final IMCommonCallback<IMDeviceInfo> callback) {
        Log.i(TAG, "ALogService" + " getDid()");
        // The event manager takes priority over APM. Both flags stay false until onLogin, so every
        // call before login falls through to the final branch.
        if (isEnableAppLog) {
            if (appLogEventManager == null) {
                Log.i(TAG, "ALogService" + " appLogEventManager need init! " + Log.getStackTraceString(new Throwable()));
                // When the manager is missing the callback gets no reply at all, neither success
                // nor failure.
                return;
            }
            appLogEventManager.getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
                @Override
                public void onSuccess(IMDeviceInfo iMDeviceInfo) {
                    Log.i(TAG, "ALogService"+" getDeviceInfo() from [event] success deviceInfo: " + iMDeviceInfo);
                    if (callback != null) {
                        callback.onSuccess(iMDeviceInfo);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    Log.i(TAG, "ALogService"+" getDeviceInfo() from [event] failed code: " + code + " msg: " + msg);
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }
            });
        } else if (isEnableAPM) {
            if (apmManager == null) {
                Log.i(TAG, "ALogService" + " aLogManager need init! ");
                return;
            }
            apmManager.getApmDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
                @Override
                public void onSuccess(IMDeviceInfo iMDeviceInfo) {
                    Log.i(TAG, "ALogService"+" deviceInfo() from [log] success deviceInfo: " + iMDeviceInfo);
                    if (callback != null) {
                        callback.onSuccess(iMDeviceInfo);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    Log.i(TAG, "ALogService"+" deviceInfo() failed code: " + code + " msg:" + msg);
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }
            });
        } else {
            if (callback != null) {
                // For example, after login with uid 42 the caller gets IMDeviceInfo("42", "42").
                // With uid 0 or no login yet the callback is queued instead.
                if (curUid > 0) {
                    callback.onSuccess(new IMDeviceInfo("" + curUid, "" + curUid));
                } else {
                    disAbleAllCallbackList.add(callback);
                }
            }
            Log.i(TAG, "ALogService" + " getDid() null " + Log.getStackTraceString(new Throwable()));
        }
    }

    @Override
    public void getDid(final IMCommonCallback<String> callback) {
        getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
            @Override
            public void onSuccess(IMDeviceInfo iMDeviceInfo) {
                if (callback != null) {
                    callback.onSuccess(iMDeviceInfo.getDid());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    public long getUid() {
        return curUid;
    }


    @Override
    public void init(Application application, IMAccessor accessor) {
        Log.i(TAG, "ALogService"+" init accessor:" + accessor);
        imAccessor = accessor;
        this.application = application;

        appLogEventManager = new ALogEventManager();
        apmManager = new APMManager();
    }

    @Override
    public void unInit(Application application) {
    }

    @Override
    public void log(int logType, String tag, String msg) {
        // Log lines are dropped unless APM was enabled at the last login, including every line
        // sent before any login.
        if (isEnableAPM && apmManager != null) {
            apmManager.log(logType, tag, msg);
        }
    }

    @Override
    public void onConfigReady(String configJson) {
    }


    @Override
    public void onEvent(String type, JSONObject params) {
        // Events are sent only when AppLog was enabled at login. Otherwise they are discarded
        // without an error.
        if (isEnableAppLog) {
            if (appLogEventManager != null) {
                appLogEventManager.onEvent(type, params);
            }
        }
    }

    @Override
    public void onLogin(Application application, final long uid) {
        Log.i(TAG, "ALogService"+" onLogin() init uid:" + uid);
        curUid = uid;
        // The flags are read again on every login, so a later login can switch the routing.
        isEnableAPM = imAccessor.isEnableApm();
        isEnableAppLog = imAccessor.isEnableALog();

        if (isEnableAppLog) {
            appLogEventManager.login(uid, imAccessor.getUidStr());
            // APM start is deferred into the did-ready listener so that APM is initialised with
            // the device id that AppLog reports. In the APM-only branch below it gets an empty did
            // instead.
            appLogEventManager.init(application, imAccessor, new ALogEventManager.OnDidReadyListener() {
                @Override
                public void onReady(String did, String iid) {
                    if (isEnableAPM) {
                        apmManager.login(uid, imAccessor.getUidStr());
                        apmManager.init(application, did, imAccessor.getVersionCode(), imAccessor.getVersionName());
                        Log.i(TAG, "ALogService"+" init [event] + [log]");
                    } else {
                        Log.i(TAG, "ALogService"+" init [event]");
                    }
                }
            });
        } else if (isEnableAPM) {
            apmManager.login(uid, imAccessor.getUidStr());
            apmManager.init(application, "", imAccessor.getVersionCode(), imAccessor.getVersionName());
            Log.i(TAG, "ALogService"+" init [log]");
        } else {
            Log.i(TAG, "ALogService"+" init [nothing]");
        }


        // Queued callbacks are answered with the uid just passed in, whatever the flags now say.
        // The iterator's remove empties the list while walking it.
        if (disAbleAllCallbackList != null && !disAbleAllCallbackList.isEmpty()) {
            for (Iterator<IMCommonCallback<IMDeviceInfo>> it = disAbleAllCallbackList.iterator(); it.hasNext(); ) {
                IMCommonCallback<IMDeviceInfo> callback = it.next();
                callback.onSuccess(new IMDeviceInfo("" + uid, "" + uid));
                it.remove();
            }
        }
        Log.i(TAG, "ALogService"+" onLogin() init  end");
    }

    @Override
    public void onLogout() {
        // Only the managers are logged out. The flags and curUid keep their values, so with both
        // managers off a later getDeviceInfo still answers with the previous uid.
        if (appLogEventManager != null) {
            appLogEventManager.logOut();
        }
        if (apmManager != null) {
            apmManager.logOut();
        }
    }
}
