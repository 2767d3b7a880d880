/*
 * Plain mutable holder, filled field by field through its setters. No setter checks its argument,
 * and any field not yet set reads as null, or as 0 for count, conversationType and lastMsgTs.
 */
package com.bytedance.im.imcloud.search.model;

import com.bytedance.im.imcloud.model.ConversationCoreInfo;
import com.bytedance.im.imcloud.model.Message;

/**
 * One conversation whose messages match a full-text query: how many match, the newest match time,
 * the single matching message when there is one, and for a group its core info.
 */
public class SearchResultByMsg {
    private String conversationId;
    private int conversationType;
    private String uid;
    private String secUid;
    /**
     * count is kept separately from msg, so a result can report many matches while msg holds at
     * most one message.
     */
    private int count;
    /**
     * Stored exactly as given; no unit conversion happens here.
     */
    private long lastMsgTs;
    private Message msg;
    /**
     * Stays null until setGroupCoreInfo is called, so readers must allow for null.
     */
    private ConversationCoreInfo groupCoreInfo;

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLastMsgTs() {
        return lastMsgTs;
    }

    public void setLastMsgTs(long lastMsgTs) {
        this.lastMsgTs = lastMsgTs;
    }

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public ConversationCoreInfo getGroupCoreInfo() {
        return groupCoreInfo;
    }

    public void setGroupCoreInfo(ConversationCoreInfo groupCoreInfo) {
        this.groupCoreInfo = groupCoreInfo;
    }
}
