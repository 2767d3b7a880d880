/*
 * Holds a command that changes a friend request's ext map, decoded by Gson. It carries the acting
 * user, the user on the other side of the request and the update time, but no apply id field.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CmdFriendApplyUpdateInfo {

    /**
     * 变更的申请扩展
     */
    @SerializedName("apply_ext")
    private Map<String, String> ext;

    /**
     * 变更人 Uid
     */
    @SerializedName("from_user_id")
    private long fromUid;

    /**
     * 这里表示变更申请的 Uid
     */
    @SerializedName("to_user_id")
    private long toUid;

    /**
     * 变更申请的时间
     */
    @SerializedName("update_time")
    private long updateTime;

    public Map<String, String> getExt() {
        return ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
