/*
 * Holds a leave or kick event from JSON: online count, a raw operator_type code, operator IDs and
 * the removed members. The code is stored as an int and converted to the nested OperationType enum
 * only when read. So the setter takes an int while the getter yields an enum.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeftInfo {

    /** 在线成员数*/
    @SerializedName("online_member_count")
    private int memberOnLineCount;

    /** 1：离开群聊 2：被踢*/
    @SerializedName("operator_type")
    private int operationType;

    /** 操作者开发ID*/
    @SerializedName("operator_str")
    String operatorStr;

    /** 操作人Uid*/
    @SerializedName("operator")
    long operator;

    /** 被踢/退群的成员*/
    @SerializedName("removed_participant")
    private List<MemberInfo> removeList;

    public int getMemberOnLineCount() {
        return memberOnLineCount;
    }

    /**
     * Converts through OperationType.getType. For example, 2 gives KICK, while 0, which is also
     * the value when the key is missing, gives KNOWN.
     */
    public OperationType getOperationType() {
        return OperationType.getType(operationType);
    }


    public long getOperator() {
        return operator;
    }

    public String getOperatorStr() {
        return operatorStr;
    }

    public List<MemberInfo> getRemoveList() {
        return removeList;
    }

    public void setMemberOnLineCount(int memberOnLineCount) {
        this.memberOnLineCount = memberOnLineCount;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public void setOperatorStr(String operatorStr) {
        this.operatorStr = operatorStr;
    }

    public void setRemoveList(List<MemberInfo> removeList) {
        this.removeList = removeList;
    }

    public enum OperationType {
        KNOWN(-1),
        LEAVE(1),
        KICK(2);

        private int value;

        OperationType(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose value matches. With
         * no match it falls back to KNOWN, so it never returns null. An input of -1 also yields
         * KNOWN, by direct match.
         */
        public static OperationType  getType(int value) {
            for (OperationType type : OperationType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return KNOWN;
        }

        public int getValue() {
            return value;
        }
    }
}
