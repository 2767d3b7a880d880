/*
 * Combines a user's profile, friend record and blacklist record into one view; each is set once in
 * the constructor and may be null. The convenience getters read through the profile or friend
 * record and return defaults when that record is absent. The friend and block flags depend only on
 * whether the matching record is present.
 */
package com.bytedance.im.user.api.model;

public class BIMUserFullInfo {

    private BIMUserProfile bimUserProfile;

    private BIMFriendInfo bimFriendInfo;

    private BIMBlackListFriendInfo bimBlackListFriendInfo;


    public BIMUserFullInfo(BIMUserProfile bimUserProfile, BIMFriendInfo bimFriendInfo, BIMBlackListFriendInfo bimBlackListFriendInfo) {
        this.bimUserProfile = bimUserProfile;
        this.bimFriendInfo = bimFriendInfo;
        this.bimBlackListFriendInfo = bimBlackListFriendInfo;
    }

    /**
     * Returns an empty string only when there is no friend record, so a friend record without an
     * alias still yields null.
     */
    public String getAlias(){
        if (bimFriendInfo == null) {
            return "";
        }
        return bimFriendInfo.getAlias();
    }


    public BIMBlackListFriendInfo getBlackListFriendInfo() {
        return bimBlackListFriendInfo;
    }

    public BIMFriendInfo getFriendInfo() {
        return bimFriendInfo;
    }

    public String getNickName(){
        if (bimUserProfile == null) {
            return "";
        }
        return bimUserProfile.getNickName();
    }

    public String getPortraitUrl() {
        if (bimUserProfile == null) {
            return "";
        }
        return bimUserProfile.getPortraitUrl();
    }

    /**
     * Returns 0 when there is no profile, even if the friend or blacklist record holds a uid.
     */
    public long getUid() {
        if (bimUserProfile == null) {
            return 0;
        }
        return bimUserProfile.getUid();
    }

    public BIMUserProfile getUserProfile() {
        return bimUserProfile;
    }

    public boolean isBlock(){
        return bimBlackListFriendInfo != null;
    }

    public boolean isFriend(){
        return bimFriendInfo != null;
    }

    public boolean isRobot() {
        if (bimUserProfile == null) {
            return false;
        }
        return bimUserProfile.isRobot();
    }
}
