/*
 * Carries an admin-change event decoded by Gson. It holds who acted, as both a numeric ID and a
 * string ID, and two lists of members whose admin status was granted or removed. Each field is
 * bound to its JSON key by @SerializedName, so the payload must use that key, not the Java field
 * name.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminUpdateInfo {

    /** 操作者开放ID*/
    @SerializedName("operator_str")
    private String operatorStr;

    /** 操作者用户ID*/
    @SerializedName("operator")
    private long operator;

    /** 成为管理员列表*/
    @SerializedName("add_participants")
    private List<MemberInfo> addList;

    /** 成为成员列表*/
    @SerializedName("remove_participants")
    private List<MemberInfo> removeList;

    /**
     * Returns null, not an empty list, when the payload has no add_participants key, so check
     * before iterating.
     */
    public List<MemberInfo> getAddList() {
        return addList;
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

    public void setAddList(List<MemberInfo> addList) {
        this.addList = addList;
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
}
