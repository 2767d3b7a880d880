// Stand-in for the cloud-message SDK (not served): one app id's settings and the common request
// parameters, keyed as the first commit's UrlConfig names them.
package com.monitor.cloudmessage.core;

import android.os.Build;
import android.text.TextUtils;

import com.monitor.cloudmessage.config.SDKCloudInitConfig;
import com.monitor.cloudmessage.config.SDKIDynamicParams;
import com.monitor.cloudmessage.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CloudInstance {
    private static final Map<String, CloudInstance> instances = new ConcurrentHashMap<>();

    public final SDKCloudInitConfig config;

    private CloudInstance(SDKCloudInitConfig config) {
        this.config = config;
    }

    public static void register(SDKCloudInitConfig config) {
        instances.put(config.getAid(), new CloudInstance(config));
    }

    public static CloudInstance getInstance(String aid) {
        return aid == null ? null : instances.get(aid);
    }

    public Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        SDKIDynamicParams dynamic = config.getDynamicParams();
        params.put(UrlConfig.aidKey, config.getAid());
        params.put(UrlConfig.deviceIdKey, dynamic == null ? "" : dynamic.getDid());
        params.put(UrlConfig.uidKey, dynamic == null ? "" : dynamic.getUserId());
        params.put(UrlConfig.devicePlatformKey, "android");
        params.put(UrlConfig.osKey, "Android");
        params.put(UrlConfig.osApiKey, String.valueOf(Build.VERSION.SDK_INT));
        params.put(UrlConfig.channelKey, config.getChannel());
        params.put(UrlConfig.updateVersionCodeKey, config.getUpdateVersionCode());
        return params;
    }

    /** One of UrlConfig's URLs, on the configured report domain where one is set. */
    public String url(String defaultUrl) {
        String domain = config.getDefaultReportDomain();
        return TextUtils.isEmpty(domain) ? defaultUrl : domain + defaultUrl.substring(UrlConfig.baseUrl.length());
    }
}
