/*
 * Checks a user's token with the server and reports the user's numeric id through a
 * BIMResultCallback. checkToken stores the callback and a start time in fields, then sends the app
 * id, the uid and an optional host value. handleResponse reads those fields back when the reply
 * arrives, so a second checkToken call before the reply replaces both. A matched token yields the
 * numeric id, and every other outcome yields an error code.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.CheckTokenRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.HashMap;
import java.util.Map;

public final class CheckTokenHandler extends IMBaseHandler<Boolean> {

    private static final String TAG = "CheckTokenHandler";
    /**
     * Set by each checkToken call and read in handleResponse. When it is null, the result is
     * dropped without notice.
     */
    private BIMResultCallback<Long> callback;

    public CheckTokenHandler() {
        super(IMCMD.CHECK_TOKEN.getValue());
    }

    public CheckTokenHandler(IRequestListener<Boolean> requestListener) {
        super(IMCMD.CHECK_TOKEN.getValue(), requestListener);
    }

    /**
     * Start time in milliseconds, used only for the elapsed time logged in handleResponse.
     */
    private long checkStart = 0;

    public void checkToken(long uid, String host, BIMResultCallback<Long> callback) {
        checkStart = System.currentTimeMillis();
        this.callback = callback;

        CheckTokenRequestBody.Builder requestBody = new CheckTokenRequestBody.Builder();

        // The host string goes under ext key "s:Uid" only when it is non-empty. Otherwise no ext
        // map is attached.
        if (!TextUtils.isEmpty(host)) {
            Map<String, String> ext = new HashMap<>();
            ext.put("s:Uid", host);
            requestBody.ext(ext);
        }

        requestBody.uid(uid);

        CheckTokenRequestBody checkTokenRequestBody = requestBody
                .app_id(BIMClient.getInstance().getAppID())
                .build();

        sendRequest(new RequestBody.Builder()
                .check_token_request_body(checkTokenRequestBody)
                .build());
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem.getResponse().body != null && requestItem.getResponse().body
                .check_token_response_body != null;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable successCallback) {
        // Logs the elapsed milliseconds for every reply, whatever its outcome.
        Log.i(TAG, "checkToken success:" + (System.currentTimeMillis() - checkStart));
        if (requestItem.isSuccess() && isSuccess(requestItem)) {
            // A well-formed reply with is_matched false is handled like a failed request. The
            // item's code is mapped through getServerCommonErrorCode and passed to onFailed.
            if (requestItem.getResponse().body.check_token_response_body.is_matched) {
                if (callback != null) {
                    Map<String, String> ext = requestItem.getResponse().body.check_token_response_body.ext;
                    // The numeric id is read from ext key "s:NumUserId". If ext or the key is
                    // missing, parseLong throws, and only onFailed is called, with UNKNOWN.
                    String uid = ext != null ? ext.get("s:NumUserId") : "";
                    long uidLong;
                    try {
                        uidLong = Long.parseLong(uid);
                    } catch (Exception e) {
                        callback.onFailed(BIMErrorCode.UNKNOWN);
                        return;
                    }
                    callback.onSuccess(uidLong);
                }
            } else {
                BIMErrorCode code = BIMErrorCode.getServerCommonErrorCode(requestItem.getCode());
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        } else {
            BIMErrorCode code = BIMErrorCode.getServerCommonErrorCode(requestItem.getCode());
            if (callback != null) {
                callback.onFailed(code);
            }
        }
    }
}
