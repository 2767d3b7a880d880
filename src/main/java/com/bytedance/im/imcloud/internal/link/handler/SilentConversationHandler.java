package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationCoreDao;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationCoreInfo;
import com.bytedance.im.imcloud.proto.BlockConversationRequestBody;
import com.bytedance.im.imcloud.proto.BlockStatus;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Silences (blocks speaking in) a whole conversation or lifts it. With isLocal only the stored
 * core info changes and nothing is sent. The listener gets the conversation id.
 */
public class SilentConversationHandler extends IMBaseHandler<String> {

    public SilentConversationHandler(IRequestListener<String> listener) {
        super(IMCMD.BLOCK_CONVERSATION.getValue(), listener);
    }

    public void setConversationSilent(final boolean isSilent, final boolean isLocal, final String conversationId) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                if (conversation != null && isLocal) {
                    saveSilent(conversation, isSilent);
                }
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                if (isLocal) {
                    ObserverUtils.inst().onSilentConversation(conversationId, isSilent ? 1 : 0);
                    callbackResult(conversationId);
                    return;
                }
                BlockConversationRequestBody body = new BlockConversationRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conv_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .block_status(isSilent ? BlockStatus.BLOCK : BlockStatus.UNBLOCK)
                        .block_normal_only(false)
                        .build();
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().block_conversation_body(body).build(),
                        null, conversationId, isSilent);
            }
        });
    }

    private static void saveSilent(Conversation conversation, boolean isSilent) {
        ConversationCoreInfo core = conversation.getCoreInfo() != null ? conversation.getCoreInfo() : new ConversationCoreInfo();
        core.setConversationId(conversation.getConversationId());
        core.setSilent(isSilent ? 1 : 0);
        IMConversationCoreDao.insertOrUpdate(core);
        conversation.setCoreInfo(core);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        final String conversationId = (String) item.getParams()[0];
        final boolean isSilent = (Boolean) item.getParams()[1];
        if (!item.isSuccess()) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                if (conversation != null) {
                    saveSilent(conversation, isSilent);
                }
                return conversation;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                ObserverUtils.inst().onSilentConversation(conversationId, isSilent ? 1 : 0);
                callbackResult(conversationId);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
