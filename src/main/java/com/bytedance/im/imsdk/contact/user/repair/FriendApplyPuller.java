/*
 * Pages the friend-apply list down from the server and keeps a stored apply cursor moving forward.
 * start() records the stored cursor for logging and calls pullInner(). pullInner() asks for up to
 * limit entries from the stored cursor. After each successful page it saves the server's next
 * cursor plus one through updateApplyCursor, and it calls itself again while the server reports
 * more. The cursor lives in the contact shared-preference store, reached through the BIMClient
 * singleton, so the static helpers also work outside a pull. end() and failed() do nothing here;
 * subclasses override them to react to completion or error.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.handlers.FriendGetApplyListHandler;
import com.bytedance.im.imsdk.contact.user.repair.interfaces.RepairPuller;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactSPUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendApplyListResult;

public class FriendApplyPuller implements RepairPuller {

    private static final String TAG = "FriendApplyPuller";
    private BIMContactExpandService service;
    /**
     * Only used in log lines, to show where this run began.
     */
    private long startCursor;
    private int limit =20;

    public FriendApplyPuller(BIMContactExpandService service) {
        this.service = service;
    }

    /**
     * Tells updateApplyCursor who is asking; the value is only written to the log.
     */
    public enum UpdateCursorFrom{
        PULL,
        TYPE_APPLY_SEND,
        TYPE_APPLY_RECEIVE,
    }

    /**
     * Returns 0 when the contact store is unavailable, so a missing store makes a pull begin from
     * 0.
     */
    public static long getLocalApplyCursor(){
        BIMContactSPUtils spUtils = BIMClient.getInstance().getService(BIMContactExpandService.class).getContactSPUtils();
        if(spUtils!=null){
            return spUtils.getFriendApplyCursor(0);
        }
        return 0l;
    }

    private void pullInner() {
        // Read from storage on every round, so each recursive call continues from the cursor the
        // previous page saved.
        final long localCursor = getLocalApplyCursor();
        IMLog.i(TAG,"FriendApplyPuller pullInner start: "+ localCursor);
        new FriendGetApplyListHandler(new BIMResultCallback<BIMFriendApplyListResult>() {
            @Override
            public void onSuccess(BIMFriendApplyListResult result) {
                if (result != null) {
                    long serverCursor = result.getNextCursor();//cursor
                    IMLog.i(TAG,"FriendApplyPuller pullerInner localCursor: " + localCursor + " serverCursor:" + serverCursor);
                    // Stops the chain when the server has not moved past the stored cursor. For
                    // example, with 41 stored and 41 returned, nothing is saved and neither end()
                    // nor failed() runs.
                    if (serverCursor <= localCursor) {
                        IMLog.i(TAG,"FriendApplyPuller pullerInner serverCursor<=localCursor failed");
                        return;
                    }
                    updateApplyCursor(serverCursor,UpdateCursorFrom.PULL);
                    if (result.isHasMore()) {
                        pullInner();
                    } else {
                        end();
                        IMLog.i(TAG,"FriendApplyPuller end() from: " + startCursor + "to: " + serverCursor);
                    }
                } else {
                    end();
                    IMLog.i(TAG,"FriendApplyPuller end dbError from: " + startCursor + "to: " + localCursor);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                FriendApplyPuller.this.failed(code);
                IMLog.i(TAG,"FriendApplyPuller end serverError from: " + startCursor + "to: " + localCursor);
            }
        }).get(localCursor, limit);
    }

    /**
     * Saves index + 1, and only when that is greater than the stored value, so the cursor never
     * moves backwards. Server cursor 40 with 30 stored writes 41; server cursor 20 leaves 30 in
     * place. Nothing is written when the store is missing.
     */
    public static void updateApplyCursor(long index,UpdateCursorFrom from){
        BIMContactSPUtils spUtils = BIMClient.getInstance().getService(BIMContactExpandService.class).getContactSPUtils();
        IMLog.i(TAG,"updateApplyCursor spUtils: "+spUtils);
        if(spUtils!=null){
            long newIndex = index+1;
            long oldIndex = getLocalApplyCursor();
            IMLog.i(TAG,"updateApplyCursor from: "+from+" newIndex: "+newIndex+" oldIndex: "+oldIndex);
            if(newIndex>oldIndex){
                spUtils.setFriendApplyCursor(0,newIndex);
            }
        }
    }


    @Override
    public void start() {
        startCursor = service.getContactSPUtils().getFriendApplyCursor(0);
        IMLog.i(TAG,"FriendApplyPuller start: "+ startCursor);
        pullInner();
    }

    @Override
    public void end() {

    }

    @Override
    public void failed(BIMErrorCode code) {

    }
}
