/*
 * Wraps one inner log service, picked once in the constructor, and forwards each call to it. With
 * the isAutoTest flag left at false the constructor picks OnlineLogService, and the AutoLogService
 * path is taken only when that flag is true. The one method that changes data on the way through
 * is onEvent: it stamps SDK identification fields into the caller's params before handing them on.
 * The accessor given to init is also kept here, because onEvent reads the version and app id from
 * it.
 */
package com.bytedance.im.log;

import android.app.Application;
import android.os.Debug;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.log.auto.AutoLogService;

import org.json.JSONException;
import org.json.JSONObject;

public class BIMLogServiceGlobal extends IMLogService {
    private static final String TAG = "ALogExpandServiceGlobal";
    private IMAccessor imAccessor;
    private IMLogService innerLogService;
    private boolean isAutoTest = false;

    public BIMLogServiceGlobal() {
        // The flag is read in the constructor body, after its field initializer has run, so the
        // choice is fixed for the life of this object.
        Log.i(TAG, "BIMLogService isAutoTest: " + isAutoTest);
        if (isAutoTest) {
            innerLogService = new AutoLogService();
        } else {
            innerLogService = new OnlineLogService();
        }
    }

    @Override
    public void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        Log.i(TAG, "ALogService getDid() ");
        innerLogService.getDeviceInfo(callback);
    }

    @Override
    public void getDid(IMCommonCallback<String> callback) {
        innerLogService.getDid(callback);
    }

    @Override
    public void init(Application application, IMAccessor accessor) {
        Log.i(TAG, "ALogService init accessor:" + accessor);
        // The inner service is initialised first and the accessor is stored after. Until init
        // runs, imAccessor is null and onEvent leaves out the version and app id fields.
        innerLogService.init(application, accessor);
        imAccessor = accessor;
    }

    @Override
    public void log(int logType, String tag, String msg) {
        innerLogService.log(logType, tag, msg);
    }

    @Override
    public void onConfigReady(String configJson) {
        innerLogService.onConfigReady(configJson);
    }

    @Override
    public void onEvent(String type, JSONObject params) {
        try {
            // 为每个事件添加im_开头的SDK标识字段
            params.put("im_params_for_special", "imsdk");
            params.put("im_sdk_type", "Android");
            // Before init the accessor is null, so the event still goes out, only without
            // im_sdk_version and im_appid.
            if (imAccessor != null) {
                params.put("im_sdk_version", imAccessor.getVersionName());
            }
            if (imAccessor != null) {
                params.put("im_appid", imAccessor.getAppId());

            }
            // Sends 1 while a debugger is attached and 0 otherwise, so events from debugging
            // sessions can be told apart.
            params.put("im_debug", Debug.isDebuggerConnected() ? 1 : 0);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG, "onEvent() e: " + Log.getStackTraceString(e));
        }
        innerLogService.onEvent(type, params);
    }

    @Override
    public void onLogin(Application application, long uid) {
        Log.i(TAG, "ALogService onLogin() init uid:" + uid);
        innerLogService.onLogin(application, uid);
    }

    @Override
    public void onLogout() {
        innerLogService.onLogout();
    }

    /**
     * Empty body: the inner service's unInit is never called from here.
     */
    @Override
    public void unInit(Application application) {
    }
}
