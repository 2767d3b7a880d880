/*
 * Deletes one friend by user id: it sends a delete-friend request over HTTP and, when the reply
 * passes isSuccess, removes the same user from the local friend table before reporting to the
 * listener. The uid given to sendRequest travels with the request and is read back from the
 * request item's params in handleResponse, so delete must pass it as the first extra argument.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.DeleteFriendRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendInfo;

import java.util.Collections;

public class FriendDeleteHandler extends IMBaseHandler<BIMFriendInfo> {

    /**
     * Local contact database helper, taken from the contact expand service in the constructor, so
     * that service must be available before a handler is built.
     */
    private BIMContactDBHelper dbHelper;

    public FriendDeleteHandler(IRequestListener<BIMFriendInfo> requestListener) {
        super(IMCMD.DELETE_FRIEND.getValue(),requestListener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    public void delete(long uid){
        DeleteFriendRequestBody body = new DeleteFriendRequestBody.Builder().
                user_ids(Collections.singletonList(uid))
                .build();
        sendRequest(new RequestBody.Builder()
                .delete_friend_body(body)
                .build(),uid);
    }

    @Override
    public boolean forceHttp() {
       return true;
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem != null && requestItem.getResponse() != null && requestItem.getResponse().body != null && requestItem.isSuccess();
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        if (isSuccess(requestItem)){
            Object[] objects = requestItem.getParams();
            // The uid is the first extra argument that delete passed to sendRequest; the cast
            // unboxes the stored Long.
            long uid = (long) objects[0];
            dbHelper.getDao(BIMFriendDao.class).deleteFriend(uid, new BIMResultCallback<BIMFriendInfo>() {
                @Override
                public void onSuccess(BIMFriendInfo friendInfo) {
                    callbackResult(friendInfo);
                }

                @Override
                public void onFailed(BIMErrorCode e) {
                    callbackResult(null);
                }
            });
        }else {
            // Any reply failing isSuccess, including one with no response or body, is turned into
            // an IMError for the listener.
            callbackError(IMError.from(requestItem));
        }
    }
}
