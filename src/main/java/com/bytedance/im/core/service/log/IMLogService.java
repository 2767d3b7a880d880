package com.bytedance.im.core.service.log;

import android.app.Application;

import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;

import org.json.JSONObject;

/**
 * Log output, event reporting and device ids of the SDK. The levels are those of BIMLogLevel.
 */
public abstract class IMLogService implements ExpandService {
    public static final int level_debug = 3;
    public static final int level_info = 4;
    public static final int level_warn = 5;
    public static final int level_error = 6;

    /**
     * The life-cycle calls do nothing here; a log service overrides those it needs.
     */
    @Override
    public void init(Application application, IMAccessor accessor) {
    }

    @Override
    public void onLogin(Application application, long uid) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onConfigReady(String config) {
    }

    public abstract void log(int level, String tag, String content);

    public abstract void onEvent(String event, JSONObject params);

    public abstract void getDid(IMCommonCallback<String> callback);

    public abstract void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback);
}
