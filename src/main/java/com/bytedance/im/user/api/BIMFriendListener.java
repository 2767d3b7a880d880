/*
 * Callback contract for friend, blacklist, profile and friend-apply events delivered to the
 * current user. Every method except onFriendStatusChanged is abstract, so subclasses must handle
 * all of those events. Online-status changes are optional because that method has an empty default
 * body.
 */
package com.bytedance.im.user.api;

import com.bytedance.im.user.api.enums.BIMFriendOnlineStatus;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMUserFullInfo;

public abstract class BIMFriendListener {

    /**
     * Has an empty default, so a listener that does not override it ignores online-status changes
     * for the given uid.
     */
    public void onFriendStatusChanged(long uid, BIMFriendOnlineStatus status) {

    }

    /**
     * 当前用户接收到好友申请
     * @param bimFriendApplyInfo
     */
    public abstract void onFriendApply(BIMFriendApplyInfo bimFriendApplyInfo);

    /**
     * 当前用户申请的好友，被接受
     * @param bimFriendApplyInfo
     */
    public abstract void onFriendAgree(BIMFriendApplyInfo bimFriendApplyInfo);

    /**
     * 当前用户申请的好友，被拒绝
     * @param bimFriendApplyInfo
     */
    public abstract void onFriendRefuse(BIMFriendApplyInfo bimFriendApplyInfo);

    /**
     * 当前用户成为某个人的好友
     * @param bimUserFullInfo
     */
    public abstract void onFriendAdd(BIMUserFullInfo bimUserFullInfo);

    /**
     * 当前用户好友关系信息更新，如备注
     * @param bimUserFullInfo
     */
    public abstract void onFriendUpdate(BIMUserFullInfo bimUserFullInfo);

    /**
     * 当前用户某个好友被删除
     * @param bimUserFullInfo
     */
    public abstract void onFriendDelete(BIMUserFullInfo bimUserFullInfo);

    /**
     * 当前用户成为某个人的黑名单
     * @param bimUserFullInfo
     */
    public abstract void onBlackListAdd(BIMUserFullInfo bimUserFullInfo);

    /**
     * 当前用户黑名单某个好友的信息，如备注
     * @param bimUserFullInfo
     */
    public abstract void onBlackListUpdate(BIMUserFullInfo bimUserFullInfo);

    /**
     * 当前用户某个黑名单用户被移出黑名单
     * @param bimUserFullInfo
     */
    public abstract void onBlackListDelete(BIMUserFullInfo bimUserFullInfo);

    /**
     * 用户资料更新
     * @param bimUserFullInfo
     */
    public abstract void onUserProfileUpdate(BIMUserFullInfo bimUserFullInfo);

    /**
     * Receives the new unread count of friend applications as a plain integer.
     */
    public abstract void onFriendApplyUnreadCountChanged(int count);
}
