/*
 * Holds a device id and an install id that are set only in the constructor. SerializedName fixes
 * their JSON keys as deviceId and installId, and toString prints both values in quotes.
 */
package com.bytedance.im.core.service.config;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("installId")
    private String installId;

    public DeviceInfo(String deviceId, String installId) {
        this.deviceId = deviceId;
        this.installId = installId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInstallId() {
        return installId;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" + "deviceId='" + deviceId + '\'' + ", installId='" + installId + '\'' + '}';
    }
}
