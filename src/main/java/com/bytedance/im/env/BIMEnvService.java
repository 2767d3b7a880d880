package com.bytedance.im.env;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.ws.WSParameter;

import java.util.HashMap;
import java.util.Map;

/**
 * Environment holder for the IM SDK: keeps the env code and swimLane value taken from the
 * accessor, and turns them into a request host and extra headers.
 */
public class BIMEnvService extends IMEnvService {

    public static int CUR_ENV_DEFAULT;

    private static final String HTTP_HOST = "https://im-api.example/";
    private static final String HTTP_HOST_i18n = "https://im-api-intl.example/";
    private static final String HTTP_HOST_BOE = "https://im-api-test.example/";
    private static final String HTTP_HOST_BOE_i18n = "";

    /**
     * The system property that points the SDK at a replacement IM server on this machine instead
     * of the env's host, for example "http://127.0.0.1:8080/" (the start command and the tests set it).
     */
    public static final String HOST_PROPERTY = "im.http.host";

    public static final String X_TT_ENV = "x-tt-env";
    public static final String X_USE_PPE = "x-use-ppe";

    private static final String TAG = "imsdk [BIMDebugService]";

    public static final int ENV_RELEASE = 0;
    public static final int ENV_PPE = 2;
    public static final int ENV_BOE = 3;
    public static final int ENV_BOEi18n = 4;
    public static final int ENV_i18n = 5;
    public static final int ENV_PPEi18n = 6;

    /**
     * Copies the static default when the instance is created, so later changes to CUR_ENV_DEFAULT
     * only reach this field through unInit.
     */
    private int env = CUR_ENV_DEFAULT;
    private String swimLane = "";

    private IMLogService logger;

    @Override
    public void init(Application application, IMAccessor accessor) {
        logger = accessor.getLogService();
        env = accessor.getEnv();
        swimLane = accessor.getSwimLane();

        logger.log(IMLogService.level_info, TAG, "init setEnv env:" + env + " swimLean:" + swimLane);
    }

    @Override
    public void onConfigReady(String s) {
        //empty implements
    }

    @Override
    public void onLogin(Application application, long uid) {
        //empty implements
    }

    @Override
    public void onLogout() {
        //empty implements
    }

    @Override
    public void unInit(Application application) {
        // Puts back the default env and an empty swimLane so the values from the last init do not
        // carry into the next one.
        env = CUR_ENV_DEFAULT;
        swimLane = "";
    }

    @Override
    public int getEnv() {
        return env;
    }

    @Override
    public Map<String, String> getHeaderMap() {
        Map<String, String> map = new HashMap<>();
        // Only the two PPE codes add headers. Every other env gets an empty map, never null.
        // swimLane is sent as it is, even when empty.
        if (env == ENV_PPE || env == ENV_PPEi18n) {
            map.put(X_USE_PPE, "1");
            map.put(X_TT_ENV, swimLane);
        }

        return map;
    }

    @Override
    public WSParameter getWSParameter() {
        return null;
    }

    @Override
    public String getHost() {
        String host;

        // ENV_i18n and ENV_PPEi18n share the intl host. ENV_RELEASE, ENV_PPE and any unlisted code
        // fall through to HTTP_HOST.
        if (env == ENV_BOE) {
            host = HTTP_HOST_BOE;
        } else if (env == ENV_BOEi18n) {
            host = HTTP_HOST_BOE_i18n;
        } else if (env == ENV_i18n || env == ENV_PPEi18n) {
            host = HTTP_HOST_i18n;
        } else {
            host = HTTP_HOST;
        }
        String localHost = System.getProperty(HOST_PROPERTY);
        if (!TextUtils.isEmpty(localHost)) {
            host = localHost;
        }

        Log.i(TAG, "getHost() host:" + host);

        return host;
    }

}
