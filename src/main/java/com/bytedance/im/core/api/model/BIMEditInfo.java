/*
 * Records whether message content was edited, by whom, and when. The SerializedName keys map the
 * fields to JSON names for Gson, so the Java fields can be renamed freely, but changing a key
 * breaks parsing of JSON that uses the old name.
 */
package com.bytedance.im.core.api.model;

import com.google.gson.annotations.SerializedName;

public class BIMEditInfo {
    //是否已编辑
    @SerializedName("content_is_edited")
    private boolean isEdit;
    //编辑人uid
    @SerializedName("content_editor")
    private long editorUid;
    //编辑时间戳
    @SerializedName("content_edit_time")
    private long editTime;

    /**
     * Stores the values as given. editTime has no unit fixed here; it holds whatever the caller or
     * the JSON supplies.
     */
    public BIMEditInfo(boolean isEdit, long editorUid, long editTime) {
        this.isEdit = isEdit;
        this.editorUid = editorUid;
        this.editTime = editTime;
    }

    public long getEditTime() {
        return editTime;
    }

    public long getEditorUid() {
        return editorUid;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setEditorUid(long editorUid) {
        this.editorUid = editorUid;
    }

    @Override
    public String toString() {
        return "BIMEditInfo{" +
                "isEdit=" + isEdit +
                ", editorUid=" + editorUid +
                ", editTime=" + editTime +
                '}';
    }
}
