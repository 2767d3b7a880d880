/*
 * Mutable holder of app, environment and user settings, filled through setters and read back
 * through getters by each service that receives it at init. No setter checks or derives anything,
 * so a getter returns what was last stored. A field never set keeps the Java default of 0, false
 * or null, except uid, which starts at -1.
 */
package com.bytedance.im.core.service;

import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.log.IMLogService;

/**
 * What BIMClient knows about the app and the user, handed to every service at init.
 */
public class IMAccessor {
    private int appId;
    private int env;
    private String swimLane;
    /**
     * volatile, so a uid written on one thread is seen by reads on other threads without a lock;
     * it holds -1 until setUid is first called.
     */
    private volatile long uid = -1;
    /**
     * Also volatile, but it is set apart from uid, so between the two setter calls a reader can
     * see a new uid beside the old uidStr.
     */
    private volatile String uidStr;
    private long versionCode;
    private String versionName;
    private boolean background;
    private boolean enableALog;
    private boolean enableApm;
    private int uploadFailMaxTimeOut;
    private boolean uploadHttps;
    /**
     * The environment and log services travel here, so a service that gets this accessor can reach
     * both through it.
     */
    private IMEnvService envService;
    private IMLogService logService;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public String getSwimLane() {
        return swimLane;
    }

    public void setSwimLane(String swimLane) {
        this.swimLane = swimLane;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUidStr() {
        return uidStr;
    }

    public void setUidStr(String uidStr) {
        this.uidStr = uidStr;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isEnableALog() {
        return enableALog;
    }

    public void setEnableALog(boolean enableALog) {
        this.enableALog = enableALog;
    }

    public boolean isEnableApm() {
        return enableApm;
    }

    public void setEnableApm(boolean enableApm) {
        this.enableApm = enableApm;
    }

    public void setUploadFailMaxTimeOut(int uploadFailMaxTimeOut) {
        this.uploadFailMaxTimeOut = uploadFailMaxTimeOut;
    }

    public void setUploadHttps(boolean uploadHttps) {
        this.uploadHttps = uploadHttps;
    }

    public IMEnvService getEnvService() {
        return envService;
    }

    public void setEnvService(IMEnvService envService) {
        this.envService = envService;
    }

    public IMLogService getLogService() {
        return logService;
    }

    public void setLogService(IMLogService logService) {
        this.logService = logService;
    }
}
