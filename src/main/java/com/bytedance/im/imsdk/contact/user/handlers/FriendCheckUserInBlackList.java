/*
 * Asks the server whether the given users are on the current user's blacklist and passes the
 * server's map of uid to boolean straight to the listener. Both check overloads send one request
 * with a list of uids and no request parameters. Nothing is cached locally.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UserIsInMyBlackRequestBody;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 检测用户是否在自己的黑名单中
 */
public class FriendCheckUserInBlackList extends IMBaseHandler<Map<Long, Boolean>> {

    private static final String TAG = "FriendCheckUserInBlackList";

    public void check(long uid) {
        // A single uid is sent as a one-element list through the list overload.
        check(Collections.singletonList(uid));
    }

    public void check(List<Long> uids){
        UserIsInMyBlackRequestBody blackRequest = new UserIsInMyBlackRequestBody.Builder()
                .user_id(uids)
                .build();
        RequestBody requestBody = new RequestBody.Builder()
                .user_is_in_my_black_request_body(blackRequest)
                .build();
        // No params are attached, so handleResponse relies only on the response map.
        sendRequest(requestBody);
    }
    public FriendCheckUserInBlackList(IRequestListener<Map<Long, Boolean>> listener) {
        super(IMCMD.USER_IS_IN_MY_BLACK.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable timeoutTask) {
        if(isSuccess(requestItem)){
            // The map is passed on exactly as the server sent it; uids missing from it are not
            // filled in.
            callbackResult(requestItem.getResponse().body.user_is_in_my_black_response_body.isIn);
        }else{
            // The failure is logged here before the listener is told.
            IMLog.e(TAG, "request failed: " + IMError.from(requestItem));
            callbackError(IMError.from(requestItem));
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // A null isIn map also counts as a failure, so a successful callback always carries a
        // non-null map.
        return requestItem != null
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.user_is_in_my_black_response_body != null
                && requestItem.getResponse().body.user_is_in_my_black_response_body.isIn != null
                && requestItem.isSuccess();
    }
}
