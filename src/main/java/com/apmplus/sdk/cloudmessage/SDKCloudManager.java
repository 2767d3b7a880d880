/*
 * Keeps one SDKCloud per aid in a static concurrent map; init creates the entries and getSDKCloud
 * looks them up.
 */
package com.apmplus.sdk.cloudmessage;

import android.text.TextUtils;

import com.monitor.cloudmessage.config.SDKCloudInitConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 统一管理各个产品(各应用)下sdk的实例类
 * 单例模式
 * 支持初始化通过aid多次调用，便于接入多个应用
 */
public class SDKCloudManager {

    /**
     * 使用aid做key保存不同产品的SDK
     */
    public static ConcurrentHashMap<String, SDKCloud> sdkClouds = new ConcurrentHashMap<>();

    public static SDKCloudManager getInstance() {
        return INSTANCE;
    }

    public static final SDKCloudManager INSTANCE = new SDKCloudManager();

    public void init(SDKCloudInitConfig config) {
        // A null config or an empty aid is ignored. While an entry exists, a later init with the
        // same aid leaves that entry and its config unchanged.
        if (config != null && !TextUtils.isEmpty(config.getAid())) {
            SDKCloud sdkCloud = sdkClouds.get(config.getAid());
            if (sdkCloud == null) {
                sdkClouds.put(config.getAid(), new SDKCloud(config));
            }
        }

    }


    public static SDKCloud getSDKCloud(String aid) {
        // Returns null for an empty aid or for an aid that init never stored.
        if (!TextUtils.isEmpty(aid)) {
            return sdkClouds.get(aid);
        }
        return null;
    }
}
