/*
 * Changes a friend's alias on the server and then in the local friend table. updateAlias sends the
 * uid and alias and also passes both as request parameters; handleResponse reads them back at
 * positions 0 and 1. On success it writes the alias locally and reports true; otherwise it reports
 * an error built from the request item.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpdateFriendRequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;

public class FriendUpdateHandler extends IMBaseHandler<Boolean> {

    private BIMContactDBHelper dbHelper;
    private static final String TAG = "FriendUpdateHandler";

    public FriendUpdateHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.UPDATE_FRIEND.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable command) {
        // The cast order must match the sendRequest call in updateAlias: uid first, alias second.
        final long uid = (long) item.getParams()[0];
        final String alias = (String) item.getParams()[1];
        if (isSuccess(item)) {
            // Called directly on the response path rather than through BIMContactDBHelper.submit.
            dbHelper.getDao(BIMFriendDao.class).updateFriendAlias(uid, alias);
            callbackResult(true);
        } else {
            callbackError(IMError.from(item));
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Needs only a response body and the item's success flag; no field inside the body is
        // read.
        return item != null && item.getResponse() != null && item.getResponse().body != null && item.isSuccess();
    }

    public void updateAlias(long uid, String alias) {
        UpdateFriendRequestBody body = new UpdateFriendRequestBody.Builder().user_id(uid).alias(alias).build();
        sendRequest(new RequestBody.Builder().update_friend_request_body(body).build(), uid, alias);
    }
}
