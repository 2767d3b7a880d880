/*
 * Handles pushed new-message notifies. A successful push is acked before the base handling runs.
 * handleResponse(inbox, body, trace) saves the message on a background task, and stranger-transfer
 * messages go to StrangerManager instead. A newly inserted message either updates its stored
 * conversation or, when that conversation is missing or waiting for info, is handed to
 * WaitChecker. The callback then reports the message to the observers and either pushes the
 * conversation update or asks WaitChecker to check. The static saveMessage and
 * syncUpdateConversation helpers do the storage work.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.ReceiveMsgExtra;
import com.bytedance.im.imcloud.model.SaveMsgResult;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.ConversationBadgeCountInfo;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.NewMessageNotify;
import com.bytedance.im.imcloud.proto.ResponseBody;
import com.bytedance.im.imcloud.stranger.StrangerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles NEW_MSG_NOTIFY pushes: acknowledges the push, saves the message, puts it on its
 * conversation (or queues the conversation for fetching) and tells the observers. Also holds the
 * message saving that the pull handlers share.
 */
public class NewMsgNotifyHandler extends BaseNotifyHandler {
    private static final String TAG = "NewMsgNotifyHandler ";

    public NewMsgNotifyHandler() {
        super(IMCMD.NEW_MSG_NOTIFY.getValue());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        if (isSuccess(item)) {
            // The ack is sent before the push is handled, and only when isSuccess passes for the
            // item.
            IMHandlerCenter.inst().clientAckHandler(item.getResponse());
        }
        super.handleResponse(item, defaultHandler);
    }

    @Override
    public void handleResponse(final int inbox, ResponseBody body, TraceStruct traceStruct) {
        final NewMessageNotify notify = body.has_new_message_notify;
        // A notify with no message body is logged and dropped without any database work.
        if (notify == null || notify.message == null) {
            IMLog.i(TAG + "no message in notify");
            return;
        }
        final MessageBody messageBody = notify.message;
        Task.execute(new ITaskRunnable<Pair<SaveMsgResult, Conversation>>() {
            @Override
            public Pair<SaveMsgResult, Conversation> onRun() {
                // Stranger-transfer messages are not saved here; returning null makes the callback
                // do nothing.
                if (StrangerManager.isStrangerTransferMsg(messageBody)) {
                    StrangerManager.inst().handleStrangerTransfer(inbox, messageBody);
                    return null;
                }
                // fromLoad false and reason 0 only feed the log line in saveMessage.
                SaveMsgResult result = saveMessage(messageBody, false, 0);
                // A failed save, or an update of a message already stored, stops here with no
                // conversation. The callback then returns without notifying, so only a fresh,
                // successful insert goes on.
                if (result == null || !result.success || !result.isNew) {
                    return result == null ? null : new Pair<>(result, null);
                }
                Conversation conversation = IMConversationDao.getConversation(messageBody.conversation_id);
                // A conversation that is missing or still waiting for its info is not updated
                // here. The message is queued with WaitChecker, and the callback later calls
                // checkWait.
                if (conversation == null || conversation.isWaitingInfo()) {
                    WaitChecker.addWaitConversation(inbox, result.message);
                    return new Pair<>(result, null);
                }
                // Passes the conversation's current badge count back in, so the badge is unchanged
                // and only the last-message fields and the unread count move.
                syncUpdateConversation(conversation, result.message, conversation.getBadgeCount(), null);
                return new Pair<>(result, conversation);
            }
        }, new ITaskCallback<Pair<SaveMsgResult, Conversation>>() {
            @Override
            public void onCallback(Pair<SaveMsgResult, Conversation> result) {
                // result.first is non-null whenever result is, because onRun builds every pair
                // from a non-null SaveMsgResult.
                if (result == null || !result.first.success || !result.first.isNew) {
                    return;
                }
                List<Message> messages = new ArrayList<>();
                messages.add(result.first.message);
                ObserverUtils.inst().onGetMessage(messages, inbox, new ReceiveMsgExtra());
                if (result.second != null) {
                    ConversationListModel.inst().onUpdateConversation(result.second, 2);
                } else {
                    WaitChecker.checkWait(true);
                }
            }
        });
    }

    public static SaveMsgResult saveMessage(MessageBody body, boolean fromLoad, int reason) {
        return saveMessage(body, fromLoad, null, reason);
    }

    /**
     * Saves one message from the server: a message already stored under its client message id is
     * updated, any other is inserted. tag, when given, is added to the message's ext. Messages that
     * fail the message filter are not saved and give null.
     */
    public static SaveMsgResult saveMessage(MessageBody body, boolean fromLoad, Pair<String, String> tag, int reason) {
        if (body == null || body.conversation_id == null) {
            return null;
        }
        // The ext key s:client_message_id links a server message to its local copy. With no ext or
        // no such key there is no local match, and the message is inserted.
        String uuid = body.ext != null ? body.ext.get("s:client_message_id") : null;
        Message local = uuid != null ? IMMsgDao.getMsg(uuid) : null;
        // A null from the conversion means nothing is saved and null is returned.
        Message message = ConvertUtils.convert(uuid, local, body);
        if (message == null) {
            return null;
        }
        if (tag != null) {
            Map<String, String> ext = message.getExt();
            // The tag's first is the ext key and its second is the value; it overwrites any value
            // already under that key.
            ext.put(tag.first, tag.second);
            message.putExt(ext);
        }
        SaveMsgResult result = new SaveMsgResult();
        result.message = message;
        // isNew is decided by whether a local copy was found before the write, so a failed insert
        // still reports isNew true with success false.
        result.isNew = local == null;
        result.success = result.isNew ? IMMsgDao.insertMessage(message) : IMMsgDao.updateMessage(message);
        IMLog.i(TAG + "saveMessage uuid: " + message.getUuid() + " new: " + result.isNew + " success: " + result.success
                + " fromLoad: " + fromLoad + " reason: " + reason);
        return result;
    }

    /**
     * Puts a newer message on its conversation as the last message, takes the badge count and
     * recomputes the unread count, then saves the conversation.
     */
    public static boolean syncUpdateConversation(Conversation conversation, Message message, int badgeCount,
                                                 List<ConversationBadgeCountInfo> muteBadgeCountInfos) {
        if (conversation == null || message == null) {
            return false;
        }
        // A message becomes the last message when there is none yet or its index is at least the
        // stored last index. For example, with a last index of 10, a message with index 10 or 12
        // replaces it but index 9 does not, so an older message only touches the badge and unread
        // count.
        if (conversation.getLastMessage() == null || message.getIndex() >= conversation.getLastMessageIndex()) {
            conversation.setLastMessage(message);
            conversation.setLastMessageIndex(message.getIndex());
            conversation.setLastMessageOrderIndex(message.getOrderIndex());
            conversation.setUpdatedTime(message.getCreatedAt());
        }
        // The badge and unread count are written even for an older message. The unread count is
        // computed after the last-message fields have changed.
        conversation.setBadgeCount(badgeCount);
        conversation.setUnreadCount(IMConversationDao.computeUnreadCount(conversation));
        return IMConversationDao.updateConversation(conversation);
    }
}
