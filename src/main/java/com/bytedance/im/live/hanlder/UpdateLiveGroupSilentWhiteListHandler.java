/*
 * Adds members to or removes them from a live group's mute whitelist with a MASS_CHAT whitelist
 * request, always sent over HTTP. updateWhiteList builds the request from numeric and string user
 * ids and sends it. handleResponse reports true for any successful response that has a body, and
 * otherwise reports an IMError built from the request item.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.BatchUpdateBlockConversationWhiteMemberListRequestBody;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.updateBlockConversationWhiteMemberListAction;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间修改禁言白名单
 */
public class UpdateLiveGroupSilentWhiteListHandler extends IMBaseHandler<Boolean> {
    public UpdateLiveGroupSilentWhiteListHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.BATCH_UPDATE_BLOCK_CONVERSATION_WHITE_MEMBER_LIST.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        // Always true, so the request is sent over HTTP.
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        if (isSuccess(requestItem)) {
            callbackResult(true);
        } else {
            callbackError(IMError.from(requestItem));
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Any response body counts as success; no particular field inside it is checked.
        return requestItem != null
                && requestItem.isSuccess()
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null;
    }

    /**
     * roomId is used as the conversation short id, and action decides whether the ids are added or
     * removed. A null whiteList becomes an empty list, so user_ids is always set. String ids are
     * JSON-encoded under "s:UserIds" only when there are any.
     */
    public void updateWhiteList(long roomId, List<Long> whiteList, List<String> uuidWhiteList, updateBlockConversationWhiteMemberListAction action) {
        if (whiteList == null) {
            whiteList = new ArrayList<>();
        }
        Map<String, String> ext = new HashMap<>();
        if (uuidWhiteList != null && !uuidWhiteList.isEmpty()) {
            ext.put("s:UserIds", new Gson().toJson(uuidWhiteList));
        }
        BatchUpdateBlockConversationWhiteMemberListRequestBody body = new BatchUpdateBlockConversationWhiteMemberListRequestBody.Builder()
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .conv_short_id(roomId)
                .user_ids(whiteList)
                .update_action(action)
                .ext(ext)
                .build();
        sendRequest(new RequestBody.Builder().batch_update_block_conversation_white_member_list_request_body(body).build());
    }
}
