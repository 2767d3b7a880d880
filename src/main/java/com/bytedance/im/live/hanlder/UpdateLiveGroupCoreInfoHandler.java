package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SetConversationCoreInfoRequestBody;

/**
 * Sets one field of a live group's core info: name, description, icon or notice.
 */
public class UpdateLiveGroupCoreInfoHandler extends IMBaseHandler<Boolean> {

    public UpdateLiveGroupCoreInfoHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.SET_CONVERSATION_CORE_INFO.getValue(), listener);
    }

    public void updateName(long conversationShortId, String name) {
        send(builder(conversationShortId).name(name));
    }

    public void updateDesc(long conversationShortId, String desc) {
        send(builder(conversationShortId).desc(desc));
    }

    public void updateIcon(long conversationShortId, String icon) {
        send(builder(conversationShortId).icon(icon));
    }

    public void updateNotice(long conversationShortId, String notice) {
        send(builder(conversationShortId).notice(notice));
    }

    private SetConversationCoreInfoRequestBody.Builder builder(long conversationShortId) {
        return new SetConversationCoreInfoRequestBody.Builder()
                .conversation_id("" + conversationShortId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue());
    }

    private void send(SetConversationCoreInfoRequestBody.Builder builder) {
        sendRequest(new RequestBody.Builder().set_conversation_core_info_body(builder.build()).build());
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
        return item != null && item.isSuccess();
    }
}
