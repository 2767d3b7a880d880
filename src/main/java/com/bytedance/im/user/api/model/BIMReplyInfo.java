/*
 * Holds a user id, a friend reply type that starts as the unknown value, and a string extension
 * map.
 */
package com.bytedance.im.user.api.model;

import com.bytedance.im.user.api.enums.BIMFriendReplyType;

import java.util.HashMap;
import java.util.Map;

/**
 * Reply info of BIM
 */
public class BIMReplyInfo {

    private long uid;

    private BIMFriendReplyType reply = BIMFriendReplyType.BIM_FRIEND_REPLY_UNKNOWN;

    private Map<String, String> ext;

    public Map<String, String> getExt() {
        // If the map is null, each call returns a new empty HashMap that is not stored.
        return ext == null ? new HashMap<>(): ext;
    }

    public BIMFriendReplyType getReplyType() {
        return reply;
    }

    public long getUid() {
        return uid;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    /**
     * Accepts null, which replaces the unknown default.
     */
    public void setReplyType(BIMFriendReplyType reply) {
        this.reply = reply;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
