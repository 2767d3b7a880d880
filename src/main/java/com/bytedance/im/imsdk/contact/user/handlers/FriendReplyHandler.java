/*
 * Answers a friend application and mirrors the answer in the local application and friend tables.
 * reply sends one uid with the reply type and ext, passing the BIMReplyInfo as the request
 * parameter. On success, handleResponse moves to the contact database executor, looks up the
 * stored application by the id the server returns for that uid, sets status, ext, both uids and
 * the answer time, and saves it. The listener then gets the saved application, or null if saving
 * failed. For an agree reply a friend row is written afterwards. On failure the listener gets an
 * error built from the request item.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ReplyFriendApplyRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.enums.BIMFriendDeleteStatus;
import com.bytedance.im.user.api.enums.BIMFriendReplyType;
import com.bytedance.im.user.api.enums.BIMFriendStatus;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendInfo;
import com.bytedance.im.user.api.model.BIMReplyInfo;

import java.util.Collections;
import java.util.Map;

public class FriendReplyHandler extends IMBaseHandler<BIMFriendApplyInfo> {

    private BIMContactDBHelper dbHelper;
    private static final String TAG = "FriendReplyHandler";

    public FriendReplyHandler(IRequestListener<BIMFriendApplyInfo> listener) {
        super(IMCMD.REPLY_FRIEND_APPLY.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable command) {
        // The BIMReplyInfo passed by reply; it is read before the success check and used on the
        // database thread, hence final.
        final BIMReplyInfo replyInfo = (BIMReplyInfo) item.getParams()[0];
        if (isSuccess(item)) {
            BIMContactDBHelper.submit(new Runnable() {
                @Override
                public void run() {
                    // apply_ids maps the applicant's uid to an application id; a missing map
                    // yields a null id.
                    Map<Long, String> resultMap = item.getResponse().body.reply_friend_apply_body.apply_ids;
                    String applyId = resultMap != null ? resultMap.get(replyInfo.getUid()) : null;
                    BIMFriendApplyDao applyDao = dbHelper.getDao(BIMFriendApplyDao.class);
                    BIMFriendApplyInfo appInfo = applyDao.getFriendApplySync(applyId);
                    IMLog.i(TAG, "reply Friend appInfo:" + appInfo);
                    // With no stored row, a blank application is filled in purely from the reply
                    // and then inserted.
                    if (appInfo == null) {
                        appInfo = new BIMFriendApplyInfo();
                    }
                    // Reply types other than agree or refuse leave the stored status unchanged.
                    BIMFriendStatus finalStatus = appInfo.getStatus();
                    if (replyInfo.getReplyType() == BIMFriendReplyType.BIM_FRIEND_REPLY_AGREE) {
                        finalStatus = BIMFriendStatus.BIM_FRIEND_STATUS_AGREE;
                    } else if (replyInfo.getReplyType() == BIMFriendReplyType.BIM_FRIEND_REPLY_REFUSE) {
                        finalStatus = BIMFriendStatus.BIM_FRIEND_STATUS_REFUSE;
                    }
                    // Reply ext values are merged over the stored ones, so for a shared key the
                    // reply's value wins.
                    Map<String, String> ext = appInfo.getExt();
                    ext.putAll(replyInfo.getExt());
                    // The applicant is the sender and the current user the receiver, because only
                    // applications addressed to the current user are answered.
                    appInfo.setFromUid(replyInfo.getUid());
                    appInfo.setToUid(BIMClient.getInstance().getCurrentUserID());
                    appInfo.setStatus(finalStatus);
                    appInfo.setExt(ext);
                    appInfo.setAnswerTime(BIMClient.getInstance().getServerTime());
                    boolean applyUpdateSuccess = applyDao.insertOrUpdateFriendApplySync(appInfo);
                    IMLog.i(TAG, "reply Friend applyUpdateSuccess:" + applyUpdateSuccess);
                    // A database failure is reported as a null result, not as an error, so the
                    // listener must handle null.
                    if (applyUpdateSuccess) {
                        callbackResult(appInfo);
                    } else {
                        callbackResult(null);
                    }
                    // The friend row is written after the listener has been called, so a listener
                    // that immediately reads the friend table may not yet see the new friend.
                    if (replyInfo.getReplyType() == BIMFriendReplyType.BIM_FRIEND_REPLY_AGREE) {
                        BIMFriendInfo friend = new BIMFriendInfo();
                        friend.setUid(replyInfo.getUid());
                        friend.setAgreeTime(BIMClient.getInstance().getServerTime());
                        // New friends start with the normal delete-status value.
                        friend.setType(BIMFriendDeleteStatus.BIM_FRIEND_STATUS_NORMAL.getValue());
                        Map<String, String> updateFriendExt = friend.getExt();
                        updateFriendExt.putAll(replyInfo.getExt());
                        friend.setExt(updateFriendExt);
                        boolean insertFriendSuccess = dbHelper.getDao(BIMFriendDao.class)
                                .insertOrUpdateFriendSync(friend);
                        IMLog.i(TAG, "reply agree insert Friend insertFriendSuccess:" + insertFriendSuccess);
                    }
                }
            });
        } else {
            callbackError(IMError.from(item));
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null && item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.reply_friend_apply_body != null && item.isSuccess();
    }

    public void reply(BIMReplyInfo replyInfo) {
        // Exactly one applicant per request, wrapped in a single-element list; attitude carries
        // the numeric reply type.
        ReplyFriendApplyRequestBody body = new ReplyFriendApplyRequestBody.Builder()
                .from_user_ids(Collections.singletonList(replyInfo.getUid()))
                .attitude(replyInfo.getReplyType().getValue())
                .ext(replyInfo.getExt())
                .build();
        // replyInfo travels as the request parameter so handleResponse can read it back from
        // item.getParams()[0].
        sendRequest(new RequestBody.Builder()
                .reply_friend_apply_body(body)
                .build(), replyInfo);
    }
}
