/*
 * Adds one user to the current user's blacklist on the server and copies the entry into the local
 * contact database. add wraps the single BIMBlackListFriendInfo in a one-element black-info list
 * and sends it, with the info attached as the request parameter. handleResponse looks for that uid
 * in the server's per-user failure list and turns a match into an error code. Otherwise it writes
 * a new record, stamped with server time, through the blacklist DAO and then calls back.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.AddUserToBlackRequestBody;
import com.bytedance.im.imcloud.proto.BlackInfo;
import com.bytedance.im.imcloud.proto.FailedInfo;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

public class FriendBlackListAddHandler extends IMBaseHandler<BIMBlackListFriendInfo> {
    private static final String TAG = "FriendBlackListAddHandler";
    private BIMContactDBHelper dbHelper;

    public FriendBlackListAddHandler(IRequestListener<BIMBlackListFriendInfo> listener) {
        super(IMCMD.ADD_USER_TO_BLACK.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    /**
     * Maps each entry to a BlackInfo of uid and ext, keeping the input order; an empty input gives
     * an empty list.
     */
    private List<BlackInfo> convertBlackListInfo(List<BIMBlackListFriendInfo> infos) {
        List<BlackInfo> blackInfos = new ArrayList<>();
        Map<String, String> extMap = new HashMap<>();
        for (BIMBlackListFriendInfo tmpInfo: infos) {
            blackInfos.add(new BlackInfo(tmpInfo.getUid(), tmpInfo.getExt()));
        }
        return blackInfos;
    }

    public void add(BIMBlackListFriendInfo info) {
        // Null input is reported as illegal parameters, and nothing is sent.
        if (info == null) {
            callbackError(IMError.newBuilder().code(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS).build());
            return;
        }
        AddUserToBlackRequestBody blackRequest = new AddUserToBlackRequestBody.Builder()
                .black_info(convertBlackListInfo(Collections.singletonList(info)))
                .build();
        RequestBody requestBody = new RequestBody.Builder()
                .add_user_to_black_request_body(blackRequest)
                .build();
        sendRequest(requestBody, info);
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable timeoutTask) {
        // The cast happens before the success check, so the request item must be non-null and must
        // carry the info as its first parameter.
        final BIMBlackListFriendInfo paramInfo = (BIMBlackListFriendInfo) requestItem.getParams()[0];
        if (isSuccess(requestItem)) {
            FailedInfo failedInfo = null;
            List<FailedInfo> failedInfos = requestItem.getResponse().body.add_user_to_black_response_body.failed_info;
            // The response can list failures per user. Only an entry for this request's uid
            // matters here, and a null list means that no user failed.
            if (failedInfos != null) {
                for (FailedInfo tmpInfo: failedInfos) {
                    if (tmpInfo.failed_user_id == paramInfo.getUid()) {
                        failedInfo = tmpInfo;
                        break;
                    }
                }
            }
            if (failedInfo != null) {
                // The server's per-user failure code becomes the error code passed to the
                // listener.
                callbackError(IMError.newBuilder().code(failedInfo.failed_code.getValue()).build());
                return;
            }
            // A fresh record is built instead of storing paramInfo, so only the uid, the ext and
            // the server time reach the database and the listener.
            long time = BIMClient.getInstance().getServerTime();
            BIMBlackListFriendInfo blackListFriendInfo = new BIMBlackListFriendInfo();
            blackListFriendInfo.setUid(paramInfo.getUid());
            blackListFriendInfo.setExt(paramInfo.getExt());
            blackListFriendInfo.setCreateTime(time);
            // If the DAO succeeds, the record built above is returned. If the DAO fails, the
            // listener still gets callbackResult, with null, and not an error.
            dbHelper.getDao(BIMBlackListDao.class).insertOrUpdateBlackListWithCheck(blackListFriendInfo, new BIMSimpleCallback() {
                @Override
                public void onSuccess() {
                    callbackResult(blackListFriendInfo);
                }

                @Override
                public void onFailed(BIMErrorCode code) {
                    callbackResult(null);
                }
            });
        } else {
            callbackError(IMError.from(requestItem));
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // A response without the add body is treated as a failure.
        return requestItem != null
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.add_user_to_black_response_body != null
                && requestItem.isSuccess();
    }
}
