/*
 * Holds a friend-request refusal command that Gson decodes: the request id, ext map, both user ids
 * and the refuse time. Only getExt adds logic, turning a missing map into an empty one.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友申请被拒绝的命令信息
 */
public class CmdApplyRefuseInfo {

    /**
     * 申请 Id
     */
    @SerializedName("apply_id")
    private String applyId;

    /**
     * 申请的拓展字段
     */
    @SerializedName("apply_ext")
    private Map<String, String> ext;

    /**
     * 发送方 Uid
     */
    @SerializedName("from_user_id")
    private long fromUid;

    /**
     * 拒绝的时间
     */
    @SerializedName("refuse_time")
    private long refuseTime;

    /**
     * 接收方 Uid
     */
    @SerializedName("to_user_id")
    private long toUid;

    public String getApplyId() {
        return applyId;
    }

    public Map<String, String> getExt() {
        // When apply_ext was absent, this returns a fresh empty HashMap on each call without
        // storing it, so changes to the returned map are not kept. Call setExt to keep a map.
        return ext == null ? new HashMap<>() : ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    /**
     * Zero when refuse_time is missing from the JSON.
     */
    public long getRefuseTime() {
        return refuseTime;
    }

    public long getToUid() {
        return toUid;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setRefuseTime(long refuseTime) {
        this.refuseTime = refuseTime;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }
}
