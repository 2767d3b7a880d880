/*
 * Replays friend command messages from the server into the contact service, starting after a
 * stored command index. start() lets only one pull run at a time across all instances, using the
 * static isPulling flag. If the stored index equals DEFAULT_CURSOR, start() takes the baseline
 * path pullInit(). Otherwise pullInner() pages forward 20 at a time from the stored index plus one
 * and hands each message to service.onPullReceiveMessage with this puller's source type. Every
 * path that ends a run, on success or failure, clears isPulling so a later start() can go ahead.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.FriendCommandMessage;
import com.bytedance.im.imsdk.contact.user.cmd.BIMFriendReceiver;
import com.bytedance.im.imsdk.contact.user.cmd.inner.CmdFriendListResult;
import com.bytedance.im.imsdk.contact.user.handlers.FriendGetCmdMsgHandler;
import com.bytedance.im.imsdk.contact.user.repair.interfaces.RepairPuller;
import com.bytedance.im.user.BIMContactExpandService;

public class FriendCmdPuller implements RepairPuller{

    private static final String TAG = "FriendCmdPuller";
    private BIMContactExpandService service;
    private BIMFriendReceiver.FCMDSourceType sourceType;
    /**
     * Static, so every FriendCmdPuller shares this flag; a second start() while a run is active
     * only logs and returns.
     */
    private static volatile boolean isPulling = false;
    private long startCursor;
    /**
     * Marks a store that has no command index yet; start() compares against it to choose
     * pullInit().
     */
    public static final long DEFAULT_CURSOR = -100l;

    public FriendCmdPuller(BIMContactExpandService service,BIMFriendReceiver.FCMDSourceType sourceType) {
        this.service = service;
        this.sourceType = sourceType;
    }

    /**
     * Fetches only the latest command message and stores its index as the new baseline, without
     * dispatching it. If the list is empty or the index is null, -1 is stored. For example, a
     * latest index of 500 stores 500, so the next pullInner() asks from 501.
     */
    private void pullInit(){
        new FriendGetCmdMsgHandler(new IRequestListener<CmdFriendListResult>() {
            @Override
            public void onSuccess(CmdFriendListResult result) {
                //将本地游标置为服务器游标
                long initIndex =-1;
                if(result!=null){
                    if(!result.getList().isEmpty()){
                        if(((FriendCommandMessage) result.getList().get(0)).index!=null){
                            initIndex = ((FriendCommandMessage) result.getList().get(0)).index;
                        }
                    }
                }
                IMLog.i(TAG,"FriendCmdPuller pullInit() success initIndex: "+initIndex);
                service.getContactSPUtils().setCmdMsgIndexV2(0,initIndex);
                isPulling = false;
            }

            @Override
            public void onFailure(IMError e) {
                IMLog.i(TAG,"FriendCmdPuller onFailure() success error: "+e);
                isPulling = false;
            }
        }).getLastCmdMessage();
    }

    private void pullInner(){
        // Adds one so the request begins after the last handled message; each recursive round
        // reads the index from storage again.
        long localCursor = service.getContactSPUtils().getCmdMsgIndexV2(0)+1;
        new FriendGetCmdMsgHandler(new IRequestListener<CmdFriendListResult>() {
            @Override
            public void onSuccess(CmdFriendListResult result) {
                long serverCursor = result.getNextCursor();
                // Messages are dispatched before the paging decision, so a page is delivered even
                // when the check below stops the loop.
                for (FriendCommandMessage event : result.getList()) {
                    service.onPullReceiveMessage(event,sourceType);
                }
                if(result.isHasMore()){
                    IMLog.i(TAG,"FriendCmdPuller localCursor: " + localCursor + " serverIndexV2:" + serverCursor);
                    // Stops when the server cursor has not passed the requested one, for example
                    // local 501 and server 501, so the recursion cannot repeat the same page
                    // without end.
                    if (serverCursor <= localCursor) {
                        IMLog.i(TAG,"FriendCmdPuller localCursor<=localCursor failed");
                        isPulling = false;
                        return;
                    }
                    pullInner();
                }else{
                    end();
                    IMLog.i(TAG,"FriendCmdPuller end() from: " + startCursor + " to: " + serverCursor);
                    isPulling = false;
                }
            }

            @Override
            public void onFailure(IMError e) {
                IMLog.i(TAG,"FriendCmdPuller failed() from: " + startCursor + "to: " + localCursor);
                isPulling = false;
            }
        }).loadFromOldToNew(localCursor,20L);
    }

    @Override
    public void start() {
        if(isPulling){
            IMLog.i(TAG,"FriendCmdPuller is pulling return! source: "+sourceType);
            return;
        }
        // Set before any request is made; every callback that ends the run clears it.
        isPulling = true;
        startCursor = service.getContactSPUtils().getCmdMsgIndexV2(0);
        IMLog.i(TAG,"FriendCmdPuller start: "+startCursor);
        if(startCursor ==DEFAULT_CURSOR){
            pullInit();
        }else{
            pullInner();
        }
    }

    @Override
    public void end() {

    }

    @Override
    public void failed(BIMErrorCode code) {

    }
}
