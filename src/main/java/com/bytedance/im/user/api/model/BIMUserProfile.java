/*
 * Holds a user profile: id, nickname, portrait URL, extension map, create and update timestamps,
 * and a robot flag. The six-argument constructor passes everything to the full constructor with
 * the robot flag set to false. The no-argument constructor leaves every other field at its
 * default. The timestamps and the robot flag have no setters, so only a constructor can set them.
 */
package com.bytedance.im.user.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * profile info of BIMUser
 */
public class BIMUserProfile {

    private long uid;

    private String nickName;

    private String portraitUrl;

    private Map<String, String> ext;

    private long createTime;

    private long updateTime;

    private boolean isRobot;


    public BIMUserProfile(long uid, String nickName, String portraitUrl, Map<String, String> ext, long createTime, long updateTime){
        this(uid, nickName, portraitUrl, ext, createTime, updateTime, false);
    }

    public BIMUserProfile(long uid, String nickName, String portraitUrl, Map<String, String> ext, long createTime, long updateTime, boolean isRobot){
        this.uid = uid;
        this.nickName = nickName;
        this.portraitUrl = portraitUrl;
        // Stores the given map reference without copying it, so the caller's later changes to that
        // map show up here.
        this.ext = ext;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isRobot = isRobot;
    }

    public BIMUserProfile() {
        isRobot = false;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Map<String, String> getExt() {
        // A null map is replaced by a new HashMap that is stored in the field, so edits made
        // through the returned map persist.
        if (ext == null){
            ext = new HashMap<>();
        }
        return ext;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isRobot() { return isRobot; }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
