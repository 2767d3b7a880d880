package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationCoreDao;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationCoreInfo;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SetConversationCoreInfoRequestBody;

import java.util.HashMap;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Sets a conversation's name, icon, description or notice on the server. Once accepted, the values
 * sent are written to the stored core info; a null value is left unchanged.
 */
public class SetConversationCoreHandler extends IMBaseHandler<Conversation> {

    public SetConversationCoreHandler() {
        super(IMCMD.SET_CONVERSATION_CORE_INFO.getValue());
    }

    public SetConversationCoreHandler(IRequestListener<Conversation> listener) {
        super(IMCMD.SET_CONVERSATION_CORE_INFO.getValue(), listener);
    }

    public void updateName(String conversationId, String name, RequestCallback callback) {
        updateName(conversationId, name, null, callback);
    }

    public void updateName(String conversationId, String name, Map<String, String> ext, RequestCallback callback) {
        update(conversationId, name, null, null, null, ext, false, callback);
    }

    public void updateIcon(String conversationId, String icon, RequestCallback callback) {
        updateIcon(conversationId, icon, null, callback);
    }

    public void updateIcon(String conversationId, String icon, Map<String, String> ext, RequestCallback callback) {
        update(conversationId, null, icon, null, null, ext, false, callback);
    }

    public void updateNotice(String conversationId, String notice, RequestCallback callback) {
        updateNotice(conversationId, notice, null, callback);
    }

    public void updateNotice(String conversationId, String notice, Map<String, String> ext, RequestCallback callback) {
        update(conversationId, null, null, null, notice, ext, false, callback);
    }

    public void updateDesc(String conversationId, String desc, RequestCallback callback) {
        updateDesc(conversationId, desc, null, callback);
    }

    public void updateDesc(String conversationId, String desc, Map<String, String> ext, RequestCallback callback) {
        update(conversationId, null, null, desc, null, ext, false, callback);
    }

    public void updateGroupInfo(String conversationId, String icon, String name, String desc, String notice) {
        updateGroupInfo(conversationId, icon, name, desc, notice, null, false);
    }

    /**
     * With updateIndex the conversation's update time moves to now, so it sorts as just changed.
     */
    public void updateGroupInfo(String conversationId, String icon, String name, String desc, String notice,
                                Map<String, String> ext, boolean updateIndex) {
        update(conversationId, name, icon, desc, notice, ext, updateIndex, null);
    }

    private void update(final String conversationId, final String name, final String icon, final String desc,
                        final String notice, final Map<String, String> ext, final boolean updateIndex,
                        final RequestCallback callback) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                SetConversationCoreInfoRequestBody.Builder body = new SetConversationCoreInfoRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .name(name)
                        .icon(icon)
                        .desc(desc)
                        .notice(notice);
                if (ext != null) {
                    body.ext(ext);
                }
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().set_conversation_core_info_body(body.build()).build(),
                        callback, conversationId, name, icon, desc, notice, ext, updateIndex);
            }
        });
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
        final Object[] params = item.getParams();
        final String conversationId = (String) params[0];
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                if (conversation == null) {
                    return null;
                }
                ConversationCoreInfo core = conversation.getCoreInfo() != null ? conversation.getCoreInfo() : new ConversationCoreInfo();
                core.setConversationId(conversationId);
                if (params[1] != null) {
                    core.setName((String) params[1]);
                }
                if (params[2] != null) {
                    core.setIcon((String) params[2]);
                }
                if (params[3] != null) {
                    core.setDesc((String) params[3]);
                }
                if (params[4] != null) {
                    core.setNotice((String) params[4]);
                }
                if (params[5] != null) {
                    Map<String, String> ext = core.getExt() != null ? new HashMap<>(core.getExt()) : new HashMap<String, String>();
                    ext.putAll((Map<String, String>) params[5]);
                    core.setExt(ext);
                }
                IMConversationCoreDao.insertOrUpdate(core);
                conversation.setCoreInfo(core);
                if ((Boolean) params[6]) {
                    conversation.setUpdatedTime(System.currentTimeMillis());
                    IMConversationDao.updateConversation(conversation);
                }
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation != null) {
                    ConversationListModel.inst().onUpdateConversation(conversation, 5);
                    callbackResult(conversation);
                } else {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                }
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
