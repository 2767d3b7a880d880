/*
 * A plain holder of one conversation's settings for self; its only logic is how the ext map is
 * copied.
 */
package com.bytedance.im.imcloud.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Self's settings in a conversation: read positions and the settings ext (mute, stick on top,
 * favorite, tags).
 */
public class ConversationSettingInfo {
    private String conversationId;
    private long minIndex;
    private long readIndex;
    private long minIndexV2;
    private long readIndexV2;
    private int readBadgeCount;
    /**
     * Starts as an empty map, and setExt keeps it non-null, so getExt never returns null.
     */
    private Map<String, String> ext = new HashMap<>();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getMinIndex() {
        return minIndex;
    }

    public void setMinIndex(long minIndex) {
        this.minIndex = minIndex;
    }

    public long getReadIndex() {
        return readIndex;
    }

    public void setReadIndex(long readIndex) {
        this.readIndex = readIndex;
    }

    public long getMinIndexV2() {
        return minIndexV2;
    }

    public void setMinIndexV2(long minIndexV2) {
        this.minIndexV2 = minIndexV2;
    }

    public long getReadIndexV2() {
        return readIndexV2;
    }

    public void setReadIndexV2(long readIndexV2) {
        this.readIndexV2 = readIndexV2;
    }

    public int getReadBadgeCount() {
        return readBadgeCount;
    }

    public void setReadBadgeCount(int readBadgeCount) {
        this.readBadgeCount = readBadgeCount;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    /**
     * Copies the given map, so later changes to the caller's map do not show here, and null
     * becomes an empty map. getExt hands out the live copy, so writes through it change this
     * object.
     */
    public void setExt(Map<String, String> ext) {
        this.ext = ext == null ? new HashMap<>() : new HashMap<>(ext);
    }
}
