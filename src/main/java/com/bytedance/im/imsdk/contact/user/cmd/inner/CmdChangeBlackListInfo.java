/*
 * Holds a blacklist-change command that Gson decodes: an ext map, the acting user, the affected
 * users as CmdBlackUserInfo items and the update time. None of the getters here guards against
 * null.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 修改黑名单的命令信息
 */
public class CmdChangeBlackListInfo {

    /**
     * 扩展信息
     */
    @SerializedName("ext")
    private Map<String, String> ext;

    /**
     * 发送者用户 id
     */
    @SerializedName("from_user_id")
    private long fromUid;

    /**
     * Each item pairs a blocked user id with that user's own ext map. The list is null if
     * to_user_info is absent.
     */
    @SerializedName("to_user_info")
    private List<CmdBlackUserInfo> toUserInfo;

    /**
     * 修改黑名单的时间
     */
    @SerializedName("update_time")
    private long updateTime;

    /**
     * Returns null rather than an empty map when ext was absent, unlike the fallback getters in
     * CmdAgreeInfo and CmdApplyRefuseInfo.
     */
    public Map<String, String> getExt() {
        return ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    public List<CmdBlackUserInfo> getToUserInfo() {
        return toUserInfo;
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

    public void setToUserInfo(List<CmdBlackUserInfo> toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
