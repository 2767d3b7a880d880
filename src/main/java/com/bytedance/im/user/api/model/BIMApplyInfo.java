/*
 * Holds a user id together with a string-to-string extension map.
 */
package com.bytedance.im.user.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Apply info of BIMUser
 */
public class BIMApplyInfo {

    private long uid;

    private Map<String, String> ext;

    public Map<String, String> getExt() {
        // If the map is null, each call returns a new empty HashMap that is not stored, so writes
        // to it are lost.
        return ext == null ? new HashMap<>(): ext;
    }

    public long getUid() {
        return uid;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
