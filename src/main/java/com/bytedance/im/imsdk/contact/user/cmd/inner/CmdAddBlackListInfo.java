/*
 * Holds one add-to-blacklist command that Gson reads from JSON: the acting user (from_user_id),
 * the time (black_time) and the list of blocked users, each a CmdBlackUserInfo.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmdAddBlackListInfo {

    @SerializedName("black_time")
    private long blackTime;

    @SerializedName("from_user_id")
    private long fromUid;

    /**
     * Null when the JSON has no to_user_info key. The getter returns this same list, not a copy.
     */
    @SerializedName("to_user_info")
    private List<CmdBlackUserInfo> toUserInfo;

    public long getBlackTime() {
        return blackTime;
    }

    public long getFromUid() {
        return fromUid;
    }

    public List<CmdBlackUserInfo> getToUserInfo() {
        return toUserInfo;
    }

    public void setBlackTime(long blackTime) {
        this.blackTime = blackTime;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUserInfo(List<CmdBlackUserInfo> toUserInfo) {
        this.toUserInfo = toUserInfo;
    }
}
