/*
 * Describes one group member as decoded from JSON: numeric and string IDs, avatar, alias, role,
 * mute state and times, and a list of mark strings. The join, leave, admin, block and batch-update
 * event types each hold lists of it. Fields are package-private and keep Gson defaults, null or 0,
 * for absent keys.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberInfo {

    /** 成员的开发Id*/
    @SerializedName("user_id_str")
    String userIdStr;

    /** 用户头像Url*/
    @SerializedName("avatar_url")
    String avatarUrl;

    /** 0-表示没有禁言权限 1-表示有发言权限*/
    @SerializedName("blocked")
    int blocked;

    /** 用户id*/
    @SerializedName("user_id")
    long userId;

    /** 别名*/
    @SerializedName("alias")
    String alias;

    /** 解除禁言的时间戳*/
    @SerializedName("block_time")
    long blockTime;

    /** 用户马甲列表*/
    @SerializedName("marks")
    List<String> marks;

    /** 用户角色 1：管理员 2：群主 3：黑名单 5：群成员*/
    @SerializedName("role")
    int role;

    @SerializedName("left_block_time")
    long leftBlockTime;

    public String getAlias() {
        return alias;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getBlockTime() {
        return blockTime;
    }

    /**
     * Raw int from the blocked key; nothing here maps it to a boolean or checks its range.
     */
    public int getBlocked() {
        return blocked;
    }

    public long getLeftBlockTime() {
        return leftBlockTime;
    }


    public List<String> getMarks() {
        return marks;
    }

    /**
     * Raw int with no enum mapping, so role values outside the listed ones pass through unchanged.
     */
    public int getRole() {
        return role;
    }

    /**
     * The numeric and string IDs are separate fields; nothing here checks that they match.
     */
    public long getUserId() {
        return userId;
    }

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBlockTime(long blockTime) {
        this.blockTime = blockTime;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public void setLeftBlockTime(long leftBlockTime) {
        this.leftBlockTime = leftBlockTime;
    }

    public void setMarks(List<String> marks) {
        this.marks = marks;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }
}
