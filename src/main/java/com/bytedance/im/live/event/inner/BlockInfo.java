/*
 * Describes a mute or unmute event from JSON. It holds the kind of mute, whether it was applied or
 * lifted, the affected members and the operator in numeric and string form. Type and status stay
 * raw ints with no range check.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockInfo {

    /** 禁言类型*/
    @SerializedName("type")
    private int type;

    /** 0: 解除 1： 禁言*/
    @SerializedName("block_status")
    private int blockStatus;

    /** 被禁言/解禁言的成员列表*/
    @SerializedName("blockMembers")
    private List<MemberInfo> memberInfoList;

    /** 操作者开放id*/
    @SerializedName("operator_str")
    private String operatorStr;

    /** 操作者*/
    @SerializedName("operator")
    private long operator;

    public int getBlockStatus() {
        return blockStatus;
    }

    /**
     * Read from the key blockMembers, which is camelCase while the other keys here are snake_case.
     * Gson matches the key exactly, so renaming either side leaves this null.
     */
    public List<MemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public long getOperator() {
        return operator;
    }

    public String getOperatorStr() {
        return operatorStr;
    }

    public int getType() {
        return type;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setMemberInfoList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public void setOperatorStr(String operatorStr) {
        this.operatorStr = operatorStr;
    }

    public void setType(int type) {
        this.type = type;
    }
}
