/*
 * Holds a batch member-update event read from JSON: the operator's numeric ID and the members
 * whose data changed, each decoded as a MemberInfo.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchUpdateMemberInfo {

    /** 操作者*/
    @SerializedName("operator")
    private long operator;

    /** 具体被更新成员*/
    @SerializedName("update_members")
    private List<MemberInfo> updateMembers;

    public long getOperator() {
        return operator;
    }

    /**
     * Null when update_members is absent from the payload.
     */
    public List<MemberInfo> getUpdateMembers() {
        return updateMembers;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public void setUpdateMembers(List<MemberInfo> updateMembers) {
        this.updateMembers = updateMembers;
    }
}
