/*
 * Fetches one page of the friend list over HTTP, writes it into the local friend table, and
 * reports the page to the callback. get normalises the cursor and rejects limits of zero or less
 * before sending; handleResponse runs on the contact DB executor, converts the server user list,
 * stores it synchronously, then calls the callback and sends a friend-add notification for each
 * returned friend. The flow follows the block-list handler, but user profiles are not requested
 * and a database failure is reported as a success with no result.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.GetFriendListRequestBody;
import com.bytedance.im.imcloud.proto.GetFriendListResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendInfo;
import com.bytedance.im.user.api.model.BIMFriendListResult;

import java.util.List;

public class FriendGetListHandler extends IMBaseHandler<BIMFriendListResult>{

    private static final String TAG = "FriendGetListHandler";
    /**
     * Receives the page result or an error code and is called directly, not through
     * callbackResult.
     */
    private BIMResultCallback<BIMFriendListResult> callback;
    private BIMContactDBHelper dbHelper;
    public FriendGetListHandler(BIMResultCallback<BIMFriendListResult> callback) {
        super(IMCMD.GET_FRIEND_LIST.getValue());
        this.callback = callback;
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(long cursor,long limit){
        IMLog.i(TAG,"FriendGetListHandler get cursor:"+cursor +" limit:"+limit);
        // Only negative cursors become 0 and a limit of zero or less fails without a request:
        // get(-5, 20) sends cursor 0 with limit 20, while get(0, 0) just reports
        // BIM_PARAMETER_ERROR.
        if (cursor<0){
            cursor = 0;
        }
        if (limit<=0){
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        GetFriendListRequestBody body = new GetFriendListRequestBody.Builder().cursor(cursor)
                .limit(limit)
                .get_total_count(true)
                .direction(MessageDirection.OLDER)
                .with_user_profile(false)
                .build();
        sendRequest(new RequestBody.Builder().get_friend_list_body(body).build());
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        // Submitted to the DB helper's executor so the synchronous insert runs there and not on
        // the thread that delivered the response.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if (isSuccess(requestItem)){
                    GetFriendListResponseBody body = requestItem.getResponse().body.get_friend_list_body;
                    // A reply without next_cursor or has_more is treated as cursor 0 with no more
                    // pages.
                    long nextCursor = body.next_cursor== null ? 0 : body.next_cursor;
                    boolean hasMore = body.has_more== null ? false : body.has_more;
                    List<BIMFriendInfo> resultList = BIMContactUtils.convertFriendInfoList(body.user_list);
                    // The write result decides the outcome: on success the page result is built,
                    // the callback is called, and only then is each friend announced.
                    boolean isFriendSuccess = dbHelper.getDao(BIMFriendDao.class).insertOrUpdateFriendListSync(resultList);
                    IMLog.i(TAG,"FriendGetListHandler isFriendSuccess: " + isFriendSuccess);
                    if (isFriendSuccess) {
                        BIMFriendListResult result = new BIMFriendListResult(nextCursor,hasMore,resultList);
                        callback.success(result);
                        if (!resultList.isEmpty()) {
                            for(BIMFriendInfo info : resultList) {
                                BIMClient.getInstance().getService(BIMContactExpandService.class).notifyFriendAdd(info);
                            }
                        }
                        IMLog.i(TAG,"FriendGetListHandler success");
                    } else {
                        // When the database write fails the callback still gets success but with a
                        // null result instead of a page, so callers must check for null.
                        callback.success(null);
                    }
                }else {
                    IMLog.i(TAG,"FriendGetListHandler failed server error code:"+requestItem.getCode() + " status:" + requestItem.getStatus());
                    // The server code is taken from IMError.from(requestItem) and then mapped
                    // through getServerCommonErrorCode, rather than from the item's raw code.
                    callback.failed(null,BIMErrorCode.getServerCommonErrorCode(IMError.from(requestItem).getCode()));
                }
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Also requires get_friend_list_body, so handleResponse can read it without further null
        // checks.
        return requestItem != null
                && requestItem.getResponse() != null
                &&requestItem.getResponse().body != null
                && requestItem.getResponse().body.get_friend_list_body != null
                && requestItem.isSuccess();
    }
}
