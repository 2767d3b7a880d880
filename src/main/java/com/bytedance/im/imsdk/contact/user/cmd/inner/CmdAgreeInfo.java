/*
 * Carries a friend-request acceptance command that Gson maps from JSON keys such as accept_time,
 * apply_id and the two ext maps. Every field is a plain value with a getter and setter, and only
 * getApplyExt guards against null.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友申请通过命令
 */
public class CmdAgreeInfo {

    /**
     * 好友通过时间
     */
    @SerializedName("accept_time")
    private long acceptTime;

    /**
     * 申请的扩展信息
     */
    @SerializedName("apply_ext")
    private Map<String, String> applyExt;

    /**
     * 申请 ID
     */
    @SerializedName("apply_id")
    private String applyId;

    /**
     * 好友的扩展信息
     */
    @SerializedName("friend_ext")
    private Map<String, String> friendExt;

    /**
     * 对方的 Uid
     */
    @SerializedName("from_user_id")
    private long fromUid;

    /**
     * 好友申请接受方
     */
    @SerializedName("to_user_id")
    private long toUid;

    /**
     * Zero when accept_time is absent, because Gson leaves missing primitive fields at their
     * default.
     */
    public long getAcceptTime() {
        return acceptTime;
    }

    /**
     * Falls back to a new empty map when apply_ext was absent, so callers can read it without a
     * null check. The fallback is not stored, so entries put into it are lost and the next call
     * returns another empty map.
     */
    public Map<String, String> getApplyExt() {
        return applyExt == null ? new HashMap<>() : applyExt;
    }

    public String getApplyId() {
        return applyId;
    }

    /**
     * Unlike getApplyExt, this returns null when friend_ext is missing from the JSON.
     */
    public Map<String, String> getFriendExt() {
        return friendExt;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setApplyExt(Map<String, String> applyExt) {
        this.applyExt = applyExt;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setFriendExt(Map<String, String> friendExt) {
        this.friendExt = friendExt;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }
}
