/*
 * Changes a conversation's setting extension map on the server and applies the returned setting
 * info to local storage. upsertSettingExt looks up the local conversation inside Task.execute to
 * fill in the short id, type and inbox type, then sends the request with the conversation id as
 * its parameter. It can also report the sequence number that sendRequest returns. handleResponse
 * gets the id back from params[0] and validates the body through isSuccess. It then loads the
 * conversation, converts and saves the setting info, and updates the conversation list. Each path
 * reports to the listener and runs doneCall once, and a monitor event records the outcome.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationSettingDao;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.ConversationSettingInfo;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpsertConversationSettingExtInfoRequestBody;

import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

public final class UpsertConversationSettingExtHandler extends IMBaseHandler<Conversation> {

    public UpsertConversationSettingExtHandler() {
        super(IMCMD.UPSERT_CONVERSATION_SETTING_EXT_INFO.getValue());
    }

    /**
     * The listener receives the updated Conversation on success, or the error item on any failure.
     */
    public UpsertConversationSettingExtHandler(IRequestListener<Conversation> callback) {
        super(IMCMD.UPSERT_CONVERSATION_SETTING_EXT_INFO.getValue(), callback);
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        // This is the conversation id that upsertSettingExt passed as the sole request parameter.
        final String conversationId = (String) item.getParams()[0];
        // A transport failure and a rejected or incomplete body both take this path. doneCall runs
        // before the monitor event so the request completes right away.
        if (!(item.isSuccess() && isSuccess(item))) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).putParam("conversation_id", conversationId).monitor();
            return;
        }

        // This is non-null because isSuccess requires setting_info to be present.
        final ConversationSettingInfo info = item.getResponse().body.upsert_conversation_setting_ext_info_body.setting_info;
        Task.execute(new ITaskRunnable<Conversation>() {

            @Override
            public Conversation onRun() {
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                // Unlike the core-ext handler, this conversion is given no conversation id, only
                // the server's setting info.
                com.bytedance.im.imcloud.model.ConversationSettingInfo settingInfo = ConvertUtils.convert(null, info);
                if (conversation != null) {
                    conversation.setSettingInfo(settingInfo);
                }
                // The setting info is saved whether or not a local conversation exists. A missing
                // conversation is still reported as an error in the callback.
                IMConversationSettingDao.insertOrUpdate(settingInfo);
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {

            @Override
            public void onCallback(Conversation data) {
                if (data != null) {
                    // Update the list model before notifying the listener, so the list already
                    // shows the new settings when the result arrives.
                    ConversationListModel.inst().onUpdateConversation(data, 5);
                    callbackResult(data);
                    IMMonitor.wrapMonitor(item, true).putParam("conversation_id", conversationId).monitor();
                } else {
                    // conversation not found locally
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                }
                // doneCall runs once after either branch, only after the database work has
                // finished.
                doneCall.run();
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // The checks run in dependency order so that no field is read on a null body. The status
        // null check must come before the unboxing comparison. Success requires both OP_SUCCEED
        // and a non-null setting_info.
        return item.getResponse().body != null
                && item.getResponse().body.upsert_conversation_setting_ext_info_body != null
                && item.getResponse().body.upsert_conversation_setting_ext_info_body.status != null
                && item.getResponse().body.upsert_conversation_setting_ext_info_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                && item.getResponse().body.upsert_conversation_setting_ext_info_body.setting_info != null;
    }

    public void upsertSettingExt(final String conversationId, final Map<String, String> ext, final RequestCallback callback) {
        // Same as the four-argument form, but nobody receives the sequence number.
        upsertSettingExt(conversationId, ext, callback, null);
    }

    public void upsertSettingExt(final String conversationId, final Map<String, String> ext, final RequestCallback callback, final BIMResultCallback<Long> sequenceCallback) {
        // A null map returns without sending anything, and no callback of any kind is invoked.
        if (ext == null) {
            return;
        }
        Task.execute(new ITaskRunnable<Object>() {

            @Override
            public Object onRun() {
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                // This error goes to the handler's listener rather than the RequestCallback, and
                // sequenceCallback is not called.
                if (conversation == null) {
                    // conversation not found locally
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                    return null;
                }
                UpsertConversationSettingExtInfoRequestBody upsertConversationSettingExtInfoRequestBody =
                        new UpsertConversationSettingExtInfoRequestBody.Builder()
                                .conversation_id(conversationId)
                                .conversation_short_id(conversation.getConversationShortId())
                                .conversation_type(conversation.getConversationType())
                                .ext(ext)
                                .build();
                RequestBody body = new RequestBody.Builder().upsert_conversation_setting_ext_info_body(upsertConversationSettingExtInfoRequestBody).build();
                // sendRequest returns a sequence for this request, and the conversation id becomes
                // params[0] for handleResponse.
                long sequence = sendRequest(conversation.getInboxType(), body, callback, conversationId);
                // The sequence is reported as soon as the request is sent, before any response
                // arrives. It is only reported when a local conversation was found.
                if (sequenceCallback != null) {
                    sequenceCallback.onSuccess(sequence);
                }
                return null;
            }
        }, null);
    }

}
