/*
 * Holds a friend request between two users as mutable fields: sender and receiver ids, request and
 * answer timestamps, status, an index value, the related user's combined info, an id string and an
 * extension map. Status starts as the unknown status until it is set. isSelf compares the sender
 * with the current user reported by the client singleton. toString prints most fields and formats
 * the extension map through a contact utility.
 */
package com.bytedance.im.user.api.model;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.api.enums.BIMFriendStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Friend apply info of BIM
 */
public class BIMFriendApplyInfo {

    /**
     * apply uid
     */
    private long fromUid;

    /**
     * to uid
     */
    private long toUid;

    /**
     * apply timestamp
     */
    private long applyTime;

    /**
     * answer timestamp
     */
    private long answerTime;

    /**
     * apply status
     */
    private BIMFriendStatus status = BIMFriendStatus.BIM_FRIEND_STATUS_UNKNOWN;

    private long index;

    /**
     * user full info
     */
    private BIMUserFullInfo userFullInfo;

    /**
     * apply id
     */
    private String applyId;


    /**
     * ext
     */
    private Map<String, String> ext;

    public long getAnswerTime() {
        return answerTime;
    }

    public String getApplyId() {
        return applyId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public Map<String, String> getExt() {
        // If the map is null, each call returns a new empty HashMap that is not stored, so the
        // field stays null and writes to the returned map are lost.
        return ext == null ? new HashMap<>():ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getIndex() {
        return index;
    }

    public BIMFriendStatus getStatus() {
        return status;
    }

    public long getToUid() {
        return toUid;
    }

    public BIMUserFullInfo getUserFullInfo() {
        return userFullInfo;
    }

    public boolean isSelf(){
        // Reads the current user id from the client singleton on every call, so the result follows
        // whichever user is current at that moment.
        return fromUid == BIMClient.getInstance().getCurrentUserID();
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setStatus(BIMFriendStatus status) {
        this.status = status;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public void setUserFullInfo(BIMUserFullInfo userFullInfo) {
        this.userFullInfo = userFullInfo;
    }

    @Override
    public String toString() {
        // Omits userFullInfo and applyId, and passes the raw ext field to the formatter even when
        // it is null.
        return "BIMFriendApplyInfo{" +
                "fromUid=" + fromUid +
                ", toUid=" + toUid +
                ", applyTime=" + applyTime +
                ", answerTime=" + answerTime +
                ", status=" + status +
                ", index=" + index +
                ", ext=" + BIMContactUtils.mapToString(ext) +
                '}';
    }
}
