/*
 * Holds a blacklist-removal command that Gson decodes, naming one acting user and a batch of
 * removed user ids.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 删除黑名单的命令信息
 */
public class CmdDeleteBlackListInfo {

    /**
     * 删除黑名单的时间戳
     */
    @SerializedName("update_time")
    private long deleteTime;


    /**
     * 发送者Uid
     */
    @SerializedName("from_user_id")
    private long fromUid;

    /**
     * 批量接收者 Uid
     */
    @SerializedName("to_user_id")
    private List<Long> toUid;

    public long getDeleteTime() {
        return deleteTime;
    }

    public long getFromUid() {
        return fromUid;
    }

    public List<Long> getToUid() {
        return toUid;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(List<Long> toUid) {
        this.toUid = toUid;
    }
}
