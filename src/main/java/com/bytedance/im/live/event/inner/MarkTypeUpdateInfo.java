/*
 * Describes a tag-change event from JSON: the operator in numeric and string form, an action code
 * and the tag strings affected. The two predicates below read the action code, so callers need not
 * compare raw numbers.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarkTypeUpdateInfo {
    /** 操作者开放ID*/
    @SerializedName("operator_str")
    private String operatorStr;

    /** 操作者userId */
    @SerializedName("operator")
    private long operator;

    /** 1:新增标签 2:删除标签*/
    @SerializedName("mark_action")
    private long markAction;

    /** 需要增加或者删除的标签*/
    @SerializedName("mark_types")
    private List<String> markTypes;

    public long getMarkAction() {
        return markAction;
    }

    public List<String> getMarkTypes() {
        return markTypes;
    }

    public long getOperator() {
        return operator;
    }

    public String getOperatorStr() {
        return operatorStr;
    }

    /** check is a add action*/
    public boolean isAdd() {
        // With markAction 1 this is true and isDelete is false. Any value other than 1 or 2,
        // including 0 when mark_action is missing, makes both return false.
        return markAction == 1;
    }

    /** check is a delete action*/
    public boolean isDelete() {
        return markAction == 2;
    }

    public void setMarkAction(long markAction) {
        this.markAction = markAction;
    }

    public void setMarkTypes(List<String> markTypes) {
        this.markTypes = markTypes;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public void setOperatorStr(String operatorStr) {
        this.operatorStr = operatorStr;
    }
}
