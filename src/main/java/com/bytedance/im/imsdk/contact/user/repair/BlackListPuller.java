/*
 * Pulls the block list from the server page by page, starting from a cursor kept in the contact
 * service's preferences and saving an advanced cursor after each page. start records the saved
 * cursor for logging and begins pullInner. pullInner requests limit entries from the currently
 * saved cursor and, on success, stores the next cursor plus one, repeating while the server
 * reports more. The loop stops quietly when the server's cursor does not pass the local one, calls
 * end on completion or a null result, and calls failed on a server error.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.handlers.FriendGetBlackListHandler;
import com.bytedance.im.imsdk.contact.user.repair.interfaces.RepairPuller;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactSPUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListResult;

public class BlackListPuller implements RepairPuller {
    private static final String TAG = "BlackListPuller";
    private long startCursor;
    /**
     * Page size sent with every request.
     */
    private int limit = 20;
    private BIMContactExpandService service;

    public BlackListPuller(BIMContactExpandService service) {
        this.service = service;
    }

    /**
     * Reads the saved block-list cursor; returns 0 when the service has no preferences helper.
     */
    public static long getLocalBlackListCursor() {
        BIMContactSPUtils spUtils = BIMClient.getInstance().getService(BIMContactExpandService.class).getContactSPUtils();
        if (spUtils != null) {
            return spUtils.getBlackListCursor(0);
        }

        return 0;
    }

    @Override
    public void start() {
        // Kept only for the from-to range written in the log messages.
        startCursor = service.getContactSPUtils().getBlackListCursor(0);
        IMLog.i(TAG, " start: " + startCursor);
        pullInner();
    }

    private void pullInner() {
        // Every pass rereads the saved cursor, which updateBlackListCursor advanced after the
        // previous page, so each request continues from where that page ended.
        long localCursor = getLocalBlackListCursor();
        IMLog.i(TAG, " pullInner start: " + localCursor);
        new FriendGetBlackListHandler(new BIMResultCallback<BIMBlackListResult>() {
            @Override
            public void onSuccess(BIMBlackListResult result) {
                if (result != null) {
                    long serverCursor = result.getNextCursor();
                    IMLog.i(TAG, "pullerInner localCursor: " + localCursor + " serverCursor:" + serverCursor);
                    // If the server cursor does not exceed the local one, nothing is saved and
                    // neither end nor failed is called. Example: local 5, server 5 stops here.
                    if (serverCursor <= localCursor) {
                        IMLog.i(TAG, "pullerInner serverCursor<=localCursor failed");
                        return;
                    }
                    updateBlackListCursor(serverCursor);
                    if (result.isHasMore()) {
                        pullInner();
                    } else {
                        end();
                        IMLog.i(TAG, "end() from: " + startCursor + "to: " + serverCursor);
                    }
                } else {
                    // A null result counts as finished and calls end, not failed.
                    end();
                    IMLog.i(TAG, "failed end dbError from: " + startCursor + "to: " + localCursor);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                BlackListPuller.this.failed(code);
                IMLog.i(TAG, "failed end serverError from: " + startCursor + "to: " + localCursor);
            }

        }).get(localCursor, limit);
    }

    /**
     * Saves the next cursor plus one, and only when that exceeds the stored value, so the saved
     * cursor never moves backwards. Example: with 10 stored, a server cursor of 12 saves 13, while
     * 8 gives 9 and leaves 10.
     */
    public static void updateBlackListCursor(long blackListCursor) {
        BIMContactSPUtils spUtils = BIMClient.getInstance().getService(BIMContactExpandService.class).getContactSPUtils();
        IMLog.i(TAG, "updateBlackListCursor spUtils: " + spUtils);
        if (spUtils != null) {
            long newIndex = blackListCursor + 1;
            long oldIndex = getLocalBlackListCursor();
            IMLog.i(TAG, "updateBlackListCursor newIndex: " + newIndex + " oldIndex: " + oldIndex);
            if (newIndex > oldIndex) {
                spUtils.setBlackListCursor(0, newIndex);
            }
        }
    }

    @Override
    public void end() {

    }

    @Override
    public void failed(BIMErrorCode errorCode) {

    }
}
