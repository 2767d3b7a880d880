package com.bytedance.im.live.hanlder;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpdateConversationParticipantRequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * Updates one member of a live group: its ext, alias, avatar or role. A string uid rides in the
 * ext under "s:UserId" when the login uses string uids.
 */
public class UpdateLiveGroupMemberHandler extends IMBaseHandler<Boolean> {

    public UpdateLiveGroupMemberHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.UPDATE_CONVERSATION_PARTICIPANT.getValue(), listener);
    }

    public void addExt(long conversationShortId, long uid, String uidStr, Map<String, String> ext) {
        send(builder(conversationShortId, uid, uidStr, ext));
    }

    public void updateAlias(long conversationShortId, long uid, String uidStr, String alias) {
        send(builder(conversationShortId, uid, uidStr, null).alias(alias));
    }

    public void updateAvatar(long conversationShortId, long uid, String uidStr, String avatar) {
        send(builder(conversationShortId, uid, uidStr, null).avatar_url(avatar));
    }

    /**
     * The alias and the avatar are each sent only when their flag is set.
     */
    public void updateMemberInfo(long conversationShortId, long uid, String uidStr, String alias, boolean updateAlias,
                                 String avatar, boolean updateAvatar, Map<String, String> ext) {
        UpdateConversationParticipantRequestBody.Builder builder = builder(conversationShortId, uid, uidStr, ext);
        if (updateAlias) {
            builder.alias(alias);
        }
        if (updateAvatar) {
            builder.avatar_url(avatar);
        }
        send(builder);
    }

    public void changeRole(long conversationShortId, long uid, String uidStr, int role) {
        send(builder(conversationShortId, uid, uidStr, null).role(role));
    }

    private UpdateConversationParticipantRequestBody.Builder builder(long conversationShortId, long uid, String uidStr, Map<String, String> ext) {
        Map<String, String> allExt = new HashMap<>();
        if (ext != null) {
            allExt.putAll(ext);
        }
        if (BIMClient.getInstance().isUseStringUid() && !TextUtils.isEmpty(uidStr)) {
            allExt.put(IMInfoKeys.SDK_S_USERID_STR, uidStr);
        }
        return new UpdateConversationParticipantRequestBody.Builder()
                .conversation_id("" + conversationShortId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .user_id(uid)
                .ext(allExt);
    }

    private void send(UpdateConversationParticipantRequestBody.Builder builder) {
        sendRequest(new RequestBody.Builder().update_conversation_participant_body(builder.build()).build());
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
