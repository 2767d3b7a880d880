/*
 * Removes one uid from the current user's blacklist on the server and then deletes the matching
 * local entry. delete sends a single-uid list and attaches the uid, boxed as a Long, as the
 * request parameter. handleResponse reads it back and looks for that uid in the server's failure
 * list. If there is no match, it deletes through the blacklist DAO, and the DAO's callback
 * supplies the result.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.FailedInfo;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RemoveUserFromBlackRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;

import java.util.Collections;
import java.util.List;

public class FriendBlackListDeleteHandler extends IMBaseHandler<BIMBlackListFriendInfo> {

    private static String TAG = "FriendBlackListDeleteHandler";
    private BIMContactDBHelper dbHelper;

    public FriendBlackListDeleteHandler(IRequestListener<BIMBlackListFriendInfo> listener) {
        super(IMCMD.REMOVE_USER_FROM_BLACK.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    public void delete(long uid) {
        RemoveUserFromBlackRequestBody blackRequest = new RemoveUserFromBlackRequestBody.Builder()
                .user_id(Collections.singletonList(uid))
                .build();
        RequestBody requestBody = new RequestBody.Builder()
                .remove_user_from_black_request_body(blackRequest)
                .build();
        // The long uid is autoboxed to a Long, which handleResponse casts back.
        sendRequest(requestBody, uid);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable timeoutTask) {
        Long paramUid = (Long) requestItem.getParams()[0];
        // The uid is unboxed for the DAO call, while the boxed form is kept for the equals
        // comparison with failed_user_id.
        final long uid = paramUid;
        if (isSuccess(requestItem)) {
            List<FailedInfo> failedInfos = requestItem.getResponse().body.remove_user_from_black_response_body.failed_info;
            FailedInfo failedInfo = null;
            // The loop expects failed_info to be a list, which may be empty.
            for (FailedInfo tempFailedInfo : failedInfos) {
                //只关注本次请求的用户
                if (tempFailedInfo.failed_user_id.equals(paramUid)) {
                    failedInfo = tempFailedInfo;
                    break;
                }
            }

            // A failure for this uid returns the server's code and leaves the local entry
            // untouched.
            if (failedInfo != null) {
                callbackError(IMError.newBuilder().code(failedInfo.failed_code.getValue()).build());
                return;
            }

            // On success, the listener receives whatever record the DAO hands back. A DAO failure
            // is passed on as a null result, not as an error.
            dbHelper.getDao(BIMBlackListDao.class).deleteBlackList(uid, new BIMResultCallback<BIMBlackListFriendInfo>() {
                @Override
                public void onSuccess(BIMBlackListFriendInfo blackListFriendInfo) {
                    callbackResult(blackListFriendInfo);
                }

                @Override
                public void onFailed(BIMErrorCode code) {
                    callbackResult(null);
                }
            });
        } else {
            callbackError(IMError.from(requestItem));
        }

    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem != null
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.remove_user_from_black_response_body != null
                && requestItem.isSuccess();
    }
}
