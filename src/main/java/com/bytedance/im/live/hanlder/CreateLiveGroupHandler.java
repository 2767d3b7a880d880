/*
 * Builds and sends a create-conversation request over HTTP, then turns a successful reply into a
 * Conversation for the listener. The public create method sets only the fields that are non-null
 * or non-empty. It then picks persistence and the idempotent id from the conversation type and
 * hands the wrapped RequestBody to sendRequest from IMBaseHandler. When the reply arrives,
 * handleResponse checks both the transport result and the payload through isSuccess before
 * converting. It runs the supplied task after either the result or the error callback.
 */
package com.bytedance.im.live.hanlder;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.CreateConversationV2RequestBody;
import com.bytedance.im.imcloud.proto.CreateConversationV2ResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CreateLiveGroupHandler extends IMBaseHandler<Conversation> {

    /**
     * Defaults to the CREATE_CONVERSATION_V2 command; the constructors taking an int let a caller
     * pass a different command value.
     */
    public CreateLiveGroupHandler() {
        super(IMCMD.CREATE_CONVERSATION_V2.getValue());
    }

    public CreateLiveGroupHandler(int cmd) {
        super(cmd);
    }

    /**
     * Shorthand that leaves name, avatar, description and notice null, so none of those fields is
     * set on the request.
     */
    private long create(int cmd, int conversationType,
                        List<Long> participants,
                        String idempotentID,
                        Map<String, String> ext,
                        RequestCallback callback) {
        return create(cmd, conversationType, participants, idempotentID, ext, null, null, null, null, callback);
    }

    /**
     * Returns the value sendRequest returns for the queued request; the cmd argument is handed to
     * sendRequest together with the body and callback.
     */
    public long create(int cmd, int conversationType,
                       List<Long> participants,
                       String idempotentID,
                       Map<String, String> ext,
                       String name,
                       String avatarUrl,
                       String description,
                       String notice,
                       RequestCallback callback) {
        CreateConversationV2RequestBody.Builder builder = new CreateConversationV2RequestBody.Builder().conversation_type(conversationType);
        if (participants != null) {
            builder.participants(participants);
        }
        if (ext != null) {
            builder.ext(ext);
        }

        // TextUtils.isEmpty is true for both null and "", so an empty name, avatar URL,
        // description or notice leaves that field unset.
        if(!TextUtils.isEmpty(name)){
            builder.name(name);
        }
        if(!TextUtils.isEmpty(avatarUrl)){
            builder.avatar_url(avatarUrl);
        }
        if(!TextUtils.isEmpty(description)){
            builder.description(description);
        }
        if(!TextUtils.isEmpty(notice)){
            builder.notice(notice);
        }
        CreateConversationV2RequestBody body;

        // Single chats skip persistent and idempotent_id entirely; every other conversation type
        // gets both.
        if(conversationType == IMEnum.ConversationType.SINGLE_CHAT){
            body = builder.build();
        } else {
            // Without a caller-supplied idempotent id the group is not persistent and gets a random id
            boolean isTransient = TextUtils.isEmpty(idempotentID);
            // Example: idempotentID "abc" gives persistent=true and idempotent_id "abc"; null or
            // "" gives persistent=false and a freshly generated random UUID, so repeated such
            // calls carry different ids.
            body = builder.persistent(!isTransient)
                    .idempotent_id(isTransient ? UUID.randomUUID().toString() : idempotentID)
                    .build();
        }

        return sendRequest(cmd, new RequestBody.Builder().create_conversation_v2_body(body).build(), callback);
    }

    public CreateLiveGroupHandler(int cmd, IRequestListener<Conversation> listener) {
        super(cmd, listener);
    }

    public CreateLiveGroupHandler(IRequestListener<Conversation> listener) {
        super(IMCMD.CREATE_CONVERSATION_V2.getValue(), listener);
    }

    /**
     * Success needs a body, a create_conversation_v2_body, a non-null status equal to OP_SUCCEED
     * and a non-null conversation; the null checks come first so a missing layer yields false
     * before status is compared.
     */
    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null
                && item.getResponse().body.create_conversation_v2_body != null
                && item.getResponse().body.create_conversation_v2_body.status != null
                && item.getResponse().body.create_conversation_v2_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                && item.getResponse().body.create_conversation_v2_body.conversation != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable task) {
        // item.isSuccess covers the transport outcome and isSuccess(item) the payload; both must
        // hold before the body is dereferenced.
        if (item.isSuccess() && isSuccess(item)) {
            CreateConversationV2ResponseBody responseBody = item.getResponse().body.create_conversation_v2_body;
            ConversationInfoV2 conversationInfo = responseBody.conversation;
            // Conversion uses the reply's inbox_type and the current wall-clock time in
            // milliseconds.
            Conversation conversation = ConvertUtils.convert(item.getResponse().inbox_type, null, conversationInfo, System.currentTimeMillis());
            callbackResult(conversation, item);
        } else {
            callbackError(item);
        }
        // Runs after either callback, so the continuation proceeds on success and failure alike.
        task.run();
    }

    /**
     * Makes this request go over HTTP.
     */
    @Override
    public boolean forceHttp() {
        return true;
    }
}
