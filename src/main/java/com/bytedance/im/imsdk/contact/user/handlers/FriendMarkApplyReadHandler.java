/*
 * Tells the server that friend applications have been read up to the newest one stored locally.
 * mark runs on the contact database executor, loads the last stored friend application through the
 * DAO and sends its index as the read index, also passing the index as the request parameter.
 * handleResponse reports true to the listener on success or an error built from the request item
 * otherwise; the local tables are not changed by this class.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkFriendApplyReadRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;

public class FriendMarkApplyReadHandler extends IMBaseHandler<Boolean> {

    private BIMContactDBHelper dbHelper;
    /**
     * Fetched once in the constructor and used by mark to find the last stored application.
     */
    private BIMFriendApplyDao dao;
    private static final String TAG = "FriendMarkApplyReadHandler";

    public FriendMarkApplyReadHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.MARK_FRIEND_APPLY_READ.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
        dao = dbHelper.getDao(BIMFriendApplyDao.class);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable command) {
        if (isSuccess(item)) {
            long idx = (long) item.getParams()[0];
            IMLog.i(TAG, "FriendMarkApplyReadHandler success");
            callbackResult(true);
        } else {
            IMLog.i(TAG, "FriendMarkApplyReadHandler failed");
            callbackError(IMError.from(item));
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Null-safe at every level; unlike some sibling handlers, it does not require a specific
        // response body field.
        return item != null && item.getResponse() != null && item.getResponse().body != null && item.isSuccess();
    }

    public void mark() {
        // The database read happens on the contact database executor, so the request is sent from
        // that thread too.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                BIMFriendApplyInfo readAppInfo = dao.getLastFriendApplySync();
                // With no stored application there is no index to report, so the listener gets a
                // parameter error and nothing is sent.
                if (readAppInfo == null) {
                    callbackError(IMError.newBuilder().code(BIMErrorCode.BIM_PARAMETER_ERROR.getValue()).build());
                    return;
                }
                long idx = readAppInfo.getIndex();
                MarkFriendApplyReadRequestBody body = new MarkFriendApplyReadRequestBody.Builder().ReadIndex(idx).build();
                RequestBody requestBody = new RequestBody.Builder().mark_friend_apply_read_request_body(body).build();
                // The index becomes item.getParams()[0] when the response is handled.
                sendRequest(requestBody, idx);
            }
        });
    }
}
