/*
 * Holds a friend-deletion command that Gson decodes: when the deletion happened and which user
 * removed which.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

public class CmdFriendDeleteInfo {

    /**
     * 删除好友时间
     */
    @SerializedName("delete_time")
    long deleteTime;

    /**
     * 删除方用户 Id
     */
    @SerializedName("from_user_id")
    long fromUserId;

    /**
     * The other side of the deletion. It is zero when to_user_id is absent.
     */
    @SerializedName("to_user_id")
    long toUserId;

    public long getDeleteTime() {
        return deleteTime;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
}
