/*
 * Handles pushed peer-to-peer message notifications by converting each notify into a Message,
 * reporting it to observers, and then routing by message type. Read-command messages go to the
 * participant read-index helper. Mark-message-read and mark-conversation-read notifies are parsed
 * from their JSON content inside a Task.execute runnable, which writes to the database. The
 * matching callback then reports the result through the message or conversation service. Custom
 * P2P messages are forwarded to the message service, and any other type stops after the observer
 * call.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.util.Pair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageReadReceipt;
import com.bytedance.im.core.api.model.BIMReadReceipt;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.core.service.BIMMessageService;
import com.bytedance.im.core.service.model.ConversationReadReceiptInfo;
import com.bytedance.im.imcloud.internal.db.IMConversationKvDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.proto.NewP2PMessageNotify;
import com.bytedance.im.imcloud.proto.ResponseBody;
import com.bytedance.im.imcloud.proto.SendType;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewP2PMsgNotifyHandler extends BaseNotifyHandler {

    private static final String TAG = "NewP2PMsgNotifyHandler ";

    public NewP2PMsgNotifyHandler() {
        // Binds this handler to the NEW_P2P_MSG_NOTIFY command code through the base constructor.
        super(IMCMD.NEW_P2P_MSG_NOTIFY.getValue());
    }

    @Override
    public void handleResponse(int handleInbox, ResponseBody response, TraceStruct traceStruct) {
        // A response without the P2P notify body is logged and dropped, so observers are not
        // called.
        final NewP2PMessageNotify notify = response.has_new_p2p_message_notify;
        if (notify == null) {
            IMLog.i("NewP2PMsgNotifyHandler receive NewP2PMessageNotify:null");
            return;
        }
        SendType sendTypeEnum = notify.send_type;
        // A missing send type is reported as 0 to observers and the log.
        int sendType = sendTypeEnum == null ? 0 : sendTypeEnum.getValue();
        IMLog.i("NewP2PMsgNotifyHandler receive NewP2PMessageNotify, inbox:" + handleInbox + ", sendType:" + sendType);

        // Conversion may yield null, and observers are still called with it; every type check
        // below tests for null, so a null message ends handling after the observer call.
        final Message message = ConvertUtils.convert(notify);
        // 通知观察者收到P2P消息
        ObserverUtils.inst().onGetP2PMessage(handleInbox, sendType, message);

        // 已读指令消息，走已读回执的逻辑
        if (message != null && message.getMsgType() == MessageType.MESSAGE_TYPE_READ_COMMAND.getValue()) {
            // Read commands are handed off and return early, so they never reach the receipt or
            // custom branches.
            BatchGetMultiConversationParticipantsReadIndexHelper.inst().handlerReadCmdMsg(message);
            return;
        }

        // The type checks are exclusive: each matched read branch returns, and only the custom
        // type reaches the end of the method.
        if (message != null && message.getMsgType() == MessageType.MESSAGE_TYPE_MARK_MESSAGE_READ.getValue()) {
            handleMessageReadCmd(notify);
            return;
        }

        if (message != null && message.getMsgType() == MessageType.MESSAGE_TYPE_MARK_CONVERSATION_MESSAGE_READ.getValue()) {
            handleConversationMessageReadCmd(notify);
            return;
        }

        if (message != null && message.getMsgType() == MessageType.MESSAGE_TYPE_CUSTOM_P2P.getValue()) {
            handleCustomP2P(notify);
        }
    }

    /**
     * Parses the content as one ConversationMessageReadInfo, stores the new read index for
     * whichever side the reader is, and passes the reader uid paired with the receipt info to the
     * conversation service.
     */
    private void handleConversationMessageReadCmd(final NewP2PMessageNotify notify) {
        IMLog.i("handleConversationMessageRead");
        if (notify == null) {
            IMLog.e(TAG, "handleConversationMessageRead notify is null");
            return;
        }

        Task.execute(new ITaskRunnable<Pair<Long, ConversationReadReceiptInfo>>() {
            @Override
            public Pair<Long, ConversationReadReceiptInfo> onRun() {
                Pair<Long, ConversationReadReceiptInfo> listPair = null;

                try {
                    // Any parse or storage exception is caught below and leaves listPair null, and
                    // the callback still forwards that null.
                    ConversationMessageReadInfo messageReadInfo = GsonUtil.GSON.fromJson(notify.content, ConversationMessageReadInfo.class);
                    if (messageReadInfo != null) {
                        String conversation_id = notify.conversation_id;
                        IMLog.i(TAG , "mark conversation msg read: " + messageReadInfo);
                        ConversationReadReceiptInfo receiptInfo = new ConversationReadReceiptInfo();
                        // Both stored indexes are loaded first so the receipt also carries the
                        // side that this notify leaves unchanged.
                        Pair conversationReadReceiptIndex = IMConversationKvDao.getConversationReadReceiptIndex(conversation_id);
                        receiptInfo.setConversationId(conversation_id);
                        receiptInfo.setSelfReadIndex((Long) conversationReadReceiptIndex.first);
                        receiptInfo.setAnotherReadIndex((Long) conversationReadReceiptIndex.second);

                        // Example: with current user 7, a receiver uid of 7 and index 120, the
                        // self index becomes 120 and "120" is stored under
                        // self_read_receipt_index. Any other receiver uid updates the another
                        // index instead.
                        if (messageReadInfo.getReceiverUid() == BIMClient.getInstance().getCurrentUserID()) {
                            receiptInfo.setSelfReadIndex(messageReadInfo.getReceiverIndex());
                            IMConversationKvDao.insertOrUpdate(conversation_id, "self_read_receipt_index", String.valueOf(messageReadInfo.getReceiverIndex()));
                        } else {
                            receiptInfo.setAnotherReadIndex(messageReadInfo.getReceiverIndex());
                            IMConversationKvDao.insertOrUpdate(conversation_id, "another_read_receipt_index", String.valueOf(messageReadInfo.getReceiverIndex()));
                        }
                        // The pair's first element is the reader uid, not an index.
                        listPair = new Pair<>(messageReadInfo.getReceiverUid(), receiptInfo);
                    }
                } catch (Exception e) {
                    IMLog.e("NewP2PMsgNotifyHandler handleConversationMessageRead failed: " + e.getMessage());
                }

                return listPair;
            }
        }, new ITaskCallback<Pair<Long, ConversationReadReceiptInfo>>() {
            @Override
            public void onCallback(Pair<Long, ConversationReadReceiptInfo> listPair) {
                // Runs whether or not onRun succeeded, so listeners may receive a null pair.
                BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class).callOnConversationRead(listPair);
            }
        });
    }

    // 自定义P2P消息
    private void handleCustomP2P(NewP2PMessageNotify notify) {
        // Builds a fresh Message from the notify and delivers it to the message service listeners.
        Message message = ConvertUtils.convert(notify);
        BIMClient.getInstance().getServiceManager()
                .getService(BIMMessageService.class)
                .callReceiveP2PMessage(message);
    }

    // 标记消息已读回执
    private void handleMessageReadCmd(final NewP2PMessageNotify notify) {
        IMLog.i(TAG , "handleMessageReadCmd");
        if (notify == null) {
            IMLog.e(TAG, "handleMessageReadCmd notify is null");
            return;
        }

        // Both lists are filled inside onRun and only published from onCallback after the runnable
        // returns true.
        final List<BIMMessageReadReceipt> messageReceiptList = new ArrayList<>();
        final List<BIMReadReceipt> readReceiptList = new ArrayList<>();

        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                boolean inTransaction = false;
                try {
                    // The content is a JSON array of MessageReadInfo. An empty array skips all
                    // database work and still reports success with empty lists. A null parse
                    // result throws on size(), is caught, and returns false.
                    List<MessageReadInfo> list = GsonUtil.GSON.fromJson(notify.content,new TypeToken<List<MessageReadInfo>>() {}.getType());
                    if (list.size() > 0) {
                        String conversation_id = notify.conversation_id;
                        List<Long> messageServerIds = new ArrayList<>();
                        Map<Long, MessageReadInfo> map = new HashMap<>();

                        // The map keys read info by server id. If ids repeat, the last entry wins,
                        // while the id list keeps the duplicates for the query.
                        for (MessageReadInfo info : list) {
                            messageServerIds.add(info.getMessageServerId());
                            map.put(info.getMessageServerId(), info);
                        }
                        // Messages are looked up by conversation and server id, then matched back
                        // to the map through getMsgId.
                        List<Message> messages = IMMsgDao.queryMessageList(conversation_id, messageServerIds);
                        // inTransaction is set right after starting so the catch block ends only a
                        // transaction that was actually opened, passing the false flag.
                        IMDBProxy.startTransaction("NewP2PMsgNotifyHandler update msg localExt");
                        inTransaction = true;
                        for (Message message : messages) {
                            List<Long> readerList = new ArrayList<>();
                            BIMReadReceipt receipt = new BIMReadReceipt();

                            // A message with no map entry still gets both receipts, with an empty
                            // reader list and the receipt's default counts.
                            if (map.containsKey(message.getMsgId())) {
                                MessageReadInfo info = map.get(message.getMsgId());
                                // Messages the current user both sent and read are skipped, so
                                // they get no receipt and no localExt update.
                                if (info != null && message.isSelf() && info.getMessageReader() == BIMClient.getInstance().getCurrentUserID()) {
                                    // 跳过自己发出且由自己阅读的消息
                                    continue;
                                }

                                if (info != null) {
                                    readerList.addAll(Collections.singletonList(info.getMessageReader()));
                                }

                                // Counts are narrowed to int. Example: a read count of 3 and an
                                // unread count of 2 are later stored in localExt as "3" and "2".
                                receipt.setReadCount((int) info.getReadCount());
                                receipt.setUnReadCount((int) info.getUnReadCount());
                                receipt.setReadUID(info.getMessageReader());
                            }

                            BIMMessageReadReceipt readReceipt = new BIMMessageReadReceipt();
                            // One BIMMessage instance backs both receipts for this message.
                            BIMMessage BIMMessage = new BIMMessage(message);
                            readReceipt.setMessage(BIMMessage);
                            readReceipt.setConversationId(conversation_id);
                            readReceipt.setReadMemberUidList(readerList);
                            messageReceiptList.add(readReceipt);

                            receipt.setMessage(BIMMessage);
                            readReceiptList.add(receipt);

                            // The stored counts are read back from the receipt, so unmatched
                            // messages store its defaults.
                            message.getLocalExt().put("a:msg_read_count", String.valueOf(receipt.getReadCount()));
                            message.getLocalExt().put("a:msg_unread_count", String.valueOf(receipt.getUnReadCount()));
                            // Only one-to-one chats get the read-receipt acknowledgement flag.
                            if (message.getConversationType() == ConversationType.ONE_TO_ONE_CHAT.getValue()) {
                                // 单聊消息标记已读回执已确认
                                message.getLocalExt().put("a:msg_is_read_receipt_ack", "1");
                            }
                            // The update passes the version read by the query along with the new
                            // localExt.
                            IMMsgDao.updateMessageLocalExtWithVersion(message.getUuid(), message.getLocalExt(), message.getVersion());
                        }
                        // The flag is cleared before ending, so an exception from endTransaction
                        // does not lead the catch block to end the transaction a second time.
                        inTransaction = false;
                        IMDBProxy.endTransaction("NewP2PMsgNotifyHandler update msg localExt");
                    }
                } catch (Exception e) {
                    IMLog.e("NewP2PMsgNotifyHandler handleMessageReadCmd failed: " + e.getMessage());
                    if (inTransaction) {
                        IMDBProxy.endTransaction("NewP2PMsgNotifyHandler update msg localExt", false);
                    }
                    return false;
                }

                return true;
            }
        }, new ITaskCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isSuccess) {
                // On failure neither listener is called, even if the lists already hold entries
                // added before the exception.
                if (isSuccess) {
                    // 通知消息已读回执
                    BIMClient.getInstance().getServiceManager()
                            .getService(BIMMessageService.class)
                            .callReceiveMessageReadReceipt(messageReceiptList);
                    // 通知个人视角下消息的已读列表
                    BIMClient.getInstance().getServiceManager()
                            .getService(BIMMessageService.class)
                            .callReceiveReadReceipt(readReceiptList);
                }
            }
        });
    }
}
