/*
 * A mutable holder filled through setters, in which the operator comes both as a numeric uid and
 * as a string uid.
 */
package com.bytedance.im.live.api.model;

import java.util.List;

/**
 * Mark types a member of a live group added or deleted.
 */
public class BIMLiveGroupMarkTypeChangeInfo {
    private long conversationShortId;
    private long operatorUid;
    private String operatorUidString;
    /**
     * The names of the mark types changed; the listener method that receives the info tells
     * whether they were added or deleted.
     */
    private List<String> markType;

    public void setConversationShortId(long conversationShortId) {
        this.conversationShortId = conversationShortId;
    }

    public void setOperatorUid(long operatorUid) {
        this.operatorUid = operatorUid;
    }

    public void setOperatorUidString(String operatorUidString) {
        this.operatorUidString = operatorUidString;
    }

    public void setMarkType(List<String> markType) {
        this.markType = markType;
    }
}
