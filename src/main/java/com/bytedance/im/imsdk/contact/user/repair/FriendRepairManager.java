/*
 * Starts the initial contact repair sync. startInitPull() first wipes the contact store when its
 * saved version is below VERSION_REFRESH. It then builds the friend, friend-apply, blacklist and
 * command pullers, each wrapped in an anonymous subclass that logs its end() or failed() hook, and
 * calls start() on them in that order. Nothing here waits for a puller or checks its result; the
 * subclasses only log.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.cmd.BIMFriendReceiver;
import com.bytedance.im.user.BIMContactExpandService;

public class FriendRepairManager {

    private static final String TAG = "FriendRepairManager";
    /**
     * Threshold compared with the stored contact version. The store is set to this value after a
     * reset, so later calls skip the reset.
     */
    private static final int VERSION_REFRESH = 170;
    private BIMContactExpandService service;

    public FriendRepairManager(BIMContactExpandService service) {
        this.service = service;
    }

    /**
     * 本地版本低于 VERSION_REFRESH 时重置本地存储并更新版本
     */
    private void checkResetCursor() {
        // Must run before the pullers start, because each puller's start() reads its cursor from
        // this store.
        if (service.getContactSPUtils().getContactVersion(0) < VERSION_REFRESH) {
            service.getContactSPUtils().reset();
            service.getContactSPUtils().setContactVersion(0,VERSION_REFRESH);
        }
    }

    public void startInitPull() {
        checkResetCursor();
        IMLog.i(TAG,"FriendRepairManager start");
        FriendPuller friendPuller = new FriendPuller(service){
            @Override
            public void end() {
                super.end();
                IMLog.i(TAG,"FriendPuller end");
            }

            @Override
            public void failed(BIMErrorCode code) {
                super.failed(code);
                IMLog.i(TAG,"FriendPuller failed:"+code);
            }
        };
        FriendApplyPuller applyPuller = new FriendApplyPuller(service){
            @Override
            public void end() {
                super.end();
                IMLog.i(TAG,"FriendApplyPuller end");
            }

            @Override
            public void failed(BIMErrorCode code) {
                super.failed(code);
                IMLog.i(TAG,"FriendApplyPuller failed:"+code);
            }
        };
        BlackListPuller blackListPuller = new BlackListPuller(service){
            @Override
            public void end() {
                super.end();
                IMLog.i(TAG,"BlackListPuller end");
            }

            @Override
            public void failed(BIMErrorCode code) {
                super.failed(code);
                IMLog.i(TAG,"BlackListPuller failed:"+code);
            }
        };
        // REPAIR_INIT_PULL is passed along with every command message this puller dispatches,
        // marking them as coming from this sync.
        FriendCmdPuller cmdPuller = new FriendCmdPuller(service, BIMFriendReceiver.FCMDSourceType.REPAIR_INIT_PULL){
            @Override
            public void end() {
                super.end();
                IMLog.i(TAG,"FriendCmdPuller end");
            }

            @Override
            public void failed(BIMErrorCode code) {
                super.failed(code);
                IMLog.i(TAG,"FriendCmdPuller failed code: "+code);
            }
        };
        // Started back to back; no start waits for another puller's end() or failed() callback.
        friendPuller.start();
        applyPuller.start();
        blackListPuller.start();
        cmdPuller.start();
    }


}
