/*
 * Asks the server which of the given users are online and hands the answer to the listener as a
 * map from user ID to an online or offline status. A caller builds the handler with a listener and
 * then calls get, which wraps the IDs in a request body and sends it under the online-status
 * command. When the reply arrives, handleResponse first checks it with isSuccess, then either
 * converts every entry into the map or reports an error built from the request item.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.GetFriendOnlineStatusRequestBody;
import com.bytedance.im.imcloud.proto.GetFriendOnlineStatusResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.OnlineStatus;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.user.api.enums.BIMFriendOnlineStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetFriendOnlineStatusHandler extends IMBaseHandler<Map<Long, BIMFriendOnlineStatus>> {

    public GetFriendOnlineStatusHandler(IRequestListener<Map<Long, BIMFriendOnlineStatus>> listener) {
        super(IMCMD.GET_FRIEND_ONLINE_STATUS.getValue(), listener);
    }

    public void get(List<Long> uidList) {
        GetFriendOnlineStatusRequestBody requestBody = new GetFriendOnlineStatusRequestBody.Builder()
                .friend_user_ids(uidList)
                .build();
        sendRequest(new RequestBody.Builder()
                .get_friend_online_status_body(requestBody)
                .build()
        );
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            GetFriendOnlineStatusResponseBody responseBody = item.getResponse().body.get_friend_online_status_response_body;
            Map<Long, BIMFriendOnlineStatus> onlineStatusMap = new HashMap<>();
            // A successful reply may carry no status map at all; the listener then receives an
            // empty map rather than an error.
            if (responseBody.friend_online_status != null) {
                for (Map.Entry<Long, OnlineStatus> entry : responseBody.friend_online_status.entrySet()) {
                    // Each entry keeps its user ID as the key; is_online true maps to ONLINE and
                    // false to OFFLINE, so {7: is_online=false} becomes {7: OFFLINE}.
                    onlineStatusMap.put(entry.getKey(), entry.getValue().is_online ? BIMFriendOnlineStatus.BIM_FRIEND_ONLINE_STATUS_ONLINE : BIMFriendOnlineStatus.BIM_FRIEND_ONLINE_STATUS_OFFLINE);
                }
            }

            callbackResult(onlineStatusMap);
        } else {
            callbackError(IMError.from(item));
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Every link from the item down to the online-status response body must be non-null before
        // item.isSuccess() is consulted, which lets handleResponse read the body without further
        // null checks.
        return item != null
                && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.get_friend_online_status_response_body != null
                && item.isSuccess();
    }
}
