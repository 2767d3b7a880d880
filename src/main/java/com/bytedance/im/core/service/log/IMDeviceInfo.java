package com.bytedance.im.core.service.log;

/**
 * Device and install ids as the log service knows them.
 */
public class IMDeviceInfo {
    private final String did;
    private final String iid;

    public IMDeviceInfo(String did, String iid) {
        this.did = did;
        this.iid = iid;
    }

    public String getDid() {
        return did;
    }

    public String getIid() {
        return iid;
    }

    @Override
    public String toString() {
        return "IMDeviceInfo{did=" + did + ", iid=" + iid + "}";
    }
}
