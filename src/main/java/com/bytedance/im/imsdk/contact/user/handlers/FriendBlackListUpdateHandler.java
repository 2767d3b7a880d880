/*
 * Sends a changed blacklist entry (uid and ext) to the server. update wraps the single info in a
 * one-element black-info list and attaches the info as the request parameter. handleResponse
 * reports a server failure for that uid as an error. Otherwise it returns the same info object
 * that was passed in. No local database write happens here; the result comes straight from the
 * request.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.BlackInfo;
import com.bytedance.im.imcloud.proto.FailedInfo;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpdateBlackUserStateRequestBody;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

public class FriendBlackListUpdateHandler extends IMBaseHandler<BIMBlackListFriendInfo> {
    private static final String TAG = "FriendBlackListUpdateHandler";
    private BIMContactDBHelper dbHelper;

    public FriendBlackListUpdateHandler(IRequestListener<BIMBlackListFriendInfo> listener) {
        super(IMCMD.UPDATE_BLACK_USER_STATE.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }
    /**
     * Same mapping as in the add handler: one BlackInfo per entry, with uid and ext, in input
     * order.
     */
    private List<BlackInfo> convertBlackListInfo(List<BIMBlackListFriendInfo> infos) {
        List<BlackInfo> blackInfos = new ArrayList<>();
        Map<String, String> extMap = new HashMap<>();
        for (BIMBlackListFriendInfo tmpInfo: infos) {
            blackInfos.add(new BlackInfo(tmpInfo.getUid(), tmpInfo.getExt()));
        }
        return blackInfos;
    }
    @Override
    public void handleResponse(RequestItem requestItem, Runnable timeoutTask) {
        // The cast comes before the success check, so the request item must carry the info as its
        // first parameter.
        final BIMBlackListFriendInfo paramInfo = (BIMBlackListFriendInfo) requestItem.getParams()[0];
        if (isSuccess(requestItem)) {
            FailedInfo failedInfo = null;
            List<FailedInfo> failedInfos = requestItem.getResponse().body.update_black_user_state_response_body.failed_info;
            // A null failure list means that no user failed.
            if (failedInfos != null) {
                for (FailedInfo tmpInfo: failedInfos) {
                    // The boxed failed_user_id is compared with the primitive uid, which unboxes
                    // the server value before comparing.
                    if (tmpInfo.failed_user_id == paramInfo.getUid()) {
                        failedInfo = tmpInfo;
                        break;
                    }
                }
            }

            // A failure recorded for this request's uid is reported as an error; otherwise the
            // request's info is the result.
            if (failedInfo != null) {
                callbackError(IMError.newBuilder().code(failedInfo.failed_code.getValue()).build());
            } else {
                callbackResult(paramInfo);
            }
        } else {
            // On a transport or body-level failure, the error is built from the request item.
            callbackError(IMError.from(requestItem));
        }
    }


    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem != null
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.update_black_user_state_response_body != null
                && requestItem.isSuccess();
    }

    /**
     * Null info is rejected before any request is built.
     */
    public void update(BIMBlackListFriendInfo info) {
        if (info == null) {
            callbackError(IMError.newBuilder().code(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS).build());
            return;
        }
        UpdateBlackUserStateRequestBody blackRequest = new UpdateBlackUserStateRequestBody.Builder()
                .black_info(convertBlackListInfo(Collections.singletonList(info))).build();
        RequestBody requestBody = new RequestBody.Builder()
                .update_black_user_state_request_body(blackRequest).build();
        // info becomes params[0] and is returned unchanged when the server reports no failure for
        // its uid.
        sendRequest(requestBody, info);
    }
}
