/*
 * Pages the friend list from the server and stores the server's next cursor after each page.
 * start() notes the stored cursor for logging and calls pullInner(). pullInner() asks for up to
 * limit friends from the stored cursor and calls itself again while more remain. Unlike the apply
 * cursor, this value is saved exactly as the server returns it, with no offset.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.handlers.FriendGetListHandler;
import com.bytedance.im.imsdk.contact.user.repair.interfaces.RepairPuller;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendListResult;

public class FriendPuller implements RepairPuller {

    private static final String TAG = "FriendPuller";
    private BIMContactExpandService service;
    private long startCursor;
    private int limit =20;

    public FriendPuller(BIMContactExpandService service) {
        this.service = service;
    }



    private void pullInner() {
        // Read again on every round, so each recursive request resumes from the cursor the
        // previous page saved.
        final long localCursor = service.getContactSPUtils().getFriendCursor(0);
        new FriendGetListHandler(new BIMResultCallback<BIMFriendListResult>() {
            @Override
            public void onSuccess(BIMFriendListResult result) {
                if (result != null) {
                    long serverCursor = result.getNextCursor();//cursor
                    IMLog.i(TAG,"friend pullerInner localCursor: " + localCursor + " serverCursor:" + serverCursor);
                    // A server cursor that has not advanced, for example 60 stored and 60
                    // returned, ends the run through end() instead of looping on the same page.
                    if (serverCursor <= localCursor) {
                        IMLog.i(TAG,"friend pullerInner localCursor<=localCursor failed");
                        end();
                        return;
                    }
                    // Saved before recursing, because the next round reads its cursor back from
                    // storage.
                    service.getContactSPUtils().setFriendCursor(0,serverCursor);
                    if (result.isHasMore()) {
                        pullInner();
                    } else {
                        end();
                        IMLog.i(TAG,"FriendPuller end() from: " + startCursor + "to: " + serverCursor);
                    }
                } else {
                    end();
                    IMLog.i(TAG,"FriendPuller failed dbError from: " + startCursor + "to: " + localCursor);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                // A request error is the only path that reaches failed(code); an empty result goes
                // to end() instead.
                FriendPuller.this.failed(code);
                IMLog.i(TAG,"FriendPuller failed dbError from: " + startCursor + "to: " + localCursor);
            }
        }).get(localCursor, limit);
    }

    @Override
    public void start() {
        startCursor = service.getContactSPUtils().getFriendCursor(0);
        IMLog.i(TAG,"FriendPuller start: "+startCursor);
        pullInner();
    }

    @Override
    public void end() {

    }

    @Override
    public void failed(BIMErrorCode code) {

    }
}
