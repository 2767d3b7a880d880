/*
 * Acts as the single hub that keeps IM observer registrations and fans events out to them.
 * Conversation, message and member observers are kept in per-conversation lists inside maps keyed
 * by conversation id, beside one global conversation observer, one global DB member observer, a
 * list of global message observers and several listener sets. Each public on* method checks its
 * input, wraps the observer call in an IProxy and hands it to a private handle* helper, which
 * applies it to that conversation's list and then to the matching global observers; several
 * message events also notify BIMMessageService. The init methods record finished inboxes in
 * WaitChecker's collections and, once every inbox has reported, signal the InitObserver and start
 * repair.
 */
package com.bytedance.im.imcloud.internal.utils;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.service.BIMMessageService;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.InitObserver;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.CloudConfig;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.link.handler.GetConfigHandler;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.IConMsgReadCountObserver;
import com.bytedance.im.imcloud.model.IConversationMemberObserver;
import com.bytedance.im.imcloud.model.IConversationObserver;
import com.bytedance.im.imcloud.model.IDBMemberObserver;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.IMessageObserver;
import com.bytedance.im.imcloud.model.INewMsgInterceptor;
import com.bytedance.im.imcloud.model.IP2PMessageObserver;
import com.bytedance.im.imcloud.model.IReadInfoUpdateListener;
import com.bytedance.im.imcloud.model.LocalPropertyItem;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.MessageModel;
import com.bytedance.im.imcloud.model.MessageReadStatusModel;
import com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg;
import com.bytedance.im.imcloud.model.ReceiveMsgExtra;
import com.bytedance.im.imcloud.model.SendMsgMetrics;
import com.bytedance.im.imcloud.model.WaitDelConversationManager;
import com.bytedance.im.imcloud.model.WaitDelMessageManager;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.NewMessageNotify;
import com.bytedance.im.imcloud.repair.RepairManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;

public class ObserverUtils {
    private static volatile ObserverUtils sInstance;
    /**
     * Holds at most one observer, so a later registerGlobal replaces an earlier one;
     * handleSecUidObserver reads it into a local before the null check.
     */
    private IDBMemberObserver mGlobalDBMemberObserver;      //全局会话size为1 不需要同步

    /**
     * Appended without a duplicate check, so an observer registered twice is called twice per
     * event; these run after the conversation-specific observers for every conversation's message
     * events.
     */
    private List<IMessageObserver> mGlobalMessageObserverList = new ArrayList<>();  //全局会话size大于1

    /**
     * Lists are created lazily by register and written back with put; unregister leaves an empty
     * list in place, so keys are never removed here.
     */
    private Map<String,List<IConversationObserver>> mConversationObserverMap = new ConcurrentHashMap<>();
    private Map<String,List<IMessageObserver>> mMessageObserverMap = new ConcurrentHashMap<>();
    private Map<String,List<IConversationMemberObserver>> mConversationMemberObserverMap = new ConcurrentHashMap<>();

    /**
     * Called after the per-conversation observers for every conversation event, whatever the
     * conversation id.
     */
    private IConversationObserver mGlobalConversationObserver;  //全局会话size为1 不需要同步
    /**
     * The copy-on-write sets iterate over a snapshot, so adding or removing during a dispatch loop
     * does not affect that loop, and adding an equal element twice keeps one entry.
     */
    private Set<INewMsgInterceptor> mNewMsgInterceptors = new CopyOnWriteArraySet<>();
    private Set<IP2PMessageObserver> mP2PMessageObserverSet = new CopyOnWriteArraySet<>();

    private Set<IConMsgReadCountObserver> msgReadCountObservers = new CopyOnWriteArraySet<>();              //已读
    private Set<IReadInfoUpdateListener> IReadInfoUpdateListeners = new CopyOnWriteArraySet<>();
    /**
     * Becomes true in handleInitMessageEnd once every inbox has reported message init end; nothing
     * in this class sets it back to false.
     */
    public static boolean sMsgInitFinished = false;

    // 单个会话观察者进行注册，启用观察者（startRead）
    public void register(ConversationModel observer) {
        // Overload resolution on the model's static type picks the conversation-id register
        // overload that matches the observer interface it implements.
        register(observer.getConversationId(), observer);
    }

    // 单个会话所有观察者进行反注册，关闭所有观察者（stopLoad）
    public void unregister(ConversationModel observer) {
        unregister(observer.getConversationId(), observer);
    }

    // 单个会话观察者进行注册，启用观察者（startRead）
    public void register(MessageModel observer) {
        register(observer.getConversationId(), observer);
    }

    // 单个会话所有观察者进行反注册，关闭所有观察者（stopLoad）
    public void unregister(MessageModel observer) {
        unregister(observer.getConversationId(), observer);
    }

    /**
     * 注册会话监听，按sortSeq升序插入
     * @param conversationId    会话id
     * @param observer          会话观察者
     */
    public void register(String conversationId, IConversationObserver observer) {
        // Keeps each list sorted ascending by getSortSeq; an observer already present, compared
        // with equals, is left at its old position.
        List<IConversationObserver> list = mConversationObserverMap.get(conversationId);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(observer)) {
            int index = 0;
            // Stops at the first null entry or the first entry with a strictly larger sortSeq, so
            // equal values go after existing ones: with sortSeqs [1, 3, 3, 5], a new 3 stops at
            // index 3 and the list becomes [1, 3, 3, 3, 5].
            for (; index < list.size(); index++) {
                if (list.get(index) == null) {
                    break;
                }
                if (observer.getSortSeq() < list.get(index).getSortSeq()) {
                    break;
                }
            }
            list.add(index, observer);
        }

        // Needed for a newly created list to reach the map; for an existing list it reinserts the
        // same reference.
        mConversationObserverMap.put(conversationId, list);
    }

    /**
     * 取注册会话监听
     * @param conversationId    会话id
     * @param observer          会话观察者
     */
    public void unregister(String conversationId, IConversationObserver observer) {
        // An unknown conversation id does nothing; removing the last observer keeps an empty list
        // under the key.
        List<IConversationObserver> list = mConversationObserverMap.get(conversationId);
        if (list != null) {
            list.remove(observer);
            mConversationObserverMap.put(conversationId, list);
        }
    }

    /**
     * 注册会话成员监听
     * @param conversationId    会话id
     * @param observer          会话成员观察者
     */
    public void register(String conversationId, IConversationMemberObserver observer) {
        // Member observers keep registration order with no sorting; duplicates are ignored.
        List<IConversationMemberObserver> list = mConversationMemberObserverMap.get(conversationId);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
        mConversationMemberObserverMap.put(conversationId, list);
    }

    /**
     * 取注册会话成员监听
     * @param conversationId    会话id
     * @param observer          会话成员观察者
     */
    public void unregister(String conversationId, IConversationMemberObserver observer) {
        List<IConversationMemberObserver> list = mConversationMemberObserverMap.get(conversationId);
        if (list != null) {
            list.remove(observer);
            mConversationMemberObserverMap.put(conversationId, list);
        }
    }

    /**
     * 注册全局会话监听
     * @param observer
     */
    public void registerGlobal(IConversationObserver observer) {
        // Replaces any previously registered global conversation observer.
        this.mGlobalConversationObserver =  observer;
    }

    /**
     * 取注册全局会话监听
     * @param observer
     */
    public void unRegisterGlobal(IConversationObserver observer) {
        // Clears the field whichever observer is passed, so the argument is not compared.
        this.mGlobalConversationObserver = null;
    }

    /**
     * 注册内部观察者，用于所有lib内部
     * @param observer
     */
    public void registerGlobal(IMessageObserver observer) {
        if (observer != null) {
            // Null is ignored, but the same observer may be added more than once.
            mGlobalMessageObserverList.add(observer);
        }
    }

    public boolean unRegisterGlobal(IMessageObserver observer) {
        if (observer != null) {
            // Removes only the first matching entry and reports whether one was found.
            return mGlobalMessageObserverList.remove(observer);
        }
        return false;
    }

    /**
     *注册内部观察者，用于所有lib内部
     * @param observer
     */
    public void registerGlobal(IDBMemberObserver observer) {
        // Replaces any previously registered global DB member observer.
        this.mGlobalDBMemberObserver = observer;
    }

    /**
     *取注册内部观察者，用于所有lib内部
     * @param observer
     */
    public void unRegisterGlobal(IDBMemberObserver observer) {
        // Clears the field regardless of the argument.
        this.mGlobalDBMemberObserver = null;
    }

    /**
     * 注册会话消息监听
     * @param conversationId    会话id
     * @param observer          会话观察者
     */
    public void register(String conversationId, IMessageObserver observer) {
        // Message observers keep registration order; an observer already present is not added
        // again.
        List<IMessageObserver> list = mMessageObserverMap.get(conversationId);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
        mMessageObserverMap.put(conversationId, list);

    }

    /**
     * 取注册会话消息监听
     * @param conversationId    会话id
     * @param observer          会话观察者
     */
    public void unregister(String conversationId, IMessageObserver observer) {
        List<IMessageObserver> list = mMessageObserverMap.get(conversationId);
        if (list != null) {
            list.remove(observer);
            mMessageObserverMap.put(conversationId, list);
        }
    }

    /**
     * Private so that instances come only from inst().
     */
    private ObserverUtils() {

    }

    /**
     * 观察者回调代理
     */
    public interface IProxy<T> {
        /**
         * Carries one event call so each handle* helper can apply it to every observer in its list
         * without knowing the event.
         */
        void invoke(T t);
    }

    /**
     * 会话监听事件回调
     */
    private void handleConversationObserver(String conversationId, IProxy<IConversationObserver> handle) {
        // ConcurrentHashMap rejects a null key, so callers that skip the empty-id check must pass
        // a non-null id; observers run in sortSeq order, then the global observer last.
        List<IConversationObserver> observers = mConversationObserverMap.get(conversationId);
        if (observers != null) {
            for (int i = 0; i < observers.size(); i++) {
                handle.invoke(observers.get(i));
            }
        }
        IConversationObserver globalObserver = mGlobalConversationObserver;
        if (globalObserver != null) {
            handle.invoke(globalObserver);
        }
    }

    /**
     * 会话成员监听事件回调
     */
    private void handleMemberObserver(String conversationId, IProxy<IConversationMemberObserver> handle) {
        // Unlike the conversation helper, null entries are skipped and no global observer is
        // called for member events.
        List<IConversationMemberObserver> observers = mConversationMemberObserverMap.get(conversationId);
        if (observers != null && !observers.isEmpty()) {
            for (int i = 0; i < observers.size(); i++) {
                IConversationMemberObserver observer = observers.get(i);
                if (observer != null) {
                    handle.invoke(observer);
                }
            }
        }
    }

    /**
     * 消息监听事件回调
     */
    private void handleMessageObserver(String conversationId, IProxy<IMessageObserver> handle) {
        // The for-each over an ArrayList throws ConcurrentModificationException if the same list
        // changes during the loop, so callbacks must not register or unregister message observers
        // for the same conversation or globally while being notified.
        List<IMessageObserver> observers = mMessageObserverMap.get(conversationId);
        if (observers != null) {
            for (IMessageObserver observer:observers) {
                handle.invoke(observer);
            }
        }
        for (IMessageObserver observer:mGlobalMessageObserverList) {
            handle.invoke(observer);
        }
    }

    /**
     * Member DB events have no conversation routing and go only to the single global observer.
     */
    private void handleSecUidObserver(IProxy<IDBMemberObserver> handle) {
        IDBMemberObserver globalObserver = mGlobalDBMemberObserver;
        if (globalObserver != null) {
            handle.invoke(globalObserver);
        }
    }

    /**
     * 数据回调统一入口
     */
    public static ObserverUtils inst() {
        // Double-checked locking; the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (sInstance == null) {
            synchronized (ObserverUtils.class) {
                if (sInstance == null) {
                    sInstance = new ObserverUtils();
                }
            }
        }

        return sInstance;
    }

    /**
     * 单个会话信箱消息初始化结束
     */
    public void handleInitMessageEnd(int inboxType , boolean isTimeOut) {
        // Order matters: the per-inbox callback fires first, then the inbox is recorded, and the
        // all-inbox callback fires only when the recorded count equals the inbox count. With two
        // inboxes, reporting inbox 0 leaves one recorded and nothing more fires; reporting inbox 1
        // makes two, so onInitMessageEnd fires and sMsgInitFinished becomes true.
        IMLog.i("handleInitMessageEnd:" + inboxType);
        InitObserver initObserver = IMClient.inst().getInitObserver();
        if (initObserver != null) {
            initObserver.onInboxInitMessageEnd(inboxType,isTimeOut);
        }
        WaitChecker.sInitMessageEndInboxSet.add(inboxType);
        if (CommonUtil.getInboxCount() == WaitChecker.sInitMessageEndInboxSet.size()) {
            IMLog.i("all inbox message init end");
            if (initObserver != null) {
                initObserver.onInitMessageEnd();
            }
            sMsgInitFinished = true;
        }
        // 没有要拉取的会话
        if (!WaitChecker.hasInitFetchingConversations(inboxType)) {
            onInitEnd(inboxType);
        }
        IMClient.inst().checkRecover();
    }

    /**
     * 单个会话信箱初始化结束
     */
    public void onInitEnd(int inboxType) {
        // Counts finished inboxes the same way as handleInitMessageEnd, but in a separate
        // collection.
        IMLog.i("onInitEnd:" + inboxType);
        InitObserver initObserver = IMClient.inst().getInitObserver();
        if (initObserver != null) {
            initObserver.onInboxInitEnd(inboxType);
        }

        WaitChecker.sInitEndInboxSet.add(inboxType);
        // Even when every inbox has finished, nothing below runs if the bridge forbids config
        // fetching, so neither onInitEnd nor repair starts from here.
        if (CommonUtil.getInboxCount() == WaitChecker.sInitEndInboxSet.size() &&
                !IMClient.inst().getBridge().forbidGetConfig()) {
            IMLog.i("all inbox init end");
            if (initObserver != null) {
                initObserver.onInitEnd();
            }
            // With app settings in use, repair starts at once; otherwise config is fetched first
            // and repair starts on both success and failure, so a failed config request never
            // blocks repair.
            if (CloudConfig.isUserAppSettings()) {
                RepairManager.startRepairAfterInit();
            } else {
                new GetConfigHandler(new IRequestListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        RepairManager.startRepairAfterInit();
                    }

                    @Override
                    public void onFailure(IMError error) {
                        RepairManager.startRepairAfterInit();
                    }
                }).get();
            }
        }
    }

    // 服务端推送的批量新消息，只通知服务端状态为0的消息
    public void onGetMessage(final List<Message> messages, final int inboxType,@NotNull  final ReceiveMsgExtra msgExtra) {
        if (messages != null && !messages.isEmpty()) {
            // Only non-null messages with server status 0 reach observers. For three messages with
            // statuses [0, 1, 0], observers get a list of two.
            final List<Message> filteredList = new ArrayList<>();
            for (Message message:messages) {
                if (message != null && message.getSvrStatus() == 0) {
                    filteredList.add(message);
                }
            }

            if (!filteredList.isEmpty()) {
                // Routing uses the first message of the original list, so all messages are treated
                // as one conversation.
                handleMessageObserver(messages.get(0).getConversationId(), new IProxy<IMessageObserver>() {
                    public void invoke(IMessageObserver observer) {
                        observer.onGetMessage(filteredList, inboxType, msgExtra);
                    }
                });
                // BIMMessageService receives the unfiltered list, and only when at least one
                // message passed the filter; with [0, 1, 0] it gets all three.
                BIMClient.getInstance().getServiceManager().getService(BIMMessageService.class).callReceiveMessage(messages);
            }
        }
    }

    /**
     * 插入本地消息
     * @param message
     */
    public void onAddMessage(final int inboxType, final Message message) {
        // Null messages and messages without a conversation id are dropped without notifying
        // anyone.
        if (message != null && !TextUtils.isEmpty(message.getConversationId())) {
            handleMessageObserver(message.getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onAddMessage(inboxType, message);
                }
            });
        }
    }

    /**
     * 删除消息
     * @param message
     */
    public void onDelMessage(final Message message) {
        if (message != null && !TextUtils.isEmpty(message.getConversationId())) {

            // BIMMessageService is told before the observers of this conversation and the global
            // observers.
            BIMClient.getInstance().getServiceManager().getService(BIMMessageService.class).callDeleteMessage(message);

            handleMessageObserver(message.getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onDelMessage(message);
                }
            });
        }
    }

    // 不做处理
    public void onLoadOlder(final List<Message> messages) {
    }

    /**
     * 单向更新前消息
     * @param messages
     */
    public void onLoadOlder(final String conversationId, final List<Message> messages) {
        // An empty id returns early; observers always receive true as the second argument.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        handleMessageObserver(conversationId, new IProxy<IMessageObserver>() {
            public void invoke(IMessageObserver observer) {
                observer.onLoadOlder(messages,true);
            }
        });
    }

    // 不做处理
    public void onQueryMessage(final List<Message> messages) {
    }



    /**
     * 单向更新后消息
     * @param messages
     */
    public void onLoadNewer(final String conversationId, final List<Message> messages) {
        // Same as onLoadOlder but for newer messages; true is always passed as the second
        // argument.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        handleMessageObserver(conversationId, new IProxy<IMessageObserver>() {
            public void invoke(IMessageObserver observer) {
                observer.onLoadNewer(messages,true);
            }
        });
    }

    /**
     * 本地消息发生了变更
     * @param message
     */
    public void onUpdateMessage(Message message) {
        // Wraps the single message and ends in the three-argument overload with inbox type -1 and
        // an empty old-ext map.
        onUpdateMessage(Collections.singletonList(message));
    }

    /**
     * 本地消息发生了变更
     * @param message
     */
    public void onUpdateMessage(Message message, int inboxType) {
        onUpdateMessage(Collections.singletonList(message), inboxType);
    }

    /**
     * 本地消息发生了变更
     * @param messages
     */
    public void onUpdateMessage(List<Message> messages) {
        // -1 stands for no given inbox, and a fresh empty map means observers get a non-null map
        // even when no old ext values exist.
        onUpdateMessage(messages, new HashMap<String, Map<String, String>>(), -1);
    }

    /**
     * 本地消息发生了变更
     * @param messages
     * @param inboxType
     */
    public void onUpdateMessage(final List<Message> messages, int inboxType) {
        onUpdateMessage(messages, new HashMap<String, Map<String, String>>(), inboxType);
    }

    /**
     * 本地消息发生了变更
     * @param messages              新的消息
     * @param oldMsgExtMap          旧消息的ext
     * @param inboxType             消息来源
     */
    public void onUpdateMessage(final List<Message> messages, final Map<String, Map<String,String>> oldMsgExtMap, final int inboxType) {
        // A null or empty list notifies nobody; BIMMessageService is called before the observers,
        // and routing uses the first message's conversation id for the whole list.
        if (messages != null && !messages.isEmpty()) {
            BIMClient.getInstance().getServiceManager().getService(BIMMessageService.class).callUpdateMessage(messages);

            handleMessageObserver(messages.get(0).getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onUpdateMessage(messages, oldMsgExtMap, inboxType);
                }
            });
        }
    }

    /**
     * 消息不可见
     * @param message
     */
    public void onMessageInvisible(final Message message) {
        // Only conversation and global message observers are told; BIMMessageService is not called
        // for this event.
        if (message != null && !TextUtils.isEmpty(message.getConversationId())) {
            handleMessageObserver(message.getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onMessageInvisible(message);
                }
            });
        }
    }

    /**
     * 发送消息
     * @param code                  状态码
     * @param message               发送的消息
     * @param metrics               发送指标
     */
    public void onSendMessage(final int code, final Message message, SendMsgMetrics metrics) {
        // The code, message and metrics are passed through unchanged to every message observer of
        // the conversation.
        if (message != null && !TextUtils.isEmpty(message.getConversationId())) {
            handleMessageObserver(message.getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onSendMessage(code, message, metrics);
                }
            });
        }
    }

    /**
     * 本地要发送消息的异步返回
     * @param message               发送的消息
     */
    public void onSendMessageAsyncResp(final Message message, final boolean sending) {
        // The sending flag is passed through unchanged.
        if (message != null && !TextUtils.isEmpty(message.getConversationId())) {
            handleMessageObserver(message.getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onSendMessageAsyncResp(message, sending);
                }
            });
        }
    }

    public void onSendMessageAsyncRespBody(final MessageBody msgBody, final boolean isEventSpecialFailed) {
        // Routing uses the proto body's conversation_id field directly, so an empty id drops the
        // event.
        if (msgBody != null && !TextUtils.isEmpty(msgBody.conversation_id)) {
            handleMessageObserver(msgBody.conversation_id, new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onSendMessageAsyncRespBody(msgBody, isEventSpecialFailed);
                }
            });
        }
    }

    /**
     * 删除本地会话
     * @param conversation
     */
    public void onDeleteConversation(final Conversation conversation) {
        // Goes to the conversation's sorted observers and then to the global conversation
        // observer.
        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationId())) {
            handleConversationObserver(conversation.getConversationId(), new IProxy<IConversationObserver>() {
                public void invoke(IConversationObserver observer) {
                    observer.onDeleteConversation(conversation);
                }
            });
        }
    }

    /**
     * 创建本地会话
     * @param conversation
     */
    public void onCreateConversation(final Conversation conversation) {
        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationId())) {
            handleConversationObserver(conversation.getConversationId(), new IProxy<IConversationObserver>() {
                public void invoke(IConversationObserver observer) {
                    observer.onCreateConversation(conversation);
                }
            });
        }
    }

    /**
     * 退出某个会话
     * @param conversation
     */
    public void onLeaveConversation(final Conversation conversation) {
        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationId())) {
            handleConversationObserver(conversation.getConversationId(), new IProxy<IConversationObserver>() {
                public void invoke(IConversationObserver observer) {
                    observer.onLeaveConversation(conversation);
                }
            });
        }
    }

    /**
     * 解散某个会话
     * @param conversation
     */
    public void onDissolveConversation(final Conversation conversation) {
        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationId())) {
            handleConversationObserver(conversation.getConversationId(), new IProxy<IConversationObserver>() {
                public void invoke(IConversationObserver observer) {
                    observer.onDissolveConversation(conversation);
                }
            });
        }
    }

    /**
     * 成员变更，在该会话下
     * @param conversation
     */
    public void onMemberChange(final Conversation conversation) {
        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationId())) {
            // Reaches only member observers registered for this conversation, never the global
            // conversation observer.
            handleMemberObserver(conversation.getConversationId(), new IProxy<IConversationMemberObserver>() {
                public void invoke(IConversationMemberObserver observer) {
                    observer.onMemberChange(conversation);
                }
            });
        }
    }

    /**
     * 更新某个会话
     * @param conversation
     */
    public void onUpdateConversation(final Conversation conversation, final int inboxType) {
        // The inbox type is passed through unchanged to each conversation observer.
        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationId())) {
            handleConversationObserver(conversation.getConversationId(), new IProxy<IConversationObserver>() {
                public void invoke(IConversationObserver observer) {
                    observer.onUpdateConversation(conversation, inboxType);
                }
            });
        }
    }

    /**
     * 删除某个会话的本地消息
     * @param conversationId
     */
    public void onClearMessage(final String conversationId, final boolean isForce) {
        // No empty or null check here: the id goes straight to BIMMessageService and then to the
        // map lookup, which rejects null.
        BIMClient.getInstance().getServiceManager().getService(BIMMessageService.class).callClearHistoryMessage(conversationId);
        handleMessageObserver(conversationId, new IProxy<IMessageObserver>() {
            public void invoke(IMessageObserver observer) {
                observer.onClearMessage(conversationId, isForce);
            }
        });
    }

    /**
     * 撤回消息
     * @param message
     */
    public void onRecallMessage(final Message message) {
        if (message != null && !TextUtils.isEmpty(message.getConversationId())) {
            // BIMMessageService is told before the observers, as in onDelMessage.
            BIMClient.getInstance().getServiceManager().getService(BIMMessageService.class).callRecallMessage(message);
            handleMessageObserver(message.getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onRecallMessage(message);
                }
            });
        }
    }

    /**
     * 静音某个会话的消息
     * @param conversationId
     */
    public void onSilentConversation(final String conversationId, final int silent) {
        // Like onClearMessage, the id is not checked, so it must be non-null for the map lookup.
        handleConversationObserver(conversationId, new IProxy<IConversationObserver>() {
            public void invoke(IConversationObserver observer) {
                observer.onSilentConversation(conversationId, silent);
            }
        });
    }

    /**
     * 禁言某个会话的成员
     * @param conversationId
     */
    public void onSilentMembers(final String conversationId, final int silent, final List<Long> users) {
        // The silent value and user id list are passed through unchanged.
        handleConversationObserver(conversationId, new IProxy<IConversationObserver>() {
            public void invoke(IConversationObserver observer) {
                observer.onSilentMember(conversationId, silent, users);
            }
        });
    }

    /**
     * 加入到会话成员
     */
    public void onAddMembers(final List<Member> members) {
        if (members != null && !members.isEmpty()) {
            // The first member's conversation id routes the whole list, so all members are treated
            // as one conversation.
            handleConversationObserver(members.get(0).getConversationId(), new IProxy<IConversationObserver>() {
                public void invoke(IConversationObserver observer) {
                    observer.onAddMembers(members);
                }
            });
        }

    }

    /**
     * 更新到会话成员
     */
    public void onUpdateMembers(final List<Member> members) {
        if (members != null && !members.isEmpty()) {
            handleConversationObserver(members.get(0).getConversationId(), new IProxy<IConversationObserver>() {
                public void invoke(IConversationObserver observer) {
                    observer.onUpdateMembers(members);
                }
            });
        }
    }

    /**
     * 移出到会话成员
     */
    public void onRemoveMembers(final List<Member> members) {
        if (members != null && !members.isEmpty()) {
            handleConversationObserver(members.get(0).getConversationId(), new IProxy<IConversationObserver>() {
                public void invoke(IConversationObserver observer) {
                    observer.onRemoveMembers(members);
                }
            });
        }
    }

    /**
     * 加载会话成员
     */
    public void onLoadMember(final String conversationId, final List<Member> members) {
        // An empty conversation id returns early; the member list itself is not checked.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        handleConversationObserver(conversationId, new IProxy<IConversationObserver>() {
            public void invoke(IConversationObserver observer) {
                observer.onLoadMember(conversationId, members);
            }
        });
    }

    /**
     * 成员数据插入或更新
     */
    public void onInsertOrUpdate(final List<Member> members) {
        if (members != null && !members.isEmpty()) {
            // Goes only to the global DB member observer, which is skipped when none is
            // registered.
            handleSecUidObserver(new IProxy<IDBMemberObserver>() {
                public void invoke(IDBMemberObserver observer) {
                    observer.onInsertOrUpdate(members);
                }
            });
        }
    }

    /**
     * 收到修改消息属性的消息
     */
    public void onGetModifyPropertyMsg(final Message message, final Map<String, List<LocalPropertyItem>> oldPropertyItemListMap, final Map<String, List<LocalPropertyItem>> newPropertyItemListMap) {
        // Both old and new property maps are passed through unchanged.
        if (message != null && !TextUtils.isEmpty(message.getConversationId())) {
            handleMessageObserver(message.getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onGetModifyPropertyMsg(message, oldPropertyItemListMap, newPropertyItemListMap);
                }
            });
        }
    }

    /**
     * SendModifyPropertyMsg回调
     */
    public void onSendModifyPropertyMsg(final int statusCode, final ModifyMsgPropertyMsg modifyMsgPropertyMsg) {
        // Requires the modify message to carry a conversation id; otherwise nobody is notified.
        if (modifyMsgPropertyMsg != null && !TextUtils.isEmpty(modifyMsgPropertyMsg.getConversationId())) {
            handleMessageObserver(modifyMsgPropertyMsg.getConversationId(), new IProxy<IMessageObserver>() {
                public void invoke(IMessageObserver observer) {
                    observer.onSendModifyPropertyMsg(statusCode, modifyMsgPropertyMsg);
                }
            });
        }
    }

    public void registerNewMsgInterceptor(INewMsgInterceptor observer) {
        // Null is ignored; the set keeps one entry for equal interceptors.
        if (observer != null) {
            mNewMsgInterceptors.add(observer);
        }
    }

    public boolean interceptorNewMsg(int inboxType, NewMessageNotify notify) {
        // The first interceptor returning true stops the loop and the rest are not asked; with no
        // interceptors the result is false.
        for (INewMsgInterceptor interceptor:mNewMsgInterceptors) {
            if (interceptor != null) {
                if (interceptor.interceptorMessage(inboxType, notify)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void registerP2PMessageObserver(IP2PMessageObserver observer) {
        // P2P observers are global and not keyed by conversation.
        if (observer != null) {
            mP2PMessageObserverSet.add(observer);
        }
    }

    public void unregisterP2PMessageObserver(IP2PMessageObserver observer) {
        // A null argument is ignored rather than passed to the set.
        if (observer != null) {
            mP2PMessageObserverSet.remove(observer);
        }
    }

    public void onGetP2PMessage(int inboxType, int updateFlag, Message message) {
        // Every registered observer receives the same message and flags in set iteration order.
        for (IP2PMessageObserver observer:mP2PMessageObserverSet) {
            if (observer != null) {
                observer.onGetP2PMessage(inboxType, updateFlag, message);
            }
        }
    }

    // 全局消息拉取成功后触发待删除会话和消息的处理
    public void onGlobalMsgPulled(boolean success) {
        // Pending conversation deletions are triggered before pending message deletions, and
        // neither runs when the pull failed.
        if (success) {
            WaitDelConversationManager.trigger();
            WaitDelMessageManager.trigger();
        }
    }

    //新增成员已读数目监听
    public void registerMsgReadCountObservers(IConMsgReadCountObserver observer){
        // Null is ignored, so the dispatch loop below needs no null check.
        if (observer != null) {
            msgReadCountObservers.add(observer);
        }
    }

    public void unregisterMsgReadCountObservers(IConMsgReadCountObserver observer) {
        // Removing an observer that was never added does nothing.
        if (observer != null) {
            msgReadCountObservers.remove(observer);
        }
    }

    public void onMsgReadCountChange(List<MessageReadStatusModel> models) {
        // Each observer receives the same model list.
        for (IConMsgReadCountObserver observer : msgReadCountObservers) {
            observer.onReadCountChange(models);
        }
    }

    public void registerReadInfoUpdateListeners(IReadInfoUpdateListener observer){
        // Null is ignored, so the dispatch loops need no null check.
        if (observer != null) {
            IReadInfoUpdateListeners.add(observer);
        }
    }

    // 获取群成员已读未读数据
    public void onQueryReadInfo() {
        // Each registered listener gets the query callback, spelled onQueryRadInfo in the
        // interface.
        for (IReadInfoUpdateListener observer : IReadInfoUpdateListeners) {
            observer.onQueryRadInfo();
        }
    }

    // 会话已读信息更新
    public void onReadInfoUpdate(List<String> conversationIds) {
        // The same conversation id list reaches every listener.
        for (IReadInfoUpdateListener observer : IReadInfoUpdateListeners) {
            observer.onConReadInfoUpdate(conversationIds);
        }
    }

    public void unregisterReadInfoUpdateListeners(IReadInfoUpdateListener observer) {
        // A null argument is ignored.
        if (observer != null) {
            IReadInfoUpdateListeners.remove(observer);
        }
    }
}
