/*
 * Holds a group conversation's descriptive data as decoded from a core_info JSON object: IDs,
 * type, name, description, icon, notice, owner, creator, creation time and info version. Fields
 * are package-private, so classes in this package can read and write them directly, bypassing the
 * setters. For any key the payload omits, strings stay null and numbers stay 0.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

public class CoreInfo {

    /** 群ID*/
    @SerializedName("conversation_id")
    String conversationId;

    /** 会话短ID*/
    @SerializedName("conversation_short_id")
    long conversationShortId;

    /** 会话类型*/
    @SerializedName("conversation_type")
    int conversationType;

    /** 创建时间*/
    @SerializedName("create_time")
    String createTime;

    /** 创建者开发ID*/
    @SerializedName("creator_uid")
    String creatorUid;

    /** 群描述*/
    @SerializedName("desc")
    String desc;

    /** 群头像*/
    @SerializedName("icon")
    String icon;

    /** 收件箱类型 0：写扩散 1：读扩散*/
    @SerializedName("inbox_type")
    int inboxType;

    /** 会话info信息版本*/
    @SerializedName("info_version")
    long infoVersion;

    /** 群名*/
    @SerializedName("name")
    String name;

    /** 群公告*/
    @SerializedName("notice")
    String notice;

    /** 群主开发ID*/
    @SerializedName("owner")
    String owner;

    /**
     * The conversation is named twice, by this string ID and by the numeric short ID. Nothing here
     * checks that both refer to the same conversation.
     */
    public String getConversationId() {
        return conversationId;
    }

    public long getConversationShortId() {
        return conversationShortId;
    }

    public int getConversationType() {
        return conversationType;
    }

    /**
     * Creation time is kept as the raw string from the payload; nothing here parses it or checks
     * its format.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returned as the raw int, so a value other than 0 or 1 passes through unchanged.
     */
    public int getInboxType() {
        return inboxType;
    }

    /**
     * Returned as sent; nothing here compares it with an earlier version.
     */
    public long getInfoVersion() {
        return infoVersion;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getOwner() {
        return owner;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationShortId(long conversationShortId) {
        this.conversationShortId = conversationShortId;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInboxType(int inboxType) {
        this.inboxType = inboxType;
    }

    public void setInfoVersion(long infoVersion) {
        this.infoVersion = infoVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
