/*
 * Acts as a process-wide singleton that turns each IM operation into a freshly built, single-use
 * handler object and starts it, so callers never touch the request handlers directly. Incoming
 * websocket push commands are matched to handlers by fitHandler, which tries a few built-in
 * commands and then any registered interceptors. Queued requests come back as android.os.Message
 * objects on the main looper through one WeakHandler; that handler is created in the private
 * constructor and passed to IMRequestQueueManager, so inst() must run before the queue can deliver
 * anything. Message-pull entry points first check LinkModeManager's current link mode and
 * migration flag, and an online flag records websocket connectivity.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.service.model.LoadOlderMessageResult;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.callback.IPageRequestListener;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.IMRequestQueueManager;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.LinkModeManager;
import com.bytedance.im.imcloud.internal.utils.WeakHandler;
import com.bytedance.im.imcloud.model.BatchUnmarkMessageModel;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.CreateConversationBean;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.MarkMessageListModel;
import com.bytedance.im.imcloud.model.MarkMessageModel;
import com.bytedance.im.imcloud.model.MarkMsgGetUnreadCountModel;
import com.bytedance.im.imcloud.model.MarkMsgUnreadCountReportModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.MessageReadStatusModel;
import com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg;
import com.bytedance.im.imcloud.model.Range;
import com.bytedance.im.imcloud.model.SilentMemberInfo;
import com.bytedance.im.imcloud.model.UserAction;
import com.bytedance.im.imcloud.model.UserAction2;
import com.bytedance.im.imcloud.proto.ActionType;
import com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantResponseBody;
import com.bytedance.im.imcloud.proto.GroupRole;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.IndexSkipRange;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MsgReportType;
import com.bytedance.im.imcloud.proto.ParticipantMinIndex;
import com.bytedance.im.imcloud.proto.ParticipantReadIndex;
import com.bytedance.im.imcloud.proto.Response;
import com.bytedance.im.imcloud.proto.SortType;
import com.bytedance.im.imcloud.stranger.handler.StrangerMarkReadHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Im Handler Center，所有操作的入口方法。
 */
public final class IMHandlerCenter implements WeakHandler.IHandler {

    /**
     * Declared volatile so the double-checked locking in inst() cannot publish a partly
     * constructed instance to another thread.
     */
    private static volatile IMHandlerCenter sInstance;
    /**
     * Bound to the main looper; both IMRequestQueueManager and postRunnable post through it, and
     * handleMsg receives whatever it delivers. notifyOffline empties its queue.
     */
    private WeakHandler mHandler;
    /**
     * Only notifyOnline and notifyOffline write this flag, and only isWsOnline reads it in this
     * class.
     */
    private boolean mIsWsOnline;
    /**
     * Static and shared by all callers, so interceptors stay registered for the life of the
     * process. fitHandler consults them in insertion order, after the built-in command mapping.
     */
    private static List<FitHandlerIntercept> interceptList = new ArrayList<>();

    private static final String TAG = "IMHandlerCenter ";

    /**
     * Private so that inst() is the only way to get an instance. The WeakHandler uses the main
     * looper, which puts every handleMsg dispatch on the main thread. Handing it to the queue
     * manager here is what links queued requests back to this class.
     */
    private IMHandlerCenter() {
        mHandler = new WeakHandler(Looper.getMainLooper(), this);
        IMRequestQueueManager.inst().init(mHandler);
    }

    /**
     * Lazy double-checked creation. The first check skips the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from each building one.
     */
    public static IMHandlerCenter inst() {
        if (sInstance == null) {
            synchronized (IMHandlerCenter.class) {
                if (sInstance == null) {
                    sInstance = new IMHandlerCenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * The list is a plain ArrayList, so adding the same interceptor twice makes fitHandler consult
     * it twice.
     */
    public static void addFitHandlerIntercept(FitHandlerIntercept fitHandlerIntercept) {
        interceptList.add(fitHandlerIntercept);
    }

    /**
     * List.remove(Object) drops only the first matching occurrence, so an interceptor added twice
     * needs two removals.
     */
    public static void removeFitHandlerIntercept(FitHandlerIntercept fitHandlerIntercept) {
        interceptList.remove(fitHandlerIntercept);
    }

    /**
     * wsmsg 分发
     */
    public static RequestItem fitHandler(IMCMD wsCmd, RequestItem requestItem) {
        // The result says whether any handler was attached. For example, NEW_MSG_NOTIFY with no
        // interceptors gets a NewMsgNotifyHandler and the item is returned. A command that is
        // neither built-in nor claimed by an interceptor returns null, and the item's handler is
        // left untouched.
        boolean isFitted = false;

        //新消息
        if (wsCmd == IMCMD.NEW_MSG_NOTIFY) {
            requestItem.setHandler(new NewMsgNotifyHandler());
            isFitted = true;
            // 陌生人新消息
        } else if (wsCmd == IMCMD.STRANGER_NEW_MSG_NOTIFY) {
            requestItem.setHandler(new StrangerNewMsgNotifyHandler());
            isFitted = true;
            // p2p 会话新消息推送
        } else if (wsCmd == IMCMD.NEW_P2P_MSG_NOTIFY) {
            requestItem.setHandler(new NewP2PMsgNotifyHandler());
            isFitted = true;
        }

        // Interceptors run even after a built-in match, so the first one that returns a non-null
        // handler replaces the built-in handler. The loop stops at that first non-null result, so
        // later interceptors are not asked.
        if (interceptList != null && !interceptList.isEmpty()) {
            for (FitHandlerIntercept fitHandlerIntercept : interceptList) {
                IMBaseHandler imBaseHandler = fitHandlerIntercept.fitHandler(wsCmd, requestItem);
                if (imBaseHandler != null) {
                    requestItem.setHandler(imBaseHandler);
                    isFitted = true;
                    break;
                }
            }
        }
        // Returning null instead of the unchanged item lets callers tell an unhandled command
        // apart from a dispatchable one.
        return isFitted ? requestItem : null;
    }

    /**
     * Runs on the main thread. Only RequestItem payloads that carry a handler are forwarded; any
     * other msg.obj, or an item with no handler, is dropped without a log.
     */
    @Override
    public void handleMsg(android.os.Message msg) {
        Object obj = msg.obj;
        if (obj instanceof RequestItem) {
            RequestItem requestItem = (RequestItem) obj;
            if (requestItem.getHandler() != null) {
                requestItem.getHandler().handleMsg(requestItem);
            }
        }
    }

    /**
     * The runnable runs later on the main thread, unless notifyOffline clears the queue before it
     * gets there.
     */
    public void postRunnable(Runnable runnable) {
        mHandler.post(runnable);
    }

    public boolean isWsOnline() {
        return mIsWsOnline;
    }

    /**
     * Only sets the flag; it starts no pulls or resends.
     */
    public void notifyOnline() {
        mIsWsOnline = true;
    }

    /**
     * Marks the socket offline before clearing, so isWsOnline already reads false while pending
     * work is discarded.
     */
    public void notifyOffline() {
        mIsWsOnline = false;
        // A null token removes every pending callback and message on this handler. That includes
        // queued RequestItem deliveries and runnables from postRunnable. Work that has already
        // been dispatched is not affected.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 判断link mode 是否正常
     * @param method 调用方名称，用于日志
     * @param expectedLinkMode 期望的link mode
     * @param inboxType 需要拉取的inbox
     * @param reason 调用原因，为9时不校验link mode
     */
    private boolean checkLinkMode(String method, int expectedLinkMode, int inboxType, int reason) {
        // Passes when reason is 9, or when no migration is under way and the current mode equals
        // the expected one; otherwise it logs and returns false. For example, with expected 1 and
        // current 1 during a migration, reason 3 fails but reason 9 passes. Reason 9 also passes
        // when the current mode is 0.
        boolean isMigrating = LinkModeManager.get().isMigrating();
        int linkMode = LinkModeManager.get().getLinkMode();
        if (reason == 9 || (!isMigrating && expectedLinkMode == linkMode)) {
            return true;
        }

        IMLog.e(TAG + method + " illegal state, inbox:" + inboxType + ", reason:" + reason + ", isMigrating:" + isMigrating + ", linkMode:" + linkMode);
        return false;
    }

    /**
     * This path is allowed only in link mode 1, unless reason 9 bypasses the check.
     */
    public void getRecentMessage(int inbox, int reason) {
        if (!checkLinkMode("pullRecentMessage", 1, inbox, reason)) {
            return;
        }
        // A new handler is built for every pull, so no state carries over between calls.
        new GetRecentMsgHandler(inbox).pull(reason);
    }

    /**
     * pull CMD掉线消息接口方法。
     */
    public void getCmdMessage(int inbox, int reason) {
        // This path also requires link mode 1; the cmd pull is independent of the recent pull
        // here.
        if (!checkLinkMode("pullCmdMessage", 1, inbox, reason)) {
            return;
        }
        new GetCmdMsgByUserHandler(inbox).pull(reason);
    }

    /**
     * pull 在线消息接口方法。
     */
    public void getMessageByUser(int inbox, int reason) {
        // The user-based pull is the mode 0 path, unlike the recent and cmd pulls, which expect
        // mode 1.
        IMLog.i(TAG, "getMessageByUser inboxType: " + inbox + " reason: " + reason);
        if (!checkLinkMode("getMessageByUser", 0, inbox, reason)) {
            IMLog.i(TAG, "getMessageByUser checkLinkMode return");
            return;
        }
        new GetMsgByUserHandler(inbox).pull(reason);
    }

    /**
     * 根据当前的LinkMode，pull相关的消息；
     */
    public void getMessageByLinkMode(int inbox, int reason) {
        // Returns during a migration before anything is delegated. Because of that, reason 9
        // cannot bypass migration through this method, even though checkLinkMode alone would allow
        // it.
        boolean isMigrating = LinkModeManager.get().isMigrating();
        if (isMigrating) {
            IMLog.e(TAG + "getMessageByLinkMode migrating now");
            return;
        }
        // Mode 0 goes to the user-based pull and mode 1 to the recent-plus-cmd pull. Each target
        // runs checkLinkMode again, and any other value is only logged.
        int linkMode = LinkModeManager.get().getLinkMode();
        if (linkMode == 0) {
            getMessageByUser(inbox, reason);
        } else if (linkMode == 1) {
            getRecentAndCmdMessage(inbox, reason);
        } else {
            IMLog.e(TAG + "getMessageByLinkMode invalid mode:" + linkMode);
        }
    }

    /**
     * pull RECENT & CMD掉线消息接口方法。
     */
    public void getRecentAndCmdMessage(int inbox, int reason) {
        // The option decides the ordering. When it is set, both pulls start together and may
        // finish in any order. Otherwise the cmd pull starts only from the recent pull's success
        // callback.
        if (!checkLinkMode("pullRecentAndCmdMessage", 1, inbox, reason)) {
            return;
        }
        if (IMClient.inst().getOptions().pullRecentAndCmdParallel) {
            new GetRecentMsgHandler(inbox).pull(reason);
            new GetCmdMsgByUserHandler(inbox).pull(reason);
        } else {
            // 先拉取recent，成功后再拉取cmd
            GetRecentMsgHandler getRecentMsgHandler = new GetRecentMsgHandler(inbox, new IRequestListener<Boolean>() {
                // The inbox and reason parameters are captured by this listener, so the cmd pull
                // uses the same values as the recent pull.
                @Override
                public void onSuccess(Boolean data) {
                    new GetCmdMsgByUserHandler(inbox).pull(reason);
                }

                // The failure branch is empty, so when the recent pull fails the cmd pull never
                // starts and nothing is reported to the caller.
                @Override
                public void onFailure(IMError error) {

                }
            });
            getRecentMsgHandler.pull(reason);
        }
    }

    /**
     * 初始化IM。
     */
    public void initIM(int inboxType) {
        // A plain first-time init; retryInitIM differs only by passing true to init.
        IMInitHandler initHandler = new IMInitHandler(inboxType);
        initHandler.init();
    }

    /**
     * 重试初始化IM。
     */
    public void retryInitIM(int inboxType) {
        // init(true) marks this as a retry for IMInitHandler, which is otherwise created in the
        // same way as in initIM.
        IMInitHandler initHandler = new IMInitHandler(inboxType);
        initHandler.init(true);
    }

    /**
     * 标识用户上线。
     */
    public void sendOnline() {
        (new SendOnlineHandler()).send();
    }

    /**
     * 标识用户下线。
     */
    public void sendOffline() {
        (new SendOfflineHandler()).send();
    }

    /**
     * 上传用户的状态。
     */
    @Deprecated
    public void sendUserAction(UserAction userAction, IRequestListener<Boolean> listener) {
        // The deprecated UserAction path goes through SendActionHandler, while sendUserAction2
        // uses SendUserActionHandler. The two are separate handlers, not aliases.
        new SendActionHandler(listener).send(userAction);
    }

    /**
     * 上传用户的状态。
     */
    public void sendUserAction2(UserAction2 userAction, IRequestListener<Boolean> listener) {
        // The listener is given to the handler's constructor rather than to send, so each call
        // needs its own handler instance.
        new SendUserActionHandler(listener).send(userAction);
    }

    /**
     * 向server发送消息
     */
    public void sendMessage(Message msg, BIMSendCallback callback) {
        (new SendMsgHandler()).send(msg, callback);
    }

    public void sendActionMessage(Message msg, IRequestListener<Message> callback) {
        // Action messages go through their own handler with an IRequestListener, separate from
        // sendMessage, which uses SendMsgHandler with a BIMSendCallback.
        new SendActionMsgHandler(callback).send(msg);
    }

    /**
     * 对服务端下发的消息进行批量ack
     */
    public void clientAckListHandler(RequestItem requestItem, List<Message> ackMsgs, MsgReportType reportType) {
        // A null list skips the ack, but an empty list is still passed on. When the list is
        // non-null, requestItem and its response must be present, because cmd, log id and inbox
        // are read from them without checks. A missing start_time_stamp is sent as 0.
        if (ackMsgs != null) {
            ClientBatchAckHandler ackHandler = new ClientBatchAckHandler();
            ackHandler.clientBatchAckByUser(ackMsgs, requestItem.getResponse().cmd, requestItem.getResponse().start_time_stamp == null ? 0 : requestItem.getResponse().start_time_stamp, requestItem.getResponse().log_id, requestItem.getResponse().inbox_type, reportType);
        }
    }

    /**
     * Local load的ack方法
     *
     * @param inboxType Local_Load的inboxType无法由服务器提供，需要本地进行提供；
     */
    public void clientAckListHandler(List<Message> ackMsgs, int inboxType, MsgReportType reportType) {
        if (ackMsgs != null) {
            ClientBatchAckHandler ackHandler = new ClientBatchAckHandler();
            // Messages loaded from the database have no server response to copy, so cmd and start
            // time are sent as 0, the log id as an empty string, and the inbox comes from the
            // caller.
            ackHandler.clientBatchAckByLoadDB(ackMsgs, 0, 0L, "", inboxType, reportType);
        }
    }

    /**
     * 上报用户的当前未读数。
     */
    public void reportUnreadCount(int inboxType) {
        // Reports for one inbox; the overload below also passes an extra long through to the same
        // handler.
        UnreadCountReportHandler handler = new UnreadCountReportHandler();
        handler.report(inboxType);
    }

    public void reportUnreadCount(int inboxType, long extra) {
        UnreadCountReportHandler handler = new UnreadCountReportHandler();
        handler.report(inboxType, extra);
    }

    /**
     * 客户端对收到的ws消息进行ack
     */
    public void clientAckHandler(Response ps) {
        // Acks a single websocket Response, as opposed to the batch ack methods above that take
        // message lists.
        ClientAckHandler handler = new ClientAckHandler();
        handler.wsClientAck(ps);
    }

    /**
     * 删除对应的消息
     */
    public void deleteMsg(Message msg) {
        // Shorthand for a non-local delete with no listener, so failures in this form are not
        // reported anywhere.
        deleteMsg(msg, false, null);
    }

    public void deleteMsg(Message msg, boolean isLocal, IRequestListener<Message> listener) {
        // A null message or empty conversation id fails fast with IM_ILLEGAL_PARAMETERS. When no
        // listener is given, the call simply returns.
        if (msg == null || TextUtils.isEmpty(msg.getConversationId())) {
            if (listener != null) {
                listener.onFailure(IMError.from(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS)));
            }
            return;
        }
        // The conversation lookup comes first only to decide between the stranger and normal
        // delete paths, and a null conversation counts as not a stranger. If the lookup fails,
        // that error goes to the listener and no delete is attempted.
        ConversationListModel.inst().getConversation(msg.getConversationId(), new IRequestListener<Conversation>() {
            @Override
            public void onSuccess(Conversation data) {
                boolean isStranger = data != null && data.isStranger();
                new DeleteMsgHandler(isStranger, listener).delete(msg, isLocal);
            }

            @Override
            public void onFailure(IMError error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    /**
     * 锁定消息
     */
    public void markMessage(String conversationId, long opUserID, int inbox, long messageID, boolean isCancel, ActionType reason, long messageIndex, long lockExt, IRequestListener<MarkMessageModel> callback) {
        // Setting isCancel to true removes the mark instead of adding it; the other arguments are
        // passed through to MarkMessageHandler unchanged.
        MarkMessageHandler handler = new MarkMessageHandler(callback);
        handler.markMessage(conversationId, opUserID, inbox, messageID, isCancel, reason, messageIndex, lockExt);
    }

    /**
     * 批量取消加锁消息
     */
    public void batchUnmarkMessage(String conversationId, long opUserID, int inbox, List<Long> msgIDs, ActionType reason, long messageIndex, IRequestListener<BatchUnmarkMessageModel> callback) {
        // Unmarks several message ids in one request, unlike markMessage, which handles one id
        // with an isCancel flag.
        BatchUnmarkMessageHandler handler = new BatchUnmarkMessageHandler(callback);
        handler.batchUnmarkMessage(conversationId, opUserID, inbox, msgIDs, reason, messageIndex);
    }

    /**
     * pull mark message
     */
    public void pullMarkMessage(String conversationId, long opUserID, int inbox, long markId, long conversationMinIndex, boolean isForward, ActionType reason, long messageIndex, boolean loadChildren, IRequestListener<MarkMessageListModel> callback) {
        // All paging values (markId, conversationMinIndex, isForward, loadChildren) are passed
        // straight to the handler; this method does not validate them.
        PullMarkMessageHandler handler = new PullMarkMessageHandler(callback);
        handler.pullMarkMessage(conversationId, opUserID, inbox, markId, conversationMinIndex, isForward, reason, messageIndex, loadChildren);
    }

    //region message

    /**
     * 根据cid/conv 请求指定范围的消息
     */
    public static void loadTargetIndexRangeMessage(String conversationId, Range range, @Nullable IRequestListener<List<Message>> callback) {
        (new LoadTargetMsgHandler(callback)).pull(conversationId, range);
    }

    /**
     * 批量检测消息
     */
    public void checkMessageByUser(int[] uid, IRequestListener<int[]> callback) {
        // Each check gets its own handler, which carries the callback for that request.
        CheckMsgByUserHandler handler = new CheckMsgByUserHandler(callback);
        handler.check(uid);
    }

    /**
     * 修改消息属性
     */
    public void modifyMsgProperty(ModifyMsgPropertyMsg msg, IRequestListener<ModifyMsgPropertyMsg> callback) {
        // The callback-carrying handler sends the modified property. The no-argument form below is
        // used only to trigger a resend.
        ModifyMsgPropertyHander hander = new ModifyMsgPropertyHander(callback);
        hander.send(msg);
    }

    public void triggerResendMsgProperty() {
        // Built without a callback, so results of the resend are not reported to any caller here.
        ModifyMsgPropertyHander hander = new ModifyMsgPropertyHander();
        hander.triggerResend();
    }

    /**
     * 撤回消息
     */
    public void recallMsg(Message msg) {
        (new RecallMsgHandler()).recall(msg);
    }

    /**
     * 撤回消息
     */
    public void recallMsg(Message msg, IRequestListener<Message> callback) {
        // Same recall flow as the overload above, but with a listener attached to receive the
        // result.
        RecallMsgHandler recallMsgHandler = new RecallMsgHandler(callback);
        recallMsgHandler.recall(msg);
    }

    /**
     * 加载历史消息
     */
    public void loadHistoryMessage(String conversationId, List<IndexSkipRange> range) {
        (new LoadHistoryHandler()).pull(conversationId, range);
    }

    /**
     * 加载历史消息
     */
    public void loadHistoryMessage(String conversationId, List<IndexSkipRange> range, IRequestListener<LoadOlderMessageResult> callback) {
        // The ranges in the skip-range list are handed to LoadHistoryHandler as given; the
        // callback receives a LoadOlderMessageResult.
        LoadHistoryHandler loadHistoryHandler = new LoadHistoryHandler(callback);
        loadHistoryHandler.pull(conversationId, range);
    }

    /**
     * 加载更新的消息
     */
    public void loadNewerMessage(String conversationId, List<IndexSkipRange> range) {
        (new LoadNewerHandler()).pull(conversationId, range);
    }

    /**
     * 消息修改
     */
    public void modifyMessageContent(String msgID, String newText, Map<String, String> ext, IRequestListener<Message> callback) {
        // The message is identified by its id string rather than a Message object; the new text
        // and ext map are forwarded unchanged.
        ModifyMessageHandler modifyMessageHandler = new ModifyMessageHandler(callback);
        modifyMessageHandler.modifyMessageContent(msgID, newText, ext);
    }

    /**
     * 请求语音消息识别
     *
     * @param message 需要进行识别的语音消息
     */
    public void recognizeAudioMessage(Message message, IRequestListener<Message> callback) {
        // The handler both requests recognition and updates the local copy, as its method name
        // states; the callback receives a Message.
        AudioRecognitionHandler audioRecognitionHandler = new AudioRecognitionHandler(callback);
        audioRecognitionHandler.requestAndUpdateLocal(message);
    }
    //endregion

    public void markConversationReadList(List<String> list, int inbox, boolean stranger, BIMSimpleCallback callback){
        // 不兼容以前的badgeCount, true=新，false=旧，旧版本直接返回
        if(!IMClient.inst().getOptions().useBadgeReadCount){
            // With useBadgeReadCount off, this returns before any handler is built and the
            // callback is never invoked, so callers must not wait on it in that mode.
            return;
        }
        (new MarkBatchConversationReadHandler(inbox, stranger, callback)).markConversationList(list);
    }

    /**
     * After the conversation lookup, stranger conversations take the stranger path, which receives
     * only cid and not the index. Others use V2 or the legacy handler depending on
     * useBadgeReadCount. The callback is dereferenced without a null check, so it is required.
     */
    public void markConversationRead(String cid, long index, IRequestListener<Conversation> callback){
        ConversationListModel.inst().getConversation(cid, new IRequestListener<Conversation>() {
            @Override
            public void onSuccess(Conversation data) {
                if (data != null && data.isStranger()){
                    (new StrangerMarkReadHandler()).mark(cid);
                }else if (IMClient.inst().getOptions().useBadgeReadCount) {
                    (new MarkConversationReadHandlerV2()).mark(cid, index);
                } else {
                    (new MarkConversationReadHandler()).mark(cid, index);
                }
                // Success is reported right after the mark request is started, carrying the
                // looked-up conversation. It does not mean the server has applied the read mark.
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(IMError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Same routing as the indexed overload, but the handlers are called without an index.
     */
    public void markConversationRead(String cid, IRequestListener<Conversation> callback){
        ConversationListModel.inst().getConversation(cid, new IRequestListener<Conversation>() {
            @Override
            public void onSuccess(Conversation data) {
                if (data != null && data.isStranger()){
                    (new StrangerMarkReadHandler()).mark(cid);
                }else if (IMClient.inst().getOptions().useBadgeReadCount) {
                    (new MarkConversationReadHandlerV2()).mark(cid);
                } else {
                    (new MarkConversationReadHandler()).mark(cid);
                }
                // As in the indexed overload, this reports the lookup result, not the outcome of
                // the mark request.
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(IMError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * The same useBadgeReadCount switch used by single-conversation marking selects the batch
     * handler or the legacy mark-all handler.
     */
    public void markAllConversationRead() {
        if (IMClient.inst().getOptions().useBadgeReadCount) {
            (new MarkBatchConversationReadHandler()).markAll();
        } else {
            (new MarkAllConversationReadHandler()).markAll();
        }
    }

    /**
     * The listener goes to the handler constructor and a null RequestCallback is passed. The
     * RequestCallback overload below returns the handler's long result instead.
     */
    public void changeStickTop(Conversation conversation, boolean isTop, IRequestListener<Conversation> callback) {
        SetConversationSettingHandler handler = new SetConversationSettingHandler(callback);
        handler.changeStickTop(conversation, isTop, null);
    }

    /**
     * The handler is built without a listener, so results arrive only through the RequestCallback
     * and the returned long.
     */
    public long changeStickTop(Conversation conversation, boolean isTop, RequestCallback callback) {
        return new SetConversationSettingHandler().changeStickTop(conversation, isTop, callback);
    }

    /**
     * Same listener versus RequestCallback split as changeStickTop.
     */
    public void changeMute(Conversation conversation, boolean isMute, IRequestListener<Conversation> callback) {
        SetConversationSettingHandler handler = new SetConversationSettingHandler(callback);
        handler.changeMute(conversation, isMute, null);
    }

    public long changeMute(Conversation conversation, boolean isMute, RequestCallback callback) {
        return new SetConversationSettingHandler().changeMute(conversation, isMute, callback);
    }

    /**
     * Only a listener form exists here; the int push state is forwarded without range checks.
     */
    public void changPushState(Conversation conversation, int pushState, IRequestListener<Conversation> callback) {
        SetConversationSettingHandler handler = new SetConversationSettingHandler(callback);
        handler.changePushState(conversation, pushState, null);
    }

    /**
     * changeFavorite on the handler takes no RequestCallback argument, unlike the stick-top and
     * mute calls.
     */
    public void changeFavorite(Conversation conversation, boolean isFavorite, IRequestListener<Conversation> callback) {
        SetConversationSettingHandler handler = new SetConversationSettingHandler(callback);
        handler.changeFavorite(conversation, isFavorite);
    }

    /**
     * This is the only addMember overload that passes authUid together with type and status.
     */
    public void addMember(String cid, long authUid, List<Long> memberList, int type, int status, Map<String, String> ext, IRequestListener<List<Member>> listener) {
        AddMemberHandler addMemberHandler = new AddMemberHandler(listener);
        addMemberHandler.add(cid, authUid, memberList, type, status, ext);
    }

    /**
     * Passes inbox instead of authUid to addWithOutLocal, together with both ext maps and a null
     * RequestCallback.
     */
    public void addMemberWithOutLocal(String cid, int inbox, List<Long> memberList, Map<String, String> ext, Map<String, String> localExt, IRequestListener<List<Member>> listener) {
        AddMemberHandler addMemberHandler = new AddMemberHandler(listener);
        addMemberHandler.addWithOutLocal(cid, inbox, memberList, ext, localExt, null);
    }

    /**
     * Same as the fuller overload above, without the type and status arguments.
     */
    public void addMember(String cid, long authUid, List<Long> memberList, Map<String, String> ext, IRequestListener<List<Member>> listener) {
        AddMemberHandler addMemberHandler = new AddMemberHandler(listener);
        addMemberHandler.add(cid, authUid, memberList, ext);
    }

    /**
     * Delegates with a null localExt.
     */
    public void addMember(String cid, List<Long> memberList, Map<String, String> ext, IRequestListener<List<Member>> listener) {
        addMember(cid, memberList, ext, null, listener);
    }

    /**
     * Uses the add variant without authUid; results go to the listener, and the RequestCallback is
     * null.
     */
    public void addMember(String cid, List<Long> memberList, Map<String, String> ext, Map<String, String> localExt, IRequestListener<List<Member>> listener) {
        AddMemberHandler addMemberHandler = new AddMemberHandler(listener);
        addMemberHandler.add(cid, memberList, ext, localExt, null);
    }

    /**
     * The RequestCallback form passes null for both ext and localExt.
     */
    public void addMember(String cid, List<Long> memberList, RequestCallback callback) {
        AddMemberHandler addMemberHandler = new AddMemberHandler();
        addMemberHandler.add(cid, memberList, null, null, callback);
    }

    /**
     * The listener form passes null for the RequestCallback; the form below passes null ext.
     */
    public void removeMember(String cid, List<Long> memberList, Map<String, String> ext, IRequestListener<List<Member>> listener) {
        RemoveMemberHandler removeMemberHandler = new RemoveMemberHandler(listener);
        removeMemberHandler.remove(cid, memberList, ext, null);
    }

    public void removeMember(String cid, List<Long> memberList, RequestCallback callback) {
        RemoveMemberHandler removeMemberHandler = new RemoveMemberHandler();
        removeMemberHandler.remove(cid, memberList, null, callback);
    }

    /**
     * The force flag and the BIMResultCallback are forwarded unchanged in both leave overloads;
     * only the listener versus RequestCallback placement differs.
     */
    public void leaveConversation(String cid, IRequestListener<String> listener, boolean force,BIMResultCallback<Long> resultCallback) {
        LeaveConversationHandler leaveConversationHandler = new LeaveConversationHandler(listener);
        leaveConversationHandler.leave(cid, null, force,resultCallback);
    }

    public void leaveConversation(String cid, RequestCallback callback, boolean force,BIMResultCallback<Long> resultCallback) {
        LeaveConversationHandler leaveConversationHandler = new LeaveConversationHandler();
        leaveConversationHandler.leave(cid, callback, force,resultCallback);
    }

    /**
     * The two shorter overloads default keepLocalConversation to false.
     */
    public void deleteConversation(String cid) {
        deleteConversation(cid, false, null);
    }

    public void deleteConversation(String cid, IRequestListener<String> listener) {
        deleteConversation(cid, false, listener);
    }

    /**
     * DeleteConversationHandler is used through a static method, so no handler instance is built
     * here.
     */
    public void deleteConversation(String cid, boolean keepLocalConversation, IRequestListener<String> listener) {
        DeleteConversationHandler.delete(cid, keepLocalConversation, listener);
    }

    /**
     * Passes 0L as the second load argument, along with both callbacks.
     */
    public void loadMember(String cid, RequestCallback callback, BIMResultCallback<Long> resultCallback) {
        LoadMemberHandler loadMemberHandler = new LoadMemberHandler();
        loadMemberHandler.load(cid, 0L, callback, resultCallback);
    }

    /**
     * This overload and the next both call load with a null second argument; they differ only in
     * whether a listener is attached.
     */
    public void loadMember(String cid, IRequestListener<List<Member>> listener) {
        LoadMemberHandler loadMemberHandler = new LoadMemberHandler(listener);
        loadMemberHandler.load(cid, null);
    }

    public void loadMember(String cid) {
        LoadMemberHandler loadMemberHandler = new LoadMemberHandler();
        loadMemberHandler.load(cid, null);
    }

    /**
     * saveLocal is forwarded unchanged to the dissolve handler.
     */
    public void dissolveConversation(String cid, boolean saveLocal, IRequestListener<String> listener) {
        DissolveConversationHandler dissolveConversationHandler = new DissolveConversationHandler(listener);
        dissolveConversationHandler.dissolve(cid, saveLocal);
    }

    /**
     * The three createGroupConversation overloads choose between a listener or a RequestCallback,
     * and whether a ticket and readExt are passed. Only the RequestCallback form returns the
     * handler's long.
     */
    public void createGroupConversation(int inboxType, List<Long> userList, IRequestListener<Conversation> listener) {
        CreateConversationHandler createConversationHandler = new CreateConversationHandler(listener);
        createConversationHandler.createGroupConversation(inboxType, userList, null);
    }

    public void createGroupConversation(int inboxType, List<Long> userList, String ticket, Map<String, String> readExt, IRequestListener<Conversation> listener) {
        CreateConversationHandler createConversationHandler = new CreateConversationHandler(listener);
        createConversationHandler.createGroupConversation(inboxType, userList, ticket, readExt, null);
    }

    public long createGroupConversation(int inboxType, List<Long> userList, RequestCallback callback) {
        CreateConversationHandler createConversationHandler = new CreateConversationHandler();
        return createConversationHandler.createGroupConversation(inboxType, userList, callback);
    }

    /**
     * Single conversations follow the same listener versus RequestCallback split as group
     * creation.
     */
    public void createSingleConversation(int inboxType, long userId, IRequestListener<Conversation> listener) {
        CreateConversationHandler createConversationHandler = new CreateConversationHandler(listener);
        createConversationHandler.createSingleConversation(inboxType, userId, null);
    }

    public long createSingleConversation(int inboxType, long userId, RequestCallback callback) {
        CreateConversationHandler createConversationHandler = new CreateConversationHandler();
        return createConversationHandler.createSingleConversation(inboxType, userId, callback);
    }

    public void createSingleConversation(int inboxType, long userId, Map<String, String> readExt, IRequestListener<Conversation> listener) {
        CreateConversationHandler createConversationHandler = new CreateConversationHandler(listener);
        createConversationHandler.createSingleConversation(inboxType, userId, readExt, null);
    }

    /**
     * Passes the whole bean to the handler, so all fields are read there rather than here.
     */
    public void createConversation(CreateConversationBean createConversationBean, IRequestListener<Conversation> listener) {
        CreateConversationHandler createConversationHandler = new CreateConversationHandler(listener);
        createConversationHandler.createConversation(createConversationBean);
    }

    public void getConversationInfo(int inbox, String cid, long index, int reason, IRequestListener<Conversation> listener) {
        GetConversationInfoHandler getConversationInfoHandler = new GetConversationInfoHandler(listener);
        // The current wall-clock time is taken at call time and passed together with true.
        getConversationInfoHandler.get(inbox, cid, index, reason, System.currentTimeMillis(), true);
    }

    public void getConversationInfoNoSave(int inbox, String cid, long index, int reason, IRequestListener<Conversation> listener) {
        GetConversationInfoNoSavaDbHandler getConversationInfoHandler = new GetConversationInfoNoSavaDbHandler(listener);
        // The NoSavaDb handler's get takes one extra argument, passed here as 0, before the final
        // true.
        getConversationInfoHandler.get(inbox, cid, index, reason, System.currentTimeMillis(), 0, true);
    }

    /**
     * The cid-only forms pass no index, inbox or reason; getConversationInfoForce additionally
     * forwards the force flag.
     */
    public void getConversationInfo(String cid) {
        GetConversationInfoHandler getConversationInfoHandler = new GetConversationInfoHandler();
        getConversationInfoHandler.get(cid);
    }

    public void getConversationInfo(String cid, IRequestListener<Conversation> listener) {
        GetConversationInfoHandler getConversationInfoHandler = new GetConversationInfoHandler(listener);
        getConversationInfoHandler.get(cid);
    }

    public void getConversationInfoForce(String cid, boolean force, IRequestListener<Conversation> listener) {
        GetConversationInfoHandler getConversationInfoHandler = new GetConversationInfoHandler(listener);
        getConversationInfoHandler.get(cid, force);
    }

    /**
     * Both overloads call the static list handler; the second also forwards
     * needUpdateActivateTime.
     */
    public void getConversationInfoList(int inbox, Map<String, MessageBody> lcts) {
        GetConversationInfoListHandler.get(inbox, lcts);
    }

    public void getConversationInfoList(int inbox, Map<String, MessageBody> lcts, boolean needUpdateActivateTime) {
        GetConversationInfoListHandler.get(inbox, lcts, needUpdateActivateTime);
    }

    /**
     * The index value is handed to the paging handler; the next page is reported through the
     * IPageRequestListener.
     */
    public void getTopConversationInfoList(int inbox, long index, IPageRequestListener<List<Conversation>> listener) {
        GetTopConversationInfoListHandler getTopConversationInfoListHandler = new GetTopConversationInfoListHandler(listener);
        getTopConversationInfoListHandler.getTop(inbox, index);
    }

    public void getFavoriteConversationInfoList(int inbox, long index, IPageRequestListener<List<Conversation>> listener) {
        GetFavoriteConversationInfoListHandler getFavoriteConversationInfoListHandler = new GetFavoriteConversationInfoListHandler(listener);
        getFavoriteConversationInfoListHandler.getFavorite(inbox, index);
    }

    /**
     * Forwards the reply and mention id lists, the user and conversation ids, and the inbox
     * unchanged.
     */
    public void getConversationListByTag(List<Long> replyIds, List<Long> mentionIds, long userId,long conversationShortId,int inbox, IPageRequestListener<List<Conversation>> listener) {
        GetConversationListByTagHandler getMsgIdListByTagHandler = new GetConversationListByTagHandler(listener);
        getMsgIdListByTagHandler.get(replyIds, mentionIds, userId,conversationShortId,inbox);
    }

    /**
     * isAdd decides whether the ids in idList are added or removed; the handler applies it.
     */
    public void updateConversationTags(List<Long> replyIds, List<Long> mentionIds, List<Long> idList, boolean isAdd,int inbox, IRequestListener<List<Long>> listener) {
        SetConversationTagsHandler setConversationTagsHandler = new SetConversationTagsHandler(listener);
        setConversationTagsHandler.updateConversationTags(replyIds, mentionIds, idList, isAdd, inbox);
    }

    /**
     * The ticket string is delivered through the listener.
     */
    public void getConversationTicket(int inboxType, long userId, long conversationShortId, IRequestListener<String> listener) {
        GetConversationTicketHandler getConversationTicketHandler = new GetConversationTicketHandler(listener);
        getConversationTicketHandler.getTicket(inboxType, userId, conversationShortId);
    }

    /**
     * Name, icon, notice and description each have the same three forms: listener only, listener
     * plus ext map, and RequestCallback only. Listener forms pass a null RequestCallback.
     */
    public void updateName(String cid, String newName, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateName(cid, newName, null);
    }

    public void updateName(String cid, String newName, Map<String, String> ext, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateName(cid, newName, ext, null);
    }

    public void updateName(String cid, String newName, RequestCallback callback) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler();
        setConversationCoreHandler.updateName(cid, newName, callback);
    }

    /**
     * Mirrors updateName, with the same three overloads.
     */
    public void updateIcon(String cid, String newIcon, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateIcon(cid, newIcon, null);
    }

    public void updateIcon(String cid, String newIcon, Map<String, String> ext, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateIcon(cid, newIcon, ext, null);
    }

    public void updateIcon(String cid, String newIcon, RequestCallback callback) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler();
        setConversationCoreHandler.updateIcon(cid, newIcon, callback);
    }

    /**
     * Mirrors updateName for the group notice.
     */
    public void updateNotice(String cid, String newNotice, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateNotice(cid, newNotice, null);
    }

    public void updateNotice(String cid, String newNotice, Map<String, String> ext, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateNotice(cid, newNotice, ext, null);
    }

    public void updateNotice(String cid, String newNotice, RequestCallback callback) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler();
        setConversationCoreHandler.updateNotice(cid, newNotice, callback);
    }

    /**
     * The ext overload comes first here, but otherwise this mirrors the other core-field setters.
     */
    public void updateDesc(String cid, String newDesc, Map<String, String> ext, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateDesc(cid, newDesc, ext, null);
    }

    public void updateDesc(String cid, String newDesc, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateDesc(cid, newDesc, null);
    }

    public void updateDesc(String cid, String newDesc, RequestCallback callback) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler();
        setConversationCoreHandler.updateDesc(cid, newDesc, callback);
    }

    /**
     * Sends several core fields in one request; the longer overload adds an ext map and an
     * updateIndex flag.
     */
    public void updateGroupInfo(String cid, String origIcon, String origName, String newDesc, String newNotice, IRequestListener<Conversation> listener) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateGroupInfo(cid, origIcon, origName, newDesc, newNotice);
    }

    public void updateGroupInfo(String cid, String origIcon, String origName, String newDesc, String newNotice, Map<String, String> ext, IRequestListener<Conversation> listener, boolean updateIndex) {
        SetConversationCoreHandler setConversationCoreHandler = new SetConversationCoreHandler(listener);
        setConversationCoreHandler.updateGroupInfo(cid, origIcon, origName, newDesc, newNotice, ext, updateIndex);
    }

    /**
     * Listener and RequestCallback forms, same split as the core-field setters.
     */
    public void upsertCoreExt(String cid, Map<String, String> params, IRequestListener<Conversation> listener) {
        UpsertConversationCoreExtHandler upsertCoreExtHandler = new UpsertConversationCoreExtHandler(listener);
        upsertCoreExtHandler.upsertCoreExt(cid, params, null);
    }

    public void upsertCoreExt(String cid, Map<String, String> params, RequestCallback callback) {
        UpsertConversationCoreExtHandler upsertCoreExtHandler = new UpsertConversationCoreExtHandler();
        upsertCoreExtHandler.upsertCoreExt(cid, params, callback);
    }

    /**
     * This overload passes both a RequestCallback and a BIMResultCallback; the listener form below
     * passes null.
     */
    public void upsertSettingExt(String cid, Map<String, String> params, RequestCallback callback, BIMResultCallback<Long> resultCallback) {
        UpsertConversationSettingExtHandler upsertConversationSettingExtHandler = new UpsertConversationSettingExtHandler();
        upsertConversationSettingExtHandler.upsertSettingExt(cid, params, callback, resultCallback);
    }

    public void upsertSettingExt(String cid, Map<String, String> params, IRequestListener<Conversation> listener) {
        UpsertConversationSettingExtHandler upsertConversationSettingExtHandler = new UpsertConversationSettingExtHandler(listener);
        upsertConversationSettingExtHandler.upsertSettingExt(cid, params, null);
    }

    /**
     * Uses a separate box-setting handler with the same call shape as upsertSettingExt.
     */
    public void upsertBoxSettingExt(String cid, Map<String, String> params, IRequestListener<Conversation> listener) {
        UpsertConversationBoxSettingExtHandler upsertConversationBoxSettingExtHandler = new UpsertConversationBoxSettingExtHandler(listener);
        upsertConversationBoxSettingExtHandler.upsertSettingExt(cid, params, null);
    }

    /**
     * Goes through a shared helper singleton instead of a new handler per call, so batching
     * decisions are left to that helper.
     */
    public void batchGetConversationReadIndex(List<Message> messageList, String cid, IRequestListener<List<MessageReadStatusModel>> listener) {
        BatchGetMultiConversationParticipantsReadIndexHelper.inst().batchGetMessageReadStatusModel(messageList, cid, listener);
    }

    /**
     * Read indexes and min indexes each use their own handler, keyed by conversation id.
     */
    public void getConversationReadIndex(String cid, IRequestListener<List<ParticipantReadIndex>> listener) {
        GetConversationParticipantsReadIndexHandler getConversationParticipantsReadIndexHandler = new GetConversationParticipantsReadIndexHandler(listener);
        getConversationParticipantsReadIndexHandler.get(cid);
    }

    public void getConversationMinIndex(String cid, IRequestListener<List<ParticipantMinIndex>> listener) {
        GetConversationParticipantsMinIndexHandler getConversationParticipantsMinIndexHandler = new GetConversationParticipantsMinIndexHandler(listener);
        getConversationParticipantsMinIndexHandler.get(cid);
    }

    /**
     * Changes the role of many users in one request; the listener receives the raw batch response
     * body.
     */
    public void batchChangeMemberRole(String cid, List<Long> uids, int role, Map<String, String> ext, IRequestListener<BatchUpdateConversationParticipantResponseBody> listener) {
        BatchUpdateMemberHandler batchUpdateMemberHandler = new BatchUpdateMemberHandler(listener);
        batchUpdateMemberHandler.changeRole(cid, uids, role, ext);
    }

    /**
     * The second long argument is passed to changeRole as the target user, under the name
     * operator; the RequestCallback form passes a null ext.
     */
    public void setMemberRole(String cid, long operator, int role, Map<String, String> ext, IRequestListener<Member> listener) {
        UpdateMemberHandler updateMemberHandler = new UpdateMemberHandler(listener);
        updateMemberHandler.changeRole(cid, operator, role, ext, null);
    }

    public void setMemberRole(String cid, long operator, int role, RequestCallback callback) {
        UpdateMemberHandler updateMemberHandler = new UpdateMemberHandler();
        updateMemberHandler.changeRole(cid, operator, role, null, callback);
    }


    /**
     * Same listener versus RequestCallback split as setMemberRole, for member aliases.
     */
    public void changeMemberAlias(String cid, long userId, String newAlias, Map<String, String> ext, IRequestListener<Member> listener) {
        UpdateMemberHandler updateMemberHandler = new UpdateMemberHandler(listener);
        updateMemberHandler.changeAlias(cid, userId, newAlias, ext, null);
    }

    public void changeMemberAlias(String cid, long userId, String newAlias, RequestCallback callback) {
        UpdateMemberHandler updateMemberHandler = new UpdateMemberHandler();
        updateMemberHandler.changeAlias(cid, userId, newAlias, null, callback);
    }

    /**
     * Every group-list query builds the handler with the listener and inbox; the methods differ
     * only in paging and filter arguments.
     */
    public void getGroupConversationInfoList(int lct, int inbox, long userId, IPageRequestListener<List<Conversation>> listener) {
        GetGroupConversationListHandler getGroupConversationListHandler = new GetGroupConversationListHandler(listener, inbox);
        getGroupConversationListHandler.getGroupConversationList(lct, userId);
    }

    public void getJoinedGroupList(int inbox, long limit, SortType sortType, IPageRequestListener<List<Conversation>> listener) {
        GetGroupConversationListHandler getGroupConversationListHandler = new GetGroupConversationListHandler(listener, inbox);
        getGroupConversationListHandler.getJoinedGroupList(limit, sortType);
    }

    public void getOwnedGroupList(int inbox, long limit, SortType sortType, IPageRequestListener<List<Conversation>> listener) {
        GetGroupConversationListHandler getGroupConversationListHandler = new GetGroupConversationListHandler(listener, inbox);
        getGroupConversationListHandler.getOwnedGroupList(limit, sortType);
    }

    /**
     * A null isMute is passed through as is, since the parameter is a boxed Boolean.
     */
    public void getGroupConversationInfoList(int inbox, long offset, SortType sortType, GroupRole role, GroupRole filterRole, Boolean isMute, IPageRequestListener<List<Conversation>> listener) {
        GetGroupConversationListHandler getGroupConversationListHandler = new GetGroupConversationListHandler(listener, inbox);
        getGroupConversationListHandler.getGroupList(offset, sortType, role, filterRole, isMute);
    }

    /**
     * The handler takes its arguments in a different order (isSilent, isLocal, cid), so keep that
     * order when editing.
     */
    public void setConversationSilent(String cid, boolean isSilent, boolean isLocal, IRequestListener<String> listener) {
        SilentConversationHandler handler = new SilentConversationHandler(listener);
        handler.setConversationSilent(isSilent, isLocal, cid);
    }

    /**
     * isSilent comes first here as well; the SilentMemberInfo list and ext are forwarded
     * unchanged.
     */
    public void setMemberSilent(boolean isSilent, String cid, List<SilentMemberInfo> uids, Map<String, String> ext, IRequestListener<List<Long>> listener) {
        SilentMemberHandler handler = new SilentMemberHandler(listener);
        handler.setMemberSilent(isSilent, cid, uids, ext);
    }

    /**
     * The two overloads locate the message by its server id, together with either the conversation
     * short id or a Conversation object.
     */
    public void getMsgByServerID(long serverID, long conversationShortID, IRequestListener<Message> listener) {
        GetMessageByIdHandler getMessageByIDHandler = new GetMessageByIdHandler(listener);
        getMessageByIDHandler.get(serverID, conversationShortID);
    }

    public void getMsgByServerID(long serverID, Conversation conversation, IRequestListener<Message> listener) {
        GetMessageByIdHandler getMessageByIDHandler = new GetMessageByIdHandler(listener);
        getMessageByIDHandler.get(serverID, conversation);
    }

    /**
     * The handler is built without a listener; the result goes only to the BIMResultCallback.
     */
    public void checkToken(long uid, String token, BIMResultCallback<Long> callback) {
        CheckTokenHandler checkTokenHandler = new CheckTokenHandler();
        checkTokenHandler.checkToken(uid, token, callback);
    }

    /**
     * The map of report timestamps is forwarded unchanged together with the message index.
     */
    public void markMsgUnreadCountReport(String conversationId, long opUserID, int inbox, long messageIndex, Map<Long,Long> reportTimestamp, IRequestListener<MarkMsgUnreadCountReportModel> callback) {
        MarkMsgUnreadCountReportHandler handler = new MarkMsgUnreadCountReportHandler(callback);
        handler.markMsgUnreadCountReport(conversationId, opUserID, inbox, messageIndex, reportTimestamp);
    }

    /**
     * isForward and the mark id list are passed through to the unread-count handler.
     */
    public void markMsgGetUnreadCount(String conversationId, long opUserID, int inbox, boolean isForward, List<Long> markIds, IRequestListener<MarkMsgGetUnreadCountModel> callback) {
        MarkMsgGetUnreadCountHandler handler = new MarkMsgGetUnreadCountHandler(callback);
        handler.markMsgGetUnreadCount(conversationId, opUserID, inbox, isForward, markIds);
    }

    /**
     * Implementations return a handler to claim a command, or null to pass; fitHandler stops at
     * the first non-null result.
     */
    public interface FitHandlerIntercept {
        IMBaseHandler fitHandler(IMCMD wsCmd, RequestItem requestItem);
    }

}
