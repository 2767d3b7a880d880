/*
 * Applies friend, friend-apply, blacklist and profile command messages to the local contact
 * database and tells the contact service about each change. onReceive stores the command's index,
 * then hands the message to BIMContactDBHelper.submit. receiveInner switches on the message type
 * and calls one dispatch method. Most dispatch methods parse the JSON content into a command
 * object and stop if that yields null. They then read and write through a DAO taken from the
 * shared dbHelper and call a notify method on the service, usually only after the write succeeds.
 * The source type decides whether a new apply triggers an unread-count update.
 */
package com.bytedance.im.imsdk.contact.user.cmd;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.proto.FriendCommandMessage;
import com.bytedance.im.imcloud.proto.FriendMessageType;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdAddBlackListInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdAgreeInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdApplyInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdApplyRefuseInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdBlackUserInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdChangeBlackListInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdDeleteBlackListInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdFriendDeleteInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdFriendUpdateInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdReadInfo;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdUpdateUserInfo;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.unread.BIMFriendUnreadManager;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.enums.BIMFriendDeleteStatus;
import com.bytedance.im.user.api.enums.BIMFriendStatus;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendInfo;

import java.util.Collections;
import java.util.Map;

/**
 * Holds no per-message state beyond the service and its DB helper, so one instance can process
 * every incoming command.
 */
public class BIMFriendReceiver {

    private final static String TAG = "BIMFriendReceiver";

    /**
     * Taken from the service once in the constructor; every dispatch method gets its DAOs from
     * this helper.
     */
    private BIMContactDBHelper dbHelper;
    /**
     * Receives every change notification. It also supplies the unread manager used by
     * dispatchApply.
     */
    private BIMContactExpandService service;


    /**
     * The service must not be null, because getDbHelper is called on it right after logging.
     */
    public BIMFriendReceiver(BIMContactExpandService service) {
        IMLog.i(TAG, "BIMFriendReceiver constructor service:" + service);
        this.service = service;
        this.dbHelper = service.getDbHelper();
    }

    /*===================================================添加好友 === =================================*/

    private void dispatchAgree(FriendCommandMessage cmdMsg) {
        IMLog.i(TAG, "dispatchAgree start()");
        // When parsing gives null, the method returns before touching either the apply row or the
        // friend row.
        CmdAgreeInfo agreeinfo = BIMContactUtils.fromJson(cmdMsg.content, CmdAgreeInfo.class);
        if (agreeinfo == null) {
            IMLog.i(TAG, "dispatchAgree agreeInfo: null");
            return;
        }
        /*
         * 更新本地apply状态
         * */
        BIMFriendApplyDao applyDao = this.dbHelper.getDao(BIMFriendApplyDao.class);
        // The apply row is looked up by the command's apply id. If no local row exists, the apply
        // update and notifyFriendAgree are skipped, but the friend is still added below.
        BIMFriendApplyInfo applyInfo = applyDao.getFriendApplySync(agreeinfo.getApplyId());
        IMLog.i(TAG, "dispatchAgree local applyInfo : " + applyInfo);
        if (applyInfo != null) {
            applyInfo.setAnswerTime(agreeinfo.getAcceptTime());
            applyInfo.setStatus(BIMFriendStatus.BIM_FRIEND_STATUS_AGREE);
            // Merges the command's apply ext into the stored map, and the command's value wins on
            // shared keys. For example, local {a:1} plus command {a:2,b:3} gives {a:2,b:3}. The
            // map from getExt must be non-null and mutable for putAll.
            Map<String,String> applyExt = applyInfo.getExt();
            applyExt.putAll(agreeinfo.getApplyExt());
            applyInfo.setExt(applyExt);
            boolean isSuccess = applyDao.insertOrUpdateFriendApplySync(applyInfo);
            IMLog.i(TAG, "dispatchAgree insertOrUpdateFriendApplySync isSuccess: " + isSuccess);
            if (isSuccess) {
                service.notifyFriendAgree(applyInfo);
            }
        }

        /*
         * 添加新好友
         * */
        long otherUid = BIMContactUtils.getOtherUid(agreeinfo.getFromUid(), agreeinfo.getToUid());
        BIMFriendDao friendDao = this.dbHelper.getDao(BIMFriendDao.class);
        BIMFriendInfo friendInfo = friendDao.getFriendInfoSync(otherUid);
        // An existing row is reused, so fields not set below keep their stored values. Otherwise a
        // new object is filled in from scratch.
        if (friendInfo == null) {
            friendInfo = new BIMFriendInfo();
        }
        // Setting the normal type marks a previously deleted friend row as a friend again.
        friendInfo.setType(BIMFriendDeleteStatus.BIM_FRIEND_STATUS_NORMAL.getValue());
        friendInfo.setAgreeTime(agreeinfo.getAcceptTime());
        friendInfo.setUid(otherUid);
        // The alias is cleared and ext is replaced outright with the friend ext, unlike the apply
        // ext above, which is merged.
        friendInfo.setAlias(null);
        friendInfo.setExt(agreeinfo.getFriendExt());
        boolean isSuccess = friendDao.insertOrUpdateFriendSync(friendInfo);
        IMLog.i(TAG, "dispatchAgree insertOrUpdateFriendSync isSuccess: " + isSuccess);
        if (isSuccess) {
            service.notifyFriendAdd(friendInfo);
        }
    }

    /**
     * Builds a fresh apply record from the command with status APPLY and answer time 0. It is
     * written through insertOrUpdate, so a row with the same apply id is overwritten instead of
     * merged.
     */
    private void dispatchApply(FriendCommandMessage cmdMsg, FCMDSourceType reason) {
        CmdApplyInfo applyCmd = BIMContactUtils.fromJson(cmdMsg.content, CmdApplyInfo.class);
        if (applyCmd == null) {
            IMLog.i(TAG, "dispatchApply applyCmd:null ");
            return;
        }
        BIMFriendApplyInfo applyInfo = new BIMFriendApplyInfo();
        applyInfo.setApplyId(applyCmd.getApplyId());
        applyInfo.setFromUid(applyCmd.getFromUid());
        applyInfo.setToUid(applyCmd.getToUid());
        applyInfo.setIndex(applyCmd.getIndex());
        applyInfo.setApplyTime(applyCmd.getApplyTime());
        applyInfo.setAnswerTime(0);
        applyInfo.setStatus(BIMFriendStatus.BIM_FRIEND_STATUS_APPLY);
        applyInfo.setExt(applyCmd.getExt());

        BIMFriendApplyDao applyDao = this.dbHelper.getDao(BIMFriendApplyDao.class);
        boolean isSuccess = applyDao.insertOrUpdateFriendApplySync(applyInfo);
        IMLog.i(TAG, "dispatchApply insertOrUpdateFriendApplySync isSuccess:" + isSuccess);
        if (isSuccess) {
            service.notifyFriendApply(applyInfo);
            // Only PUSH, REPAIR_LC_PULL and REPAIR_NET_CHANGE trigger the apply unread update. An
            // apply arriving through REPAIR_INIT_PULL is stored and notified but does not trigger
            // it.
            if (reason == FCMDSourceType.PUSH || reason == FCMDSourceType.REPAIR_LC_PULL || reason == FCMDSourceType.REPAIR_NET_CHANGE) {
                this.service.getUnreadManager().triggerUnReadUpdate(BIMFriendUnreadManager.UnReadFrom.TYPE_APPLY);
            }
        }

    }

    /*===================================================添加好友 === =================================*/

    /*===================================================删除好友 =====================================*/

    private void dispatchDelete(FriendCommandMessage cmdMsg) {
        CmdFriendDeleteInfo deleteCmd = BIMContactUtils.fromJson(cmdMsg.content, CmdFriendDeleteInfo.class);
        if (deleteCmd == null) {
            IMLog.i(TAG, "dispatchDelete deleteCmd:null ");
            return;
        }

        /*
         * 更新好友为已删除状态
         * */
        long otherUid = BIMContactUtils.getOtherUid(deleteCmd.getFromUserId(), deleteCmd.getToUserId());
        BIMFriendDao friendDao = this.dbHelper.getDao(BIMFriendDao.class);
        // deleteFriendSync is given the command's delete time and returns a friend info. That
        // result goes to notifyFriendDelete with no null or success check, unlike the other
        // handlers.
        BIMFriendInfo info = friendDao.deleteFriendSync(otherUid, deleteCmd.getDeleteTime());
        IMLog.i(TAG, "dispatchDelete deleteFriend friendInfo: " + info);
        service.notifyFriendDelete(info);

    }

    /*===================================================删除好友 =====================================*/

    /*===================================================已读推进 =====================================*/

    private void dispatchRead(FriendCommandMessage cmdMsg) {
        CmdReadInfo cmdReadInfo = BIMContactUtils.fromJson(cmdMsg.content, CmdReadInfo.class);
        if (cmdReadInfo == null) {
            IMLog.i(TAG, "dispatchAgree cmdReadInfo: null");
            return;
        }
        // The read index from the command is handed to the unread manager, tagged as coming from a
        // command (TYPE_CMD).
        long readIndex = cmdReadInfo.getReadIndex();
        IMLog.i(TAG, "dispatchRead readIndex: " + readIndex);
        // The unread manager is fetched through BIMClient's service lookup here, while
        // dispatchApply uses the service field directly.
        BIMClient.getInstance().getService(BIMContactExpandService.class).getUnreadManager().updateUnreadCount(readIndex,
                BIMFriendUnreadManager.UnReadFrom.TYPE_CMD);
    }

    /*===================================================已读推进 =====================================*/

    /*===================================================拒绝申请 =====================================*/

    private void dispatchRefuse(FriendCommandMessage cmdMsg) {
        CmdApplyRefuseInfo refuseCmd = BIMContactUtils.fromJson(cmdMsg.content, CmdApplyRefuseInfo.class);
        if (refuseCmd == null) {
            IMLog.i(TAG, "dispatchRefuse refuseCmd:null ");
            return;
        }

        BIMFriendApplyDao applyDao = this.dbHelper.getDao(BIMFriendApplyDao.class);
        // A refusal is applied only to an apply already stored locally. Without one, the method
        // returns with no write and no notification.
        BIMFriendApplyInfo applyInfo = applyDao.getFriendApplySync(refuseCmd.getApplyId());
        IMLog.i(TAG, "dispatchRefuse getFriendApplySync applyInfo:" + applyInfo);
        if (applyInfo == null) {
            IMLog.i(TAG, "dispatchRefuse local applyInfo : null");
            return;
        }

        applyInfo.setStatus(BIMFriendStatus.BIM_FRIEND_STATUS_REFUSE);
        // Same merge as in dispatchAgree: the command's ext entries overwrite matching keys and
        // add new ones to the stored map.
        Map<String, String> applyExt = applyInfo.getExt();
        applyExt.putAll(refuseCmd.getExt());
        applyInfo.setExt(applyExt);
        // The refuse time becomes the answer time, just as dispatchAgree uses the accept time.
        applyInfo.setAnswerTime(refuseCmd.getRefuseTime());
        boolean isSuccess = applyDao.insertOrUpdateFriendApplySync(applyInfo);
        IMLog.i(TAG, "dispatchRefuse insertOrUpdateFriendApplySync isSuccess:" + isSuccess);
        if (isSuccess) {
            service.notifyFriendRefuse(applyInfo);
        }
    }

    /*===================================================更新好友 =====================================*/

    private void dispatchUpdateFriend(FriendCommandMessage cmdMsg) {
        IMLog.i(TAG, "dispatchUpdateFriend start()");
        CmdFriendUpdateInfo cmdFriendUpdateInfo = BIMContactUtils.fromJson(cmdMsg.content, CmdFriendUpdateInfo.class);
        if (cmdFriendUpdateInfo == null) {
            IMLog.i(TAG, "dispatchUpdateFriend cmdFriendUpdateInfo: null");
            return;
        }
        // The friend row is keyed by the uid that getOtherUid returns for the command's from and
        // to uids.
        long otherUid = BIMContactUtils.getOtherUid(cmdFriendUpdateInfo.getFromUid(), cmdFriendUpdateInfo.getToUid());
        BIMFriendDao friendDao = this.dbHelper.getDao(BIMFriendDao.class);
        BIMFriendInfo local = friendDao.getFriendInfoSync(otherUid);
        // isSuccess starts as true whenever a local row exists. A stale update therefore skips the
        // write but still notifies with the unchanged local record. A missing row gives no write
        // and no notification.
        boolean isSuccess = local != null;
        // Only a strictly newer update time is applied. For example, with modifyTime 100,
        // updateTime 100 writes nothing, while 150 replaces ext and alias and sets modifyTime to
        // 150.
        if (local != null && local.getModifyTime() < cmdFriendUpdateInfo.getUpdateTime()) {
            local.setExt(cmdFriendUpdateInfo.getExt());
            local.setAlias(cmdFriendUpdateInfo.getAlias());
            local.setModifyTime(cmdFriendUpdateInfo.getUpdateTime());
            // The single record is written through the list API wrapped in a one-element list, and
            // that call's result becomes the success flag.
            isSuccess = friendDao.insertOrUpdateFriendListSync(Collections.singletonList(local));
        }
        IMLog.i(TAG, "dispatchUpdateFriend isSuccess: " + isSuccess);
        if (isSuccess) {
            service.notifyFriendUpdate(local);
        }
    }

    /*===================================================更新好友 =====================================*/

    /*===================================================添加黑名单 ===================================*/

    private void dispatchBlackListAdd(FriendCommandMessage cmdMsg) {
        IMLog.i(TAG, "dispatchBlackListAdd start()");
        CmdAddBlackListInfo addBlackListInfo = BIMContactUtils.fromJson(cmdMsg.content, CmdAddBlackListInfo.class);
        if (addBlackListInfo == null) {
            IMLog.i(TAG, "dispatchBlackListAdd addBlackListInfo: null");
            return;
        }
        BIMBlackListDao blackListDao = this.dbHelper.getDao(BIMBlackListDao.class);
        // Only commands whose fromUid equals the current user id change anything. A command sent
        // from any other uid is parsed and then ignored.
        boolean isCurrentUserOption = addBlackListInfo.getFromUid() == BIMClient.getInstance().getCurrentUserID();
        if (isCurrentUserOption) {
            // The command's single black time becomes the create time of every listed user.
            long createTime = addBlackListInfo.getBlackTime();
            for (CmdBlackUserInfo item : addBlackListInfo.getToUserInfo()) {
                long blackUid = item.getBlackUserId();
                BIMBlackListFriendInfo blackListFriendInfo = blackListDao.getBlackListInfoSync(blackUid);
                // An existing blacklist row is reused, so its other fields survive. A missing one
                // is created, so this acts as an upsert per listed user.
                if (blackListFriendInfo == null) {
                    blackListFriendInfo = new BIMBlackListFriendInfo();
                }
                // The ext comes from each listed user's own item and replaces the stored ext
                // instead of merging with it.
                blackListFriendInfo.setExt(item.getBlackUserExt());
                blackListFriendInfo.setCreateTime(createTime);
                blackListFriendInfo.setUid(blackUid);
                boolean isSuccess = blackListDao.insertOrUpdateBlackListSync(blackListFriendInfo);
                IMLog.i(TAG, "dispatchBlackListAdd insertOrUpdateBlackListSync isSuccess: " + isSuccess);
                if (isSuccess) {
                    service.notifyBlackListAdd(blackListFriendInfo);
                }
            }
        }
    }

    /*===================================================添加黑名单 ===================================*/

    /*===================================================移除黑名单 ===================================*/

    private void dispatchBlackListDelete(FriendCommandMessage cmdMsg) {
        IMLog.i(TAG, "dispatchBlackListDelete start()");
        CmdDeleteBlackListInfo deleteBlackListInfo = BIMContactUtils.fromJson(cmdMsg.content, CmdDeleteBlackListInfo.class);
        if (deleteBlackListInfo == null) {
            IMLog.i(TAG, "dispatchBlackListDelete deleteBlackListInfo: null");
            return;
        }
        BIMBlackListDao blackListDao = this.dbHelper.getDao(BIMBlackListDao.class);
        // Each listed uid is deleted with the same delete time. A null return from the DAO counts
        // as failure, and then no notification is sent for that uid.
        for (Long uid : deleteBlackListInfo.getToUid()) {
            BIMBlackListFriendInfo info = blackListDao.deleteBlackListSync(uid, deleteBlackListInfo.getDeleteTime());
            boolean isSuccess = info != null;
            IMLog.i(TAG, "dispatchBlackListDelete isSuccess: " + isSuccess);
            if (isSuccess) {
                service.notifyBlackListDelete(info);
            }
        }

    }

    private void dispatchBlackListUpdate(FriendCommandMessage cmdMsg) {
        IMLog.i(TAG, "dispatchBlackListChange start()");
        CmdChangeBlackListInfo changeBlackListInfo = BIMContactUtils.fromJson(cmdMsg.content, CmdChangeBlackListInfo.class);
        if (changeBlackListInfo == null) {
            IMLog.i(TAG, "dispatchBlackListChange changeBlackListInfo: null");
            return;
        }
        BIMBlackListDao blackListDao = this.dbHelper.getDao(BIMBlackListDao.class);
        // Only users already in the local blacklist are updated. Missing ones are skipped with
        // continue instead of being created, unlike dispatchBlackListAdd.
        for (CmdBlackUserInfo userInfo : changeBlackListInfo.getToUserInfo()) {
            long blackUserId = userInfo.getBlackUserId();
            BIMBlackListFriendInfo blackListFriendInfo = blackListDao.getBlackListInfoSync(blackUserId);
            if (blackListFriendInfo == null) {
                IMLog.i(TAG, "dispatchBlackListChange local blackListInfo is null");
                continue;
            }
            blackListFriendInfo.setModifyTime(changeBlackListInfo.getUpdateTime());
            // The ext and modify time come from the command as a whole, not from the per-user
            // item, so every listed user receives the same values.
            blackListFriendInfo.setExt(changeBlackListInfo.getExt());
            boolean isSuccess = blackListDao.insertOrUpdateBlackListSync(blackListFriendInfo);
            if (isSuccess) {
                service.notifyBlackListChange(blackListFriendInfo);
            }
        }
    }

    /*===================================================移除黑名单 ===================================*/


    private void dispatchUpdateUserInfo(FriendCommandMessage cmdMsg) {
        CmdUpdateUserInfo user = BIMContactUtils.fromJson(cmdMsg.content, CmdUpdateUserInfo.class);
        if (user == null) {
            IMLog.i(TAG, "dispatchUpdateUserInfo user: null");
            return;
        }
        // No database write happens here; only the uid is passed on so the service can handle the
        // profile change.
        service.notifyUserProfileUpdate(user.getUid());
    }

    /**
     * Runs on the executor that onReceive submits to. Each recognised type calls exactly one
     * dispatch method, and any message type without a case passes through the switch with no
     * effect.
     */
    private void receiveInner(FriendCommandMessage cmdMsg, FCMDSourceType reason) {
        IMLog.i(TAG, "Friend cmd onReceive type: "
                + cmdMsg.message_type + " msgId:"
                + cmdMsg.message_id + " source: "
                + reason.getKey());

        // AddFriend maps to dispatchAgree because the friend is added when an apply is accepted.
        // ApplyRead only moves the unread index forward.
        switch (cmdMsg.message_type) {
            case SendApply: {
                dispatchApply(cmdMsg, reason);
                break;
            }
            case AddFriend: {
                dispatchAgree(cmdMsg);
                break;
            }
            case ApplyRefuse: {
                dispatchRefuse(cmdMsg);
                break;
            }
            case UpdateFriend: {
                dispatchUpdateFriend(cmdMsg);
                break;
            }
            case DeleteFriend: {
                dispatchDelete(cmdMsg);
                break;
            }
            case AddBlack: {
                dispatchBlackListAdd(cmdMsg);
                break;
            }
            case RemoveBlack: {
                dispatchBlackListDelete(cmdMsg);
                break;
            }

            case UpdateBlack: {
                dispatchBlackListUpdate(cmdMsg);
                break;
            }
            case ApplyRead: {
                dispatchRead(cmdMsg);
                break;
            }
            case UpdateProfile: {
                dispatchUpdateUserInfo(cmdMsg);
                break;
            }
        }

    }

    /**
     * Saves the command's index synchronously on the caller's thread before the command is
     * processed. The stored index therefore moves forward even if the asynchronous processing
     * later writes nothing.
     */
    public void onReceive(final FriendCommandMessage cmdMsg, final FCMDSourceType reason) {
        long index = cmdMsg.index;
        BIMClient.getInstance().getService(BIMContactExpandService.class).getContactSPUtils()
                .setCmdMsgIndexV2(0, index);
        // Processing is asynchronous, so onReceive returns before any DAO call or notification for
        // this message takes place.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                receiveInner(cmdMsg, reason);
            }
        });
    }

    /**
     * Records how a command reached onReceive. The key appears in receiveInner's log line, and
     * dispatchApply checks the constant itself to choose whether to update the unread count.
     */
    public enum FCMDSourceType {
        PUSH(0, "push"),

        REPAIR_INIT_PULL(1, "init_pull"),

        REPAIR_LC_PULL(2, "lc_pull"),

        REPAIR_NET_CHANGE(3, "net_change");

        private int value;
        private String key;

        FCMDSourceType(int value, String key) {
            this.value = value;
            this.key = key;
        }

        /**
         * Returns the short label used in the receive log, such as "push" or "lc_pull".
         */
        public String getKey() {
            return key;
        }

        /**
         * Returns the numeric code given to each constant in its declaration, from 0 for PUSH to 3
         * for REPAIR_NET_CHANGE.
         */
        public int getValue() {
            return value;
        }
    }
}
