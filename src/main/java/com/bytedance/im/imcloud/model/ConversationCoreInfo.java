/*
 * Stores each value as given with no validation; only setExt copies its argument.
 */
package com.bytedance.im.imcloud.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A conversation's shared profile: name, icon, description, notice, owner, silent state, mode.
 */
public class ConversationCoreInfo {
    private String conversationId;
    private String name;
    private String icon;
    private String desc;
    private String notice;
    private long owner;
    /**
     * Kept apart from owner; setting one does not update the other, so the two can disagree.
     */
    private String ownerString;
    private int silent;
    /**
     * Defaults to -1 rather than 0, so a mode never set can be told apart from mode 0.
     */
    private int mode = -1;
    /**
     * Non-null from the start and setExt never stores null, so getExt does not return null through
     * this class's own setters.
     */
    private Map<String, String> ext = new HashMap<>();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getOwner() {
        return owner;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public String getOwnerString() {
        return ownerString;
    }

    public void setOwnerString(String ownerString) {
        this.ownerString = ownerString;
    }

    public int getSilent() {
        return silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Map<String, String> getExt() {
        // Returns the live map, so callers' edits change this object's ext.
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        // Copies the map so later edits to the argument do not leak in; null becomes an empty map.
        this.ext = ext == null ? new HashMap<>() : new HashMap<>(ext);
    }
}
