/*
 * Holds a friend-request command that Gson decodes: the request id, send time, ext map, index and
 * both user ids. Besides the no-argument constructor used for decoding, a one-argument constructor
 * builds an instance with only the sender set.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 好友申请命令信息
 */
public class CmdApplyInfo {

    @SerializedName("apply_id")
    private String applyId;

    /**
     * 申请发送时间
     */
    @SerializedName("apply_send_time")
    private long applyTime;

    /**
     * The JSON key is apply_ext even though the field is named ext. The annotation, not the field
     * name, decides the key, so keep it when renaming.
     */
    @SerializedName("apply_ext")
    private Map<String, String> ext;

    @SerializedName("index")
    private long index;

    @SerializedName("to_user_id")
    private long toUid;

    @SerializedName("from_user_id")
    private long fromUid;

    /**
     * Kept for Gson, which builds the object through a no-argument constructor before it fills the
     * fields.
     */
    public CmdApplyInfo() {

    }

    /**
     * 构造一个仅持有 fromUid 信息的实例
     * @param fromUid 发送方 Uid
     */
    public CmdApplyInfo(long fromUid) {
        // Every other field stays at its default: null for applyId and ext, and zero for the
        // longs.
        this.fromUid = fromUid;
    }

    public String getApplyId() {
        return applyId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getIndex() {
        return index;
    }

    public long getToUid() {
        return toUid;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }
}
