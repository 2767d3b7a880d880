/*
 * Log service used in auto-test mode. Its init creates an AutoALogEventManager and, once that
 * manager reports a device id, creates an APMManager with that did and starts it. Device-info and
 * did requests go through the event manager's queue, events go to AppLog, and log lines go to APM.
 * Every method checks for a null manager, so calls made before init, or before the did arrives for
 * log, are dropped without reaching either manager.
 */
package com.bytedance.im.log.auto;

import android.app.Application;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.log.managers.APMManager;

import org.json.JSONObject;

public class AutoLogService extends IMLogService {
    private static final String TAG = "AutoLogService";
    private Application application;
    private IMAccessor imAccessor;

    private AutoALogEventManager autoALogEventManager;
    private APMManager apmManager;


    public AutoLogService() {
        Log.i(TAG, "AutoLogService()");
    }

    @Override
    public void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        // Before init the callback is never answered. After init it waits in the manager's queue
        // until a device id is known.
        if (autoALogEventManager != null) {
            autoALogEventManager.getDeviceInfo(callback);
        }
    }

    @Override
    public void getDid(final IMCommonCallback<String> callback) {
        if (autoALogEventManager != null) {
            // Unwraps only the did from the cached device info.
            autoALogEventManager.getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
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
    }

    @Override
    public void init(final Application application, final IMAccessor accessor) {
        super.init(application, accessor);
        Log.i(TAG, "init application:" + application + " imAccessor: " + accessor);
        this.imAccessor = accessor;
        this.application = application;

        autoALogEventManager = new AutoALogEventManager();
        // The listener fires once, so only one APMManager is created. It gets the did that AppLog
        // reported, or the uid fallback when that did is empty.
        autoALogEventManager.init(application, accessor, new AutoALogEventManager.OnDidReadyListener() {
            @Override
            public void onReady(String did, String iid) {
                apmManager = new APMManager();
                apmManager.init(application, did, accessor.getVersionCode(), accessor.getVersionName());
            }
        });
    }

    @Override
    public void log(int logType, String tag, String msg) {
        // apmManager stays null until the did is ready, so log lines sent before then are lost.
        if (apmManager != null) {
            apmManager.log(logType, tag, msg);
        }
    }

    @Override
    public void onEvent(String type, JSONObject params) {
        if (autoALogEventManager != null) {
            autoALogEventManager.onEvent(type, params);
        }
    }

    @Override
    public void onLogin(final Application application, final long uid) {
        super.onLogin(application, uid);
        if (autoALogEventManager != null) {
            // Passes the uid to AppLog and sets the fallback used when the reported did is empty.
            // APM is not told about the login here.
            autoALogEventManager.login(uid);
        }
    }

}
