/*
 * Fetches the read indexes of a conversation's members, then counts on a worker task, for each
 * given message, how many members other than its sender have reached its index. The read and
 * unread counts go into local ext, and each message is saved. The callback tells message-update
 * observers first, then read-count observers, then the optional listener. handlerReadCmdMsg reuses
 * this path for a conversation's last message after a read command arrives.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.MessageReadStatusModel;
import com.bytedance.im.imcloud.proto.ParticipantReadIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Works out how many members have read messages of a conversation from the members' read indexes:
 * a member other than the sender has read a message once their read index reaches its index. The
 * counts go into each message's local ext, where BIMMessage reads them.
 */
public class BatchGetMultiConversationParticipantsReadIndexHelper {
    private static final BatchGetMultiConversationParticipantsReadIndexHelper sInstance = new BatchGetMultiConversationParticipantsReadIndexHelper();

    public static BatchGetMultiConversationParticipantsReadIndexHelper inst() {
        return sInstance;
    }

    /**
     * The stored messages are updated and the observers told; the listener, if any, gets one
     * status model per message.
     */
    public void batchGetMessageReadStatusModel(final List<Message> messages, String conversationId,
                                               final IRequestListener<List<MessageReadStatusModel>> listener) {
        // A new request handler is made per call and started with get(conversationId); everything
        // after runs in its listener.
        new GetConversationParticipantsReadIndexHandler(new IRequestListener<List<ParticipantReadIndex>>() {
            @Override
            public void onSuccess(final List<ParticipantReadIndex> indexes) {
                Task.execute(new ITaskRunnable<List<MessageReadStatusModel>>() {
                    @Override
                    public List<MessageReadStatusModel> onRun() {
                        List<MessageReadStatusModel> models = new ArrayList<>();
                        for (Message message : messages) {
                            // Counts restart per message, because each message has its own index.
                            // Example: members with indexes 10, 5 and null and a message at index
                            // 7 sent by none of them give read 1 and unread 2.
                            int read = 0;
                            int unread = 0;
                            for (ParticipantReadIndex index : indexes) {
                                // Entries without a user id, and the sender's own entry, count
                                // neither way, so read plus unread is the number of other entries
                                // that carry a user id.
                                if (index.user_id == null || index.user_id == message.getSender()) {
                                    continue;
                                }
                                // A missing index counts as unread; an index equal to the
                                // message's counts as read.
                                if (index.index != null && index.index >= message.getIndex()) {
                                    read++;
                                } else {
                                    unread++;
                                }
                            }
                            message.addLocalExt(IMInfoKeys.SDK_A_MSG_READ_COUNT, String.valueOf(read));
                            message.addLocalExt(IMInfoKeys.SDK_A_MSG_UNREAD_COUNT, String.valueOf(unread));
                            // Each message is saved inside the loop, one update per message; the
                            // update's return value is not checked.
                            IMMsgDao.updateMessage(message);
                            models.add(new MessageReadStatusModel(message, read, unread));
                        }
                        return models;
                    }
                }, new ITaskCallback<List<MessageReadStatusModel>>() {
                    @Override
                    public void onCallback(List<MessageReadStatusModel> models) {
                        // On failure only the listener hears, and no counts or stored messages
                        // change.
                        ObserverUtils.inst().onUpdateMessage(messages);
                        ObserverUtils.inst().onMsgReadCountChange(models);
                        if (listener != null) {
                            listener.onSuccess(models);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IMError error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        }).get(conversationId);
    }

    /**
     * Another member read the conversation: the count of its last message is worked out again.
     */
    public void handlerReadCmdMsg(Message message) {
        final String conversationId = message.getConversationId();
        ConversationListModel.inst().getConversation(conversationId, new IRequestListener<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // Only the last message is recounted, and only when the conversation and its last
                // message exist; with a null listener, no one waits for the result and a failure
                // is dropped.
                if (conversation != null && conversation.getLastMessage() != null) {
                    batchGetMessageReadStatusModel(Collections.singletonList(conversation.getLastMessage()), conversationId, null);
                }
            }

            @Override
            public void onFailure(IMError error) {
            }
        });
    }
}
