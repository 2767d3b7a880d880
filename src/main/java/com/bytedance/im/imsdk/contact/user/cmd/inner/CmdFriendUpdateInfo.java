/*
 * Holds a friend-update command that Gson decodes: a new alias and ext map, the two user ids and
 * the update time. The getters return fields as stored, with no null fallbacks.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CmdFriendUpdateInfo {

    /**
     * Null when alias is absent from the JSON, so a missing key and an empty alias stay different
     * values here.
     */
    @SerializedName("alias")
    private String alias;

    /**
     * Returned as stored, so it is null when ext is absent.
     */
    @SerializedName("ext")
    private Map<String, String> ext;

    @SerializedName("from_user_id")
    private long fromUid;

    @SerializedName("to_user_id")
    private long toUid;

    /**
     * 更新时间
     */
    @SerializedName("update_time")
    private long updateTime;

    public String getAlias() {
        return alias;
    }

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

    public void setAlias(String alias) {
        this.alias = alias;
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
