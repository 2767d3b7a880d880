/*
 * Carries a member-join event from JSON: the count of members online and the list of members who
 * joined.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JoinInfo {

    /** 在线成员数*/
    @SerializedName("online_member_count")
    private int memberOnLineCount;

    /** 加入群成员列表*/
    @SerializedName("added_participant")
    private List<MemberInfo> memberList;

    /**
     * Bound to the singular key added_participant yet decoded as a list; null if the key is
     * missing.
     */
    public List<MemberInfo> getMemberList() {
        return memberList;
    }

    public int getMemberOnLineCount() {
        return memberOnLineCount;
    }

    public void setMemberList(List<MemberInfo> memberList) {
        this.memberList = memberList;
    }

    public void setMemberOnLineCount(int memberOnLineCount) {
        this.memberOnLineCount = memberOnLineCount;
    }

}
