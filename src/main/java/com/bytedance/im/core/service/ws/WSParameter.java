/*
 * Carries the settings of one WebSocket connect as plain mutable fields: a caller fills them
 * through the setters and the connecting code reads them back through the getters. Nothing is
 * checked or defaulted, so unset ints read as 0 and unset strings and the url list read as null.
 */
package com.bytedance.im.core.service.ws;

import java.util.List;

/**
 * What a WebSocket connect needs: the frontier config (app key, fpid, urls, service and method
 * ids) and who connects (app id, uid, token, device and install ids).
 */
public class WSParameter {
    private int appId;
    private String appKey;
    private int authType;
    private String deviceId;
    private int fpid;
    private String installId;
    private int methodId;
    private int serviceId;
    private String token;
    private long uid;
    /**
     * The list is stored as given, so later changes to the caller's list show through getUrls.
     */
    private List<String> urls;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getFpid() {
        return fpid;
    }

    public void setFpid(int fpid) {
        this.fpid = fpid;
    }

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public int getMethodId() {
        return methodId;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Null is accepted, and getUrls then returns null rather than an empty list.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
