/*
 * Removes members from a live group. remove() builds a remove-participants request for a mass-chat
 * conversation. Numeric uids go in participants and string uids go as a JSON array in ext under
 * "s:Participants". handleResponse() reports true only when the item succeeded and the status
 * equals OP_SUCCEED. Otherwise it passes the item to callbackError.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.ConversationRemoveParticipantsRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.utils.Lists;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoveLiveGroupHandler extends IMBaseHandler<Boolean> {
    public RemoveLiveGroupHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.REMOVE_CONVERSATION_PARTICIPANTS.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            callbackResult(true);
        } else {
            callbackError(item);
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Besides transport success, the removal body's status must be present and equal
        // OP_SUCCEED.
        return item != null
                && item.isSuccess()
                && item.getResponse().body != null
                && item.getResponse().body.conversation_remove_participants_body != null
                && item.getResponse().body.conversation_remove_participants_body.status != null
                && item.getResponse().body.conversation_remove_participants_body.status == ConversationOperationStatus.OP_SUCCEED.getValue();
    }

    /**
     * Either list may be null or empty; if both are, the request is still sent with no
     * participants set.
     */
    public long remove(long conversationShortId, List<Long> uids, List<String> uidStrList){
        String conversationId = conversationShortId + "";
        // 会话类型为群聊
        ConversationRemoveParticipantsRequestBody.Builder builder =
                new ConversationRemoveParticipantsRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversationShortId)
                        .conversation_type(IMEnum.ConversationType.MASS_CHAT);

        // Participants are set only when uids holds at least one entry.
        if (!Lists.isEmpty(uids)) {
            builder.participants(uids);
        }

        // String uids are serialized as one JSON array, so ["u1","u2"] becomes the text
        // ["u1","u2"] under "s:Participants".
        if(!Lists.isEmpty(uidStrList)){
            String jsonUidStrList = new Gson().toJson(uidStrList);

            Map<String,String> ext = new HashMap<>();
            ext.put("s:Participants",jsonUidStrList);

            builder.ext(ext);
        }

        ConversationRemoveParticipantsRequestBody body = builder.build();
        // The numeric conversation id and the uids list are passed as request parameters, and
        // sendRequest's return value becomes remove()'s result.
        return sendRequest(0, new RequestBody.Builder()
                .conversation_remove_participants_body(body).build(), null, conversationShortId, uids);
    }
}
