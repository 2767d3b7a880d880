/*
 * Recalls a message, either locally or through a RECALL_MESSAGE request, and then marks it as
 * recalled in storage. recall decides the path on a background task. Messages that MessageUtils
 * reports as not recallable go straight to handleRecall. Others are sent to the server, with the
 * Message passed as the request param so handleResponse can read it back. handleRecall runs the
 * database work as a Task and reports the result to the listener and to ObserverUtils.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMentionDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.MessageUtils;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RecallMessageRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

final class RecallMsgHandler extends IMBaseHandler<Message> {

    public RecallMsgHandler(IRequestListener<Message> listener) {
        super(IMCMD.RECALL_MESSAGE.getValue(), listener);
    }

    public RecallMsgHandler() {
        super(IMCMD.RECALL_MESSAGE.getValue());
    }

    /**
     * Writes the recall flags into the message ext, clears mention rows and persists the message.
     * Only the updateMessage result decides whether the listener gets the message or a
     * DB_INSERT_FAIL error.
     */
    private void handleRecall(final Message msg) {
        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                Map<String, String> extMap = msg.getExt();
                extMap.put("s:is_recalled", "true");
                final Conversation conversation = IMConversationDao.getConversation(msg.getConversationId());
                if(null != conversation && null != conversation.getMember()){
                    // Records the current member's group role at recall time when the local
                    // conversation and its member are available; otherwise no role key is written.
                    extMap.put("s:recall_role",String.valueOf(conversation.getMember().getGroupRole()));
                }
                msg.putExt(extMap);
                List<Long> mentionIds = msg.getMentionIds();
                if (mentionIds != null && !mentionIds.isEmpty()) {
                    // 移除相关消息的mention关系，并更新相关会话
                    boolean isDeleteSuccess = IMMentionDao.delete(msg.getUuid());
                    if (isDeleteSuccess) {
                        // The conversation is reloaded after the mention rows are deleted, then
                        // passed to the list model with update code 2. This happens only when the
                        // delete reports success.
                        ConversationListModel.inst().onUpdateConversation(IMConversationDao.getConversation(msg.getConversationId()), 2);
                    }
                }
                return IMMsgDao.updateMessage(msg);
            }
        }, new ITaskCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isSuccess) {
                if(isSuccess){
                    callbackResult(msg);
                    ObserverUtils.inst().onRecallMessage(msg);
                }else{
                    // Any false result from updateMessage is reported as DB_INSERT_FAIL, even
                    // though the call is an update.
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.DB_INSERT_FAIL));
                }
            }
        });
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        // Params index 0 is the Message passed as the extra argument to sendRequest in recall.
        Message msg = (Message) item.getParams()[0];
        // Because isSuccess always returns true, this branch depends only on item.isSuccess().
        if(item.isSuccess() && isSuccess(item)){
            handleRecall(msg);
        }else{
            callbackError(item);
        }
        // doneCall runs on both branches, after handleRecall has handed the database work to
        // Task.execute.
        doneCall.run();
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // 只用是否回复ok就行
        return true;
    }

    // 一条消息撤回
    public void recall(final Message msg) {
        Task.execute(new ITaskRunnable<Object>() {
            @Override
            public Object onRun() {
                // Messages that are not recallable skip the server request and the conversation
                // lookup entirely.
                if (!MessageUtils.isMsgEnableRecall(msg)) {
                    // 不需要撤回的消息，直接走撤回逻辑
                    handleRecall(msg);
                } else {
                    Conversation conversation = IMConversationDao.getConversation(msg.getConversationId());
                    // Without a local conversation there is no short id, type or inbox type to
                    // build the request from, so the listener gets an error instead.
                    if (null == conversation) {
                        callbackError(IMError.from(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST)));
                        return null;
                    }
                    RecallMessageRequestBody body = new RecallMessageRequestBody.Builder()
                            .conversation_id(msg.getConversationId())
                            .conversation_short_id(conversation.getConversationShortId())
                            .conversation_type(conversation.getConversationType())
                            .server_message_id(msg.getMsgId())
                            .build();
                    RequestBody request = new RequestBody.Builder()
                            .recall_message_body(body)
                            .build();
                    sendRequest(conversation.getInboxType(), request, null, msg);
                }
                return null;
            }
        }, null);
    }
}
