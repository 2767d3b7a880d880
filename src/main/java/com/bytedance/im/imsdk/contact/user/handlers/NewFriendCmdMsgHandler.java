/*
 * Receives new-friend message notifications from the server and passes each message to the contact
 * service when it is addressed to the logged-in user. Any notification for another account is
 * logged as an error and dropped.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.link.handler.BaseNotifyHandler;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.NewFriendMessageNotify;
import com.bytedance.im.imcloud.proto.ResponseBody;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.BIMFriendListener;

import java.util.List;

public class NewFriendCmdMsgHandler extends BaseNotifyHandler {
    private static final String TAG = "NewFriendCmdMsgHandler";
    private List<BIMFriendListener> listenerList;

    public NewFriendCmdMsgHandler() {
        super(IMCMD.NEW_FRIEND_MSG_NOTIFY.getValue());
        // The listener list is read once at construction, so the contact service must already be
        // available from BIMClient when this handler is created.
        listenerList = BIMClient.getInstance().getService(BIMContactExpandService.class).getListenerList();
    }

    @Override
    public void handleResponse(int code, ResponseBody responseBody, TraceStruct traceStruct) {
        NewFriendMessageNotify notify = responseBody.new_friend_message_notify;
        // Only a notification whose to_id equals the current user ID reaches the service; for any
        // other, the current and target IDs are logged and nothing else happens.
        if (BIMClient.getInstance().getCurrentUserID() == notify.message.to_id) {
            BIMContactExpandService service = BIMClient.getInstance().getService(BIMContactExpandService.class);
            service.onReceiveMessage(notify.message);
        } else {
            IMLog.e(TAG, "receive message account wrong! currUid: " + BIMClient.getInstance().getCurrentUserID() + " messageUid: " +  notify.message.to_id);
        }
    }
}
