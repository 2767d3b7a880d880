/*
 * Fetches the messages of one conversation within an index range from the server, hands them to
 * the listener and then stores them locally. pull looks up the conversation on a background task
 * and sends a request for at most 50 messages in the newer direction from range.start up to
 * range.end, with the conversation id as the only request parameter. handleResponse converts the
 * usable message bodies and calls back first. It then saves the raw bodies on the default executor
 * inside one database transaction, so the listener can see messages before they are in the
 * database.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.CollectionUtils;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.MessageUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.Range;
import com.bytedance.im.imcloud.model.SaveMsgResult;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.MessagesInConversationRequestBody;
import com.bytedance.im.imcloud.proto.MessagesInConversationResponseBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.report.IMPerfMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadTargetMsgHandler extends IMBaseHandler<List<Message>> {
    public LoadTargetMsgHandler(IRequestListener<List<Message>> requestListener) {
        super(IMCMD.GET_MESSAGES_BY_CONVERSATION.getValue(), requestListener);
    }

    @Override
    public void handleResponse(final RequestItem requestItem, Runnable errorCallback) {
        // A transport failure and a response lacking the messages-in-conversation body both end in
        // callbackError; errorCallback is not run on this path.
        if (!requestItem.isSuccess() || !isSuccess(requestItem)) {
            callbackError(requestItem);
            return;
        }

        // Relies on pull having put the conversation id first in the request parameters.
        final String conversationId = (String) requestItem.getParams()[0];
        MessagesInConversationResponseBody messagesInConversationBody = requestItem.getResponse().body.messages_in_conversation_body;
        Boolean hasMore = messagesInConversationBody.has_more;
        List<MessageBody> bodyList = messagesInConversationBody.messages;

        // convert returns null when the server sent no message list, and that null reaches the
        // listener unchanged.
        List<Message> result = convert(bodyList);
        callbackResult(result);
        // Saving happens after callbackResult and on another thread.
        subThreadSaveMsg(requestItem, conversationId, bodyList);
    }

    /**
     * Builds Message objects only for bodies that MessageUtils.isMsgEnable accepts. A null input
     * gives null, while an empty input gives an empty list.
     */
    private List<Message> convert(List<MessageBody> messageBodyList) {
        List<Message> list = null;
        if (messageBodyList != null) {
            list = new ArrayList<>();
            Message message;
            for (MessageBody msgBody : messageBodyList) {
                if (MessageUtils.isMsgEnable(msgBody)) {
                    String clientMsgId = null;
                    // The client message id comes from the "s:client_message_id" ext entry when
                    // present; otherwise null is passed to ConvertUtils.convert.
                    if (msgBody.ext != null && msgBody.ext.containsKey("s:client_message_id")) {
                        clientMsgId = msgBody.ext.get("s:client_message_id");
                    }
                    message = ConvertUtils.convert(clientMsgId,
                        null, msgBody, false, true);
                    list.add(message);
                }
            }
        }
        return list;
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // Only checks that the expected body exists; its messages list may still be null.
        return requestItem.getResponse().body != null && requestItem.getResponse().body.messages_in_conversation_body != null;
    }

    @Override
    public boolean forceHttp() {
        // Always true, so every request from this handler takes the base handler's forced-HTTP
        // path.
        return true;
    }

    private void subThreadSaveMsg(final RequestItem requestItem, final String conversationId, final List<MessageBody>
        messages) {
        Task.execute(new ITaskRunnable<List<Message>>() {
            @Override
            public List<Message> onRun() {
                List<Long> indexList = new ArrayList<>();
                // A null list ends the task before any database work or transaction.
                if (messages == null) {
                    return null;
                }
                for (MessageBody body : messages) {
                    // Bodies with status 1 are neither checked for gaps nor saved. For example,
                    // indexes 10, 11 (status 1) and 12 give indexList [10, 12].
                    if (body.status != null && body.status == 1) {
                        continue;
                    }
                    indexList.add(body.index_in_conversation);
                }

                IMMsgDao.checkMissedMsgIndexList(conversationId, indexList);

                // Every save shares one transaction, which is committed on success and ended with
                // false when any save throws.
                IMDBProxy.startTransaction("LoadTargetMsgHandler.saveMsg(String,List,boolean)");
                List<Message> messageList = new ArrayList<>();
                try {
                    for (Long index : indexList) {
                        // Each index is looked up again with a linear scan, so n messages cost n
                        // scans, and a repeated index always resolves to the first body carrying
                        // it.
                        SaveMsgResult result = NewMsgNotifyHandler.saveMessage(findTargetMessageBody(index, messages), true
                            , 8);
                        if (result != null && result.message != null) {
                            messageList.add(result.message);
                        }
                    }

                    IMDBProxy.endTransaction("LoadTargetMsgHandler.saveMsg(String,List,boolean)");
                    return messageList;
                } catch (Exception e) {
                    // The partially filled list is returned after logging and reporting, but the
                    // callback below ignores it either way.
                    IMDBProxy.endTransaction("LoadTargetMsgHandler.saveMsg(String,List,boolean)", false);
                    IMLog.e("LoadNewerHandler saveMsg", e);
                    IMPerfMonitor.monitorSaveMsgError(1, e);
                    return messageList;
                }

            }
        }, new ITaskCallback<List<Message>>() {
            @Override
            public void onCallback(List<Message> messageList) {
                //Nop
            }
        }, ExecutorFactory.getDefaultExecutor());
    }

    /**
     * Returns the first body whose index equals finalIndex, or null for an empty list or no match;
     * Objects.equals also tolerates a null index on either side.
     */
    private MessageBody findTargetMessageBody(Long finalIndex, List<MessageBody> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return null;
        }
        for (MessageBody body : messages) {
            if (Objects.equals(body.index_in_conversation, finalIndex)) {
                return body;
            }
        }
        return null;
    }

    /**
     * Runs on a background task; an unknown conversation id sends nothing, and the listener gets
     * no callback at all.
     */
    public void pull(final String cid, final Range range) {
        Task.execute(new ITaskRunnable<Object>() {
            @Override
            public Object onRun() {
                Conversation conversation = IMConversationDao.getConversation(cid);
                if (conversation == null) {
                    return null;
                }
                // For example, a range of 100..300 asks for up to 50 messages newer than anchor
                // 100, bounded by index 300.
                MessagesInConversationRequestBody requestBody = new MessagesInConversationRequestBody.Builder()
                        .conversation_id(cid)
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .direction(MessageDirection.NEWER)
                        .anchor_index(range.start)
                        .max_index(range.end)
                        .limit(50)
                        .build();
                RequestBody body = new RequestBody.Builder().messages_in_conversation_body(requestBody).build();
                // The parameter array carries the conversation id that handleResponse reads back.
                sendRequest(conversation.getInboxType(), body, null, new Object[]{conversation.getConversationId()});
                return null;
            }
        }, null);
    }
}
