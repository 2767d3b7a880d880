/*
 * Sends a friend request to another user and, once the server accepts it, records the request
 * locally before answering the listener. apply builds the request body from the target uid and ext
 * and attaches the BIMApplyInfo as the request parameter. handleResponse reads that parameter back
 * to fill the stored record. The record is written through the friend-apply DAO of the shared
 * contact database helper, and the listener gets either the saved record or null, depending on how
 * that write ends.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendFriendApplyRequestBody;
import com.bytedance.im.imcloud.proto.SendFriendApplyResponseBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.enums.BIMFriendStatus;
import com.bytedance.im.user.api.model.BIMApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.imcloud.client.IMEnum;

public class FriendApplyHandler extends IMBaseHandler<BIMFriendApplyInfo> {

    private static final String TAG = "FriendApplyHandler";
    private BIMContactDBHelper dbHelper;

    public FriendApplyHandler(IRequestListener<BIMFriendApplyInfo> requestListener) {
        super(IMCMD.SEND_FRIEND_APPLY.getValue(), requestListener);
        // The helper is fetched once, when the handler is built, and reused for every response.
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    public void apply(BIMApplyInfo info) {
        // A null request is reported as illegal parameters, and no request is sent.
        if (info == null) {
            callbackError(IMError.newBuilder().code(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS).build());
            return;
        }
        SendFriendApplyRequestBody sendFriendApplyRequestBody = new SendFriendApplyRequestBody.Builder()
                .to_user_id(info.getUid())
                .ext(info.getExt())
                .build();
        RequestBody requestBody = new RequestBody.Builder()
                .send_friend_apply_body(sendFriendApplyRequestBody)
                .build();
        // info becomes params[0] of the request item, which handleResponse casts back to
        // BIMApplyInfo.
        sendRequest(requestBody, info);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable timeoutTask) {
        if(isSuccess(requestItem)){
            BIMApplyInfo applyInfo = (BIMApplyInfo) requestItem.getParams()[0];
            BIMFriendApplyInfo resultInfo = new BIMFriendApplyInfo();
            SendFriendApplyResponseBody responseBody = requestItem.getResponse().body.send_friend_apply_body;
            // A missing index from the server is stored as 0.
            long applyIndex = responseBody.index == null ? 0 : responseBody.index;
            // Even a successful response is turned into an error when it lacks apply_id, because
            // otherwise the stored record would have no apply id.
            if(TextUtils.isEmpty(responseBody.apply_id)){
                IMLog.i(TAG, "apply_id is Empty!");
                callbackError(IMError.from(requestItem));
                return;
            }

            // The apply time is the client's current server time when the response is handled, not
            // a time taken from the response.
            long currentTime = BIMClient.getInstance().getServerTime();
            resultInfo.setFromUid(BIMClient.getInstance().getCurrentUserID());
            resultInfo.setToUid(applyInfo.getUid());
            resultInfo.setApplyId(responseBody.apply_id);
            resultInfo.setIndex(applyIndex);
            resultInfo.setApplyTime(currentTime);
            // The sender's own record starts in the apply state and keeps the ext that was sent.
            resultInfo.setStatus(BIMFriendStatus.BIM_FRIEND_STATUS_APPLY);
            resultInfo.setExt(applyInfo.getExt());

            // The listener is answered only after the DAO write finishes. A failed write still
            // ends in callbackResult, with a null result, and not in an error.
            dbHelper.getDao(BIMFriendApplyDao.class).insertOrUpdateFriendApply(resultInfo, new BIMResultCallback<BIMFriendApplyInfo>() {
                @Override
                public void onSuccess(BIMFriendApplyInfo bimFriendApplyInfo) {
                    callbackResult(bimFriendApplyInfo);
                }

                @Override
                public void onFailed(BIMErrorCode code) {
                    callbackResult(null);
                }
            });
        }else{
            callbackError(IMError.from(requestItem));
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // The apply response body is required; if it is missing, the response counts as a failure
        // even when the request item itself succeeded.
        return requestItem != null
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.send_friend_apply_body != null
                && requestItem.isSuccess();
    }
}
