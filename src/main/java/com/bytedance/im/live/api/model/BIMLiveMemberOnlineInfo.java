/*
 * An immutable snapshot built from nullable server values, of which only getMember is exposed.
 */
package com.bytedance.im.live.api.model;

import com.bytedance.im.core.api.model.BIMMember;

/**
 * Whether a member is in a live group, when it joined and last pinged.
 */
public class BIMLiveMemberOnlineInfo {
    private final long conversationShortId;
    private final boolean isInConversation;
    private final long uid;
    private final long createTime;
    private final long pingTime;
    private final BIMMember member;

    public BIMLiveMemberOnlineInfo(long conversationShortId, Boolean isInConversation, Long uid, Long createTime, Long pingTime, BIMMember member) {
        this.conversationShortId = conversationShortId;
        // A null flag reads as not in the group, and a null uid or time becomes 0, so none of
        // these fields can hold null.
        this.isInConversation = isInConversation != null && isInConversation;
        this.uid = uid == null ? 0 : uid;
        this.createTime = createTime == null ? 0 : createTime;
        this.pingTime = pingTime == null ? 0 : pingTime;
        // member is kept as it is given and may be null.
        this.member = member;
    }

    public BIMMember getMember() {
        return member;
    }
}
