/*
 * Adds or removes live-group members on a block list until a due time, with a MASS_CHAT
 * BLOCK_MEMBERS request that is always sent over HTTP. doRequest maps every id to the same due
 * time and sends the request. handleResponse turns the failed_members list into a true or false
 * result.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.BlockAction;
import com.bytedance.im.imcloud.proto.BlockMembersRequestBody;
import com.bytedance.im.imcloud.proto.BlockMembersResponseBody;
import com.bytedance.im.imcloud.proto.BlockStatus;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateLiveGroupBlockListHandler extends IMBaseHandler<Boolean> {
    public UpdateLiveGroupBlockListHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.BLOCK_MEMBERS.getValue(), listener);
    }

    /**
     * Each numeric id maps to dueTime in block_time, and a null list gives an empty map. Duplicate
     * ids collapse into one map key. String ids go to a JSON map under "s:BlockTime", so ids u1
     * and u2 with dueTime 500 become {"u1":500,"u2":500}.
     */
    public void doRequest(long conversationShortId, List<Long> userIds, List<String> uuid, long dueTime, BlockAction action, BlockStatus status) {
        HashMap<Long, Long> blockTime = new HashMap<>();
        if (userIds != null) {
            for (Long userId : userIds) {
                blockTime.put(userId, dueTime);
            }
        }

        Map<String, String> extBody = new HashMap<>();
        HashMap<String, Long> blockTimeStr = new HashMap<>();
        if (uuid != null && !uuid.isEmpty()) {
            for (String id : uuid) {
                blockTimeStr.put(id, dueTime);
            }
        }
        // The key is added only when there are string ids, but ext is always set, possibly empty.
        if (!blockTimeStr.isEmpty()) {
            extBody.put("s:BlockTime", new Gson().toJson(blockTimeStr));
        }

        BlockMembersRequestBody.Builder builder = new BlockMembersRequestBody.Builder()
                .block_status(status)
                .block_time(blockTime)
                .conv_short_id(conversationShortId)
                .conversation_id("" + conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .block_action(action)
                .ext(extBody);

        RequestBody requestBody = new RequestBody.Builder()
                .block_members_body(builder.build())
                .build();

        sendRequest(requestBody);
    }

    @Override
    public boolean forceHttp() {
        // Always true, so the request is sent over HTTP.
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        if (isSuccess(requestItem)) {
            BlockMembersResponseBody blockMembersResponseBody = requestItem.getResponse().body.block_members_body;
            List<Long> failedMembers = blockMembersResponseBody.failed_members;
            // A non-empty failed_members list yields false rather than an
            // error. An error is reported only for a failed request or a missing body.
            if (failedMembers != null && !failedMembers.isEmpty()) {
                callbackResult(false);
            } else {
                callbackResult(true);
            }
        } else {
            callbackError(requestItem);
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Success needs a successful request item and a block-members body.
        return requestItem != null
                && requestItem.isSuccess()
                && requestItem.getResponse() != null
                && requestItem.getResponse().body != null
                && requestItem.getResponse().body.block_members_body != null;
    }
}
