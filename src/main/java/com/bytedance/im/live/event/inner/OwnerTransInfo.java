/*
 * Holds an ownership-transfer event from JSON, giving the old and new owner each as a numeric ID
 * and a string ID. Nothing here checks that each pair agrees or that old and new differ.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

public class OwnerTransInfo {

    /** 群旧群主Id*/
    @SerializedName("old_owner_id")
    long oldOwnerId;

    /** 群新群主Id*/
    @SerializedName("new_owner_id")
    long newOwnerId;

    /** 群新群主开发Id*/
    @SerializedName("new_owner_id_str")
    String newOwnerIdStr;

    /** 群旧群主开发Id*/
    @SerializedName("old_owner_id_str")
    String oldOwnerIdStr;

    /**
     * Reads 0 when new_owner_id is missing, so a 0 here may only mean the key was absent.
     */
    public long getNewOwnerId() {
        return newOwnerId;
    }

    public String getNewOwnerIdStr() {
        return newOwnerIdStr;
    }

    public long getOldOwnerId() {
        return oldOwnerId;
    }

    public String getOldOwnerIdStr() {
        return oldOwnerIdStr;
    }

    public void setNewOwnerId(long newOwnerId) {
        this.newOwnerId = newOwnerId;
    }

    public void setNewOwnerIdStr(String newOwnerIdStr) {
        this.newOwnerIdStr = newOwnerIdStr;
    }

    public void setOldOwnerId(long oldOwnerId) {
        this.oldOwnerId = oldOwnerId;
    }

    public void setOldOwnerIdStr(String oldOwnerIdStr) {
        this.oldOwnerIdStr = oldOwnerIdStr;
    }
}
