/*
 * Fetches one page of the user's block list over HTTP and mirrors it into the local database
 * before reporting. get checks the paging arguments and sends the request; handleResponse moves
 * the work onto the contact DB executor through BIMContactDBHelper.submit, writes each entry's
 * friend profile to the friend table, writes the block entries to the block list table, and only
 * then calls the callback. After a successful write, a block-list-add notification is sent for
 * every entry in the page.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.BlackUserInfo;
import com.bytedance.im.imcloud.proto.FriendUserInfo;
import com.bytedance.im.imcloud.proto.GetBlackListRequestBody;
import com.bytedance.im.imcloud.proto.GetBlackListResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMBlackListResult;
import com.bytedance.im.user.api.model.BIMFriendInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendGetBlackListHandler extends IMBaseHandler<BIMBlackListResult>  {

    private static final String TAG = "FriendGetBlackListHandler";
    /**
     * Receives the page result or an error code; it is called directly rather than through
     * callbackResult or callbackError.
     */
    private BIMResultCallback<BIMBlackListResult> callback;
    private BIMContactDBHelper dbHelper;

    public FriendGetBlackListHandler(BIMResultCallback<BIMBlackListResult> callback) {
        super(IMCMD.GET_BLACK_LIST.getValue());
        this.callback = callback;
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * A cursor at or below zero is sent as 0; a limit of zero or less fails at once with
     * BIM_PARAMETER_ERROR and sends nothing. The request also asks for the total count and for
     * user profiles, which handleResponse uses to refresh the friend table.
     */
    public void get(long cursor,long limit){
        IMLog.i(TAG,"get cursor:"+cursor +" limit:"+limit);
        if (cursor<=0){
            cursor = 0;
        }
        if (limit<=0){
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        GetBlackListRequestBody body = new GetBlackListRequestBody.Builder().cursor(cursor)
                .limit(limit)
                .get_total_count(true)
                .direction(MessageDirection.OLDER)
                .with_user_profile(true)
                .build();
        sendRequest(new RequestBody.Builder().get_black_list_request_body(body).build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        // Runs on the DB helper's executor because both DAO writes below are synchronous.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if (isSuccess(item)) {
                    GetBlackListResponseBody body = item.getResponse().body.get_black_list_response_body;
                    IMLog.i(TAG,"nextCursor: " + body.next_cursor
                            + " has_more: " +body.has_more);
                    // A reply without next_cursor or has_more is treated as cursor 0 with no more
                    // pages.
                    long nextCursor = body.next_cursor == null ? 0 : body.next_cursor;
                    boolean hasMore = body.has_more == null ? false : body.has_more;
                    // Entries without friend_info are skipped for the friend table but still go to
                    // convertBlackListInfo below; the friend table is written only when at least
                    // one profile was found.
                    if (body.black_user_list != null) {
                        List<BIMFriendInfo> friendInfoList = new ArrayList<>();
                        for (BlackUserInfo blackUserInfo : body.black_user_list) {
                            FriendUserInfo friendUserInfo = blackUserInfo.friend_info;
                            if (friendUserInfo != null) {
                                BIMFriendInfo friendInfo = BIMContactUtils.convertFriendInfo(friendUserInfo);
                                friendInfoList.add(friendInfo);
                            }
                        }
                        if (friendInfoList.size() > 0) {
                            dbHelper.getDao(BIMFriendDao.class).insertOrUpdateFriendListSync(friendInfoList);
                        }
                    }
                    List<BIMBlackListFriendInfo> actualResultList = BIMContactUtils.convertBlackListInfo(body.black_user_list);
                    // Only this write decides the outcome; the return value of the friend-table
                    // write above is not checked.
                    boolean isBlockSuccess = dbHelper.getDao(BIMBlackListDao.class).insertOrUpdateBlackListSync(actualResultList);
                    IMLog.i(TAG,"FriendGetApplyListHandler isBlockSuccess: " + isBlockSuccess);
                    if (isBlockSuccess) {
                        BIMBlackListResult result = new BIMBlackListResult(nextCursor, hasMore, actualResultList);
                        callback.success(result);
                        // Notifications are sent after callback.success, one per returned entry,
                        // so listeners see every fetched entry as an addition.
                        if (!actualResultList.isEmpty()) {
                            for(BIMBlackListFriendInfo info : actualResultList) {
                                BIMClient.getInstance().getService(BIMContactExpandService.class).notifyBlackListAdd(info);
                            }
                        }
                        IMLog.i(TAG,"success ");
                    } else {
                        // A failed block list write reports BIM_DB_ERROR and sends no
                        // notifications.
                        callback.failed(null,BIMErrorCode.BIM_DB_ERROR);
                        IMLog.i(TAG,"failed db error ");
                    }
                } else {
                    IMLog.i(TAG, "failed server error code:" + item.getCode() + " status:" + item.getStatus());
                    // Server failures map the request item's raw code through
                    // getServerCommonErrorCode.
                    callback.failed(null, BIMErrorCode.getServerCommonErrorCode(item.getCode()));
                }
            }
        });

    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Also requires the block-list body, so handleResponse can read it without further null
        // checks.
        return requestItem != null
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.get_black_list_response_body != null
                && requestItem.isSuccess();

    }
}
