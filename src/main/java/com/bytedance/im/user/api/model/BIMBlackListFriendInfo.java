/*
 * Holds one blacklisted user as plain mutable fields: the user id, creation and modification
 * timestamps, and a string extension map.
 */
package com.bytedance.im.user.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * friend info in BIMBlackList
 */
public class BIMBlackListFriendInfo {

    private long uid;

    private long createTime;

    private long modifyTime;

    private Map<String, String> ext;

    public long getCreateTime() {
        return createTime;
    }

    public Map<String, String> getExt() {
        // A null map is replaced by a new HashMap that is stored in the field, so edits made
        // through the returned map stay on this object.
        if (ext == null){
            ext = new HashMap<>();
        }
        return ext;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public long getUid() {
        return uid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
