/*
 * Fallback log service that forwards SDK log lines to Android's Log at the matching level. It uses
 * the current user's UID, as text, for both the device ID and the device info. init must run
 * before getDid or getDeviceInfo, because both read the accessor stored there; the other lifecycle
 * and event hooks do nothing.
 */
package com.bytedance.im.core.defaultin;

import android.app.Application;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;

import org.json.JSONObject;

public class BIMDefaultLogService extends IMLogService {

    private IMAccessor imAccessor;

    @Override
    public void init(Application application, IMAccessor accessor) {
        this.imAccessor = accessor;
    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public void onLogin(Application app, long uid) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onConfigReady(String str) {

    }

    @Override
    public void getDid(IMCommonCallback<String> callback) {
        callback.onSuccess(String.valueOf(imAccessor.getUid()));
    }

    @Override
    public void log(int level, String tag, String content) {
        // Levels other than info, debug, warn and error are dropped without output.
        if (level == IMLogService.level_info) {
            Log.i(tag, content);
        } else if (level == IMLogService.level_debug) {
            Log.d(tag, content);
        } else if (level == IMLogService.level_warn) {
            Log.w(tag, content);
        } else if (level == IMLogService.level_error) {
            Log.e(tag, content);
        }
    }

    @Override
    public void onEvent(String event, JSONObject object) {

    }

    @Override
    public void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        String userUid = String.valueOf(imAccessor.getUid());
        // The same UID string fills both IMDeviceInfo constructor arguments.
        callback.onSuccess(new IMDeviceInfo(userUid, userUid));
    }
}
