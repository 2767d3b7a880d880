package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.proto.GetFriendReceiveApplyListRequestBody;
import com.bytedance.im.imcloud.proto.GetFriendReceiveApplyListResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.unread.BIMFriendUnreadManager;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyListResult;

import java.util.List;

/**
 * Pages through friend applications the current user has received. Each page is stored locally,
 * then passed to the callback, then used to update the unread counter.
 */
public class FriendGetApplyListHandler extends IMBaseHandler<BIMFriendApplyListResult> {

    private static final String TAG = "FriendGetApplyListHandler";
    private BIMResultCallback<BIMFriendApplyListResult> callback;
    private BIMContactDBHelper dbHelper;

    public FriendGetApplyListHandler(BIMResultCallback<BIMFriendApplyListResult> callback) {
        super(IMCMD.GET_FRIEND_RECEIVE_APPLY_LIST.getValue());
        this.callback = callback;
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(long cursor,long limit){
        IMLog.i(TAG,"FriendGetApplyListHandler get cursor:"+cursor +" limit:"+limit);
        // A non-positive cursor is sent as 0. A non-positive limit fails at once with
        // BIM_PARAMETER_ERROR, and no request is sent.
        if (cursor<=0){
            cursor = 0;
        }
        if (limit<=0){
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // Profiles are not requested. The read index and unread count are requested because the
        // unread bookkeeping in handleResponse needs them.
        GetFriendReceiveApplyListRequestBody body = new GetFriendReceiveApplyListRequestBody.Builder().cursor(cursor)
                .limit(limit)
                .get_total_count(true)
                .direction(MessageDirection.OLDER)
                .need_read_index(true)
                .need_unread_count(true)
                .with_user_profile(false)
                .build();
        sendRequest(new RequestBody.Builder().get_friend_receive_apply_list_body(body).build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        // The work is passed to BIMContactDBHelper.submit because the DAO write below is
        // synchronous.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                BIMFriendUnreadManager unreadManager = BIMClient.getInstance()
                        .getService(BIMContactExpandService.class)
                        .getUnreadManager();
                if (isSuccess(item)) {
                    GetFriendReceiveApplyListResponseBody body = item.getResponse().body.get_friend_receive_apply_list_body;
                    IMLog.i(TAG,"nextCursor: " + body.next_cursor
                            + " has_more: " +body.has_more
                            + " read_index: " + body.read_index
                            + " unread_count: " + body.unread_count);
                    // Missing fields default to 0 or false, so a response without has_more is
                    // treated as the last page.
                    long nextCursor = body.next_cursor == null ? 0 : body.next_cursor;
                    boolean hasMore = body.has_more == null ? false : body.has_more;
                    long readIndex = body.read_index == null ? 0 : body.read_index;
                    long unReadCount = body.unread_count == null ? 0 : body.unread_count;
                    List<BIMFriendApplyInfo> applyInfoList = BIMContactUtils.convertFriendApplyInfoList(body.user_list);
                    // The page reaches the callback only if the whole list was stored. On a DB
                    // error the callback gets BIM_DB_ERROR and no notifications are sent.
                    boolean isApplyListSuccess = dbHelper.getDao(BIMFriendApplyDao.class).insertOrUpdateFriendApplyListSync(applyInfoList);
                    IMLog.i(TAG,"FriendGetApplyListHandler isApplyListSuccess: " + isApplyListSuccess);
                    if (isApplyListSuccess) {
                        BIMFriendApplyListResult result = new BIMFriendApplyListResult(nextCursor, hasMore, applyInfoList);
                        // The callback fires before the per-item notifyFriendApply calls and
                        // before the unread counter changes.
                        callback.success(result);
                        if (applyInfoList != null && !applyInfoList.isEmpty()) {
                            for(BIMFriendApplyInfo info : applyInfoList) {
                                BIMClient.getInstance().getService(BIMContactExpandService.class).notifyFriendApply(info);
                            }
                        }
                        // On the last page, the server's read index sets the unread count and the
                        // init value is cleared. On earlier pages, the server's unread count is
                        // only held as the init value.
                        if (!hasMore) {
                            unreadManager.updateUnreadCount(readIndex, BIMFriendUnreadManager.UnReadFrom.TYPE_PULL_APPLY_END);
                            unreadManager.resetInitUnreadCount();
                        } else {
                            unreadManager.initUnreadCount(unReadCount);
                        }
                        IMLog.i(TAG,"FriendGetApplyListHandler success ");
                    } else {
                        callback.failed(null,BIMErrorCode.BIM_DB_ERROR);
                        IMLog.i(TAG,"FriendGetApplyListHandler failed db error ");
                        // Every failure path clears the init unread count, so a value held from an
                        // earlier page is not carried forward.
                        unreadManager.resetInitUnreadCount();
                    }
                } else {
                    IMLog.i(TAG,"FriendGetApplyListHandler failed server error code:"+item.getCode() + " status:" + item.getStatus());
                    callback.failed(null,BIMErrorCode.getServerCommonErrorCode(item.getCode()));
                    unreadManager.resetInitUnreadCount();
                }
            }
        });

    }

    /**
     * Success also requires the apply-list body, so handleResponse reads it without further null
     * checks.
     */
    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem != null
                && requestItem.getResponse() != null
                &&requestItem.getResponse().body != null
                && requestItem.getResponse().body.get_friend_receive_apply_list_body != null
                && requestItem.isSuccess();

    }
}
