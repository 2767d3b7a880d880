/*
 * Mutable holder filled through setters and read through getters, with no checks. A field that was
 * never set reads as null.
 */
package com.bytedance.im.core.service.uploader;

import java.util.List;

/**
 * Object-storage credentials the server hands out for uploads.
 */
public class IMUploadTokenInfo {
    /**
     * The token, both keys, space name and service id are separate strings, and no setter checks
     * that they were set together or are non-empty.
     */
    private String token;
    private String accessKey;
    private String secretAccessKey;
    private String spaceName;
    private String serviceId;
    /**
     * Kept by reference: getHosts returns the same list that was passed to setHosts. It may be
     * null or empty, and changes the caller makes later show through.
     */
    private List<String> hosts;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }
}
