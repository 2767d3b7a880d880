/*
 * Looks up a single mass-chat group by its short id over HTTP and hands the listener a
 * BIMConversation wrapper. get sends the short id both as a number and as its decimal string. When
 * isSuccess accepts the reply, handleResponse converts the returned ConversationInfoV2. Otherwise
 * it reports an IMError built from the request item.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

public class GetLiveGroupHandler extends IMBaseHandler<BIMConversation> {
    public GetLiveGroupHandler(IRequestListener<BIMConversation> listener) {
        super(IMCMD.GET_CONVERSATION_INFO_V2.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(long conversationShortId) {
        GetConversationInfoV2RequestBody requestBody = new GetConversationInfoV2RequestBody.Builder()
                .conversation_id("" + conversationShortId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .build();
        sendRequest(new RequestBody.Builder().get_conversation_info_v2_body(requestBody).build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable task) {
        BIMConversation bimConversation;

        boolean success = isSuccess(item);
        if (success) {
            ConversationInfoV2 conversationInfo = item.getResponse().body.get_conversation_info_v2_body.conversation_info;
            // Converted with inbox type 0 and timestamp 0L, whereas the create handler passes the
            // reply's inbox_type and the current time.
            Conversation conversation = ConvertUtils.convert(0, null, conversationInfo, 0L);
            bimConversation = new BIMConversation(conversation);
            callbackResult(bimConversation);
        } else {
            callbackError(IMError.from(item));
        }
    }

    /**
     * Checks item, response, transport flag and body in that order, so each later check can
     * dereference the earlier ones, and then demands a non-null conversation_info.
     */
    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null
                && item.getResponse() != null
                && item.isSuccess()
                && item.getResponse().body != null
                && item.getResponse().body.get_conversation_info_v2_body.conversation_info != null;
    }
}
