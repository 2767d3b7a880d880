package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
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
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SetConversationSettingInfoRequestBody;

import java.util.HashMap;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Sets one of a conversation's own settings (stick on top, mute, push state, favorite) on the
 * server and stores the setting info that comes back. A reply without setting info stores the
 * value sent under its setting-ext key.
 */
public class SetConversationSettingHandler extends IMBaseHandler<Conversation> {

    public SetConversationSettingHandler() {
        super(IMCMD.SET_CONVERSATION_SETTING_INFO.getValue());
    }

    public SetConversationSettingHandler(IRequestListener<Conversation> listener) {
        super(IMCMD.SET_CONVERSATION_SETTING_INFO.getValue(), listener);
    }

    public long changeStickTop(Conversation conversation, boolean isStickTop, RequestCallback callback) {
        return send(conversation, new SetConversationSettingInfoRequestBody.Builder().stick_top(isStickTop ? 1 : 0),
                IMInfoKeys.SDK_CONVERSATION_STICK_TOP, isStickTop ? "1" : "0", callback);
    }

    public long changeMute(Conversation conversation, boolean isMute, RequestCallback callback) {
        return send(conversation, new SetConversationSettingInfoRequestBody.Builder().mute(isMute ? 1 : 0),
                IMInfoKeys.SDK_CONVERSATION_MUTE, isMute ? "1" : "0", callback);
    }

    /**
     * Push state 0 mutes the conversation, any other value lets pushes through.
     */
    public long changePushState(Conversation conversation, int pushState, RequestCallback callback) {
        return send(conversation, new SetConversationSettingInfoRequestBody.Builder().push_status(pushState),
                IMInfoKeys.SDK_CONVERSATION_MUTE, pushState == 0 ? "1" : "0", callback);
    }

    public long changeFavorite(Conversation conversation, boolean isFavorite) {
        return send(conversation, new SetConversationSettingInfoRequestBody.Builder().favorite(isFavorite ? 1 : 0),
                IMInfoKeys.SDK_CONVERSATION_FAVORITE, isFavorite ? "1" : "0", null);
    }

    /**
     * A null conversation fails with -1017 and gives -1 in place of a sequence id.
     */
    private long send(Conversation conversation, SetConversationSettingInfoRequestBody.Builder body, String key, String value,
                      RequestCallback callback) {
        if (conversation == null) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
            return -1;
        }
        body.conversation_id(conversation.getConversationId())
                .conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType());
        return sendRequest(conversation.getInboxType(), new RequestBody.Builder().set_conversation_setting_info_body(body.build()).build(),
                callback, conversation, key, value);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        if (!item.isSuccess()) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final Conversation conversation = (Conversation) item.getParams()[0];
        final String key = (String) item.getParams()[1];
        final String value = (String) item.getParams()[2];
        final com.bytedance.im.imcloud.proto.ConversationSettingInfo info = item.getResponse().body == null
                || item.getResponse().body.set_conversation_setting_info_body == null ? null
                : item.getResponse().body.set_conversation_setting_info_body.conversation_setting_info;
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                ConversationSettingInfo setting = ConvertUtils.convert(conversation.getConversationId(), info);
                if (setting == null) {
                    setting = conversation.getSettingInfo() != null ? conversation.getSettingInfo() : new ConversationSettingInfo();
                    setting.setConversationId(conversation.getConversationId());
                    Map<String, String> ext = setting.getExt() != null ? new HashMap<>(setting.getExt()) : new HashMap<String, String>();
                    ext.put(key, value);
                    setting.setExt(ext);
                }
                IMConversationSettingDao.insertOrUpdate(setting);
                conversation.setSettingInfo(setting);
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation data) {
                ConversationListModel.inst().onUpdateConversation(data, 5);
                callbackResult(data);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
