/*
 * Sends a setting-ext upsert for one stored conversation. When the server returns a succeeded
 * status with setting info, the handler saves that info locally and attaches it to the
 * conversation. upsertSettingExt loads the conversation to get its short id, type and inbox type,
 * and passes conversationId as the only param, which handleResponse reads back at index 0. On
 * success the conversation box's update time is set to the current wall-clock time. The
 * conversation list is told about the change before the listener receives the conversation.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.conversationbox.ConversationBoxManager;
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
import com.bytedance.im.imcloud.model.ConversationSettingInfo;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpsertConversationSettingExtInfoRequestBody;

import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Upserts setting-ext keys that place a conversation in or out of the conversation box, stores
 * the setting info the server returns and marks the box as changed.
 */
public class UpsertConversationBoxSettingExtHandler extends IMBaseHandler<Conversation> {

    public UpsertConversationBoxSettingExtHandler(IRequestListener<Conversation> listener) {
        super(IMCMD.UPSERT_CONVERSATION_SETTING_EXT_INFO.getValue(), listener);
    }

    /**
     * A null ext sends nothing. A conversation not stored fails with -1017.
     */
    public void upsertSettingExt(final String conversationId, final Map<String, String> ext, final RequestCallback callback) {
        // Returning here is silent: neither the listener nor the callback hears anything.
        if (ext == null) {
            return;
        }
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // This failure goes to the listener only; the callback is never handed to a
                // request.
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                UpsertConversationSettingExtInfoRequestBody body = new UpsertConversationSettingExtInfoRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .ext(ext)
                        .build();
                // conversationId is the sole param, and handleResponse casts params[0] back to
                // String.
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().upsert_conversation_setting_ext_info_body(body).build(),
                        callback, conversationId);
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Every level must be present: body, upsert body, a non-null status equal to OP_SUCCEED,
        // and setting_info. A succeeded status without setting_info still fails, because
        // handleResponse stores that info.
        return item.getResponse().body != null
                && item.getResponse().body.upsert_conversation_setting_ext_info_body != null
                && item.getResponse().body.upsert_conversation_setting_ext_info_body.status != null
                && item.getResponse().body.upsert_conversation_setting_ext_info_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                && item.getResponse().body.upsert_conversation_setting_ext_info_body.setting_info != null;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        // This is read before the success check, so params must hold conversationId even for
        // failed items.
        final String conversationId = (String) item.getParams()[0];
        // Both the item's own result (local code and server status_code) and the body checks in
        // isSuccess must pass.
        if (!(item.isSuccess() && isSuccess(item))) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        // This is the wire type of the setting info; ConvertUtils turns it into the model type
        // that is stored.
        final com.bytedance.im.imcloud.proto.ConversationSettingInfo info = item.getResponse().body.upsert_conversation_setting_ext_info_body.setting_info;
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                // The setting info is stored even when the conversation is no longer stored
                // locally, and null is then returned.
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                ConversationSettingInfo settingInfo = ConvertUtils.convert(conversationId, info);
                IMConversationSettingDao.insertOrUpdate(settingInfo);
                if (conversation != null) {
                    conversation.setSettingInfo(settingInfo);
                }
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                // The box update time is stamped for each successful response, whether or not the
                // conversation was found.
                ConversationBoxManager.inst().setUpdateTime(System.currentTimeMillis());
                if (conversation != null) {
                    ConversationListModel.inst().onUpdateConversation(conversation, 5);
                    callbackResult(conversation);
                } else {
                    // The server accepted the change but the conversation is not stored locally.
                    // The listener gets the not-exist error while the monitor still records
                    // success.
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                }
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
