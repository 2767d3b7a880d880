/*
 * Holds a friendship with one user as mutable fields: the user id, agree and delete timestamps, an
 * integer type, an alias, a modification timestamp and a string extension map. toString prints
 * only some of these fields and formats the map through a contact utility.
 */
package com.bytedance.im.user.api.model;

import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Friend info of BIM
 */

public class BIMFriendInfo {

    private long uid;

    private long agreeTime;


    private int type;

    private long deleteTime;

    private Map<String, String> ext;

    /**
     * Null until set, and BIMUserFullInfo.getAlias returns it unchanged, so a null alias reaches
     * callers there as null.
     */
    private String alias;

    /**
     * modify timestamp
     */
    private long modifyTime;

    public long getAgreeTime() {
        return agreeTime;
    }

    public String getAlias() {
        return alias;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public Map<String, String> getExt() {
        // If the map is null, each call returns a new empty HashMap that is not stored, so edits
        // to it are dropped.
        return ext == null ? new HashMap<>() : ext;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setAgreeTime(long agreeTime) {
        this.agreeTime = agreeTime;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Leaves out alias and modifyTime, and passes the possibly null ext field straight to the
        // formatter.
        return "BIMFriendInfo{" +
                "uid=" + uid +
                ", agreeTime=" + agreeTime +
                ", type=" + type +
                ", deleteTime=" + deleteTime +
                ", ext=" + BIMContactUtils.mapToString(ext) +
                '}';
    }
}
