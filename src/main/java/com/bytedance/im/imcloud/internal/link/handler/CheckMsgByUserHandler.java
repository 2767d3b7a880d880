/*
 * Asks the server, for several inbox types at once, whether messages remain past the cursor stored
 * locally for each type, and reports which types still need fetching. check builds one entry per
 * type and attaches a copy of the type array as the request parameter. handleResponse takes that
 * copy back and sets each type the server reports as finished to -1. It then hands the array to
 * the listener, and any missing or empty reply becomes an error instead.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.proto.CheckMessagePerUserRequestBody;
import com.bytedance.im.imcloud.proto.CheckMessagesPerUserResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.InboxMessagesPerUser;
import com.bytedance.im.imcloud.proto.InboxMessagesPerUserResponseBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class CheckMsgByUserHandler extends IMBaseHandler<int[]> {

    public CheckMsgByUserHandler(IRequestListener<int[]> requestListener) {
        super(IMCMD.CHECK_MESSAGES_BY_USER.getValue(), requestListener);
    }

    /**
     * 检查方式
     * 通过 cursor
     */
    public void check(int[] types) {
        // Null or empty input returns without sending anything, so no callback fires.
        if (types == null || types.length == 0) return;

        List<InboxMessagesPerUser> list = new ArrayList<>();
        for (int type : types) {
            InboxMessagesPerUser inboxMessagesPerUser = new InboxMessagesPerUser.Builder()
                    .inbox_type(type)
                    .cursor(SPUtils.get().getCursor(type))
                    .build();
            list.add(inboxMessagesPerUser);
        }
        CheckMessagePerUserRequestBody checkMessagePerUserRequestBody = new CheckMessagePerUserRequestBody.Builder().checks(list).build();
        RequestBody requestBody = new RequestBody.Builder().check_messages_per_user_body(checkMessagePerUserRequestBody).build();

        // A copy is attached because handleResponse overwrites entries in place. Passing types
        // itself would change the caller's array.
        sendRequest(0, requestBody, null, Arrays.copyOf(types, types.length));
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable successCallback) {
        boolean success = requestItem.isSuccess() && isSuccess(requestItem);
        int[] types = (int[]) requestItem.getParams()[0];

        if (success) {
            CheckMessagesPerUserResponseBody checkMessagesPerUserResponseBody = requestItem.getResponse().body.check_messages_per_user_body;
            //返回错误数据
            if (checkMessagesPerUserResponseBody == null) {
                callbackError(requestItem);
                return;
            }

            //没有需要更新的数据
            List<InboxMessagesPerUserResponseBody> messages = checkMessagesPerUserResponseBody.messages;
            // A reply with no inbox entries is reported as an error, not as an unchanged array.
            if (messages == null || messages.isEmpty()) {
                callbackError(requestItem);
                return;
            }

            //检测结果
            if (types == null || types.length == 0) {
                callbackError(requestItem);
                return;
            }

            for (InboxMessagesPerUserResponseBody item : messages) {
                if (item == null) continue;
                Integer inboxType = item.inbox_type;
                Boolean hasMore = item.has_more;
                // Skipping entries with null fields also keeps the comparison below from unboxing
                // a null Integer.
                if (null == inboxType || null == hasMore)
                    continue;

                for (int i = 0; i < types.length; i++) {
                    // Example: for types {0, 1}, where inbox 0 returns has_more false and inbox 1
                    // returns has_more true, the listener gets {-1, 1}. Types the reply leaves out
                    // keep their value.
                    if (types[i] == inboxType && !hasMore) {
                        types[i] = -1;
                    }
                }
            }

            callbackResult(types);
        } else {
            callbackError(requestItem);
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem.getResponse().body != null && requestItem.getResponse().body
                .check_messages_per_user_body != null;
    }
}
