/*
 * A plain record of one member, read and written through accessors. Its only logic is the
 * uid-to-text helper and the copying ext setter.
 */
package com.bytedance.im.imcloud.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One participant of a conversation.
 */
public class Member {
    private String conversationId;
    private int conversationType;
    /**
     * The numeric user id; getUIdStr renders it in decimal, for example 12345 becomes "12345".
     */
    private long uid;
    private String secUid;
    private String alias;
    private String avatarUrl;
    /**
     * Read back through getGroupRole, not a getRole, while setRole writes it.
     */
    private int role;
    private long sortOrder;
    private int silent;
    private long silentTime;
    private int onLineStatus;
    /**
     * Held by reference and may be null, unlike ext.
     */
    private List<String> markTypes;
    private Map<String, String> ext = new HashMap<>();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUIdStr() {
        return String.valueOf(uid);
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGroupRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSilent() {
        return silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public long getSilentTime() {
        return silentTime;
    }

    public void setSilentTime(long silentTime) {
        this.silentTime = silentTime;
    }

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public List<String> getMarkTypes() {
        return markTypes;
    }

    public void setMarkTypes(List<String> markTypes) {
        this.markTypes = markTypes;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    /**
     * Copies the map and turns null into an empty one, so getExt never returns null. Later changes
     * to the caller's map do not reach this member; getExt returns the live copy.
     */
    public void setExt(Map<String, String> ext) {
        this.ext = ext == null ? new HashMap<>() : new HashMap<>(ext);
    }
}
