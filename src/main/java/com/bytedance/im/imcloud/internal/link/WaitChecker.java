/*
 * Keeps process-wide static bookkeeping for the IM sync layer. It tracks inbox types that are
 * pulling or initializing, conversation and member ids being fetched or waiting to be fetched, and
 * message uuids waiting for a send handler or an async response. Callers mark work with an add
 * method, clear it with the matching remove method, and use the has methods to skip duplicate
 * work. Waiting conversations and members pile up through addWaitConversation and addWaitMember,
 * and checkWait drains them in one batch per inbox into IMHandlerCenter. Every collection is
 * concurrent, and compound updates on the two nested maps also lock the outer map.
 */
package com.bytedance.im.imcloud.internal.link;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.link.handler.SendMsgHandler;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class WaitChecker {
    private static final String TAG = "WaitChecker ";

    /**
     * Inbox types flagged by flagGlobalPulling; membership here decides whether
     * unflagGlobalPulling notifies the bridge.
     */
    private static final Set<Integer> sGlobalPullingFlagSet = new CopyOnWriteArraySet<>();
    private static final Set<String> sGettingConversationQueue = new CopyOnWriteArraySet<>(); //正在请求的会话id
    private static final Set<Integer> sPullingMsgQueue = new CopyOnWriteArraySet<>(); //正在拉取消息中的inbox
    private static final Set<Integer> sPullingRecentMsgQueue = new CopyOnWriteArraySet<>(); //正在拉取最近消息中的inbox，不影响sPullingMsgQueue逻辑
    private static final Set<Integer> sPullingCmdMsgQueue = new CopyOnWriteArraySet<>(); //正在拉取cmd的inbox，不影响sPullingMsgQueue逻辑
    private static final Set<Integer> sInitingBoxQueue = new CopyOnWriteArraySet<>(); //正在初始化的inbox
    private static final Set<String> sGettingMemberQueue = new CopyOnWriteArraySet<>(); //正在请求的成员id
    /**
     * Maps inbox type to conversation id to the MessageBody with the ids, type and create time
     * used to fetch that conversation. A second entry for the same conversation id replaces the
     * first. checkWait swaps each inner map for an empty one.
     */
    private static final Map<Integer, Map<String, MessageBody>> sWaitConversationInfoMap = new ConcurrentHashMap<>(); //等待拉取会话信息的会话id
    private static final Set<String> sWaitMemberSet = new CopyOnWriteArraySet<>(); //等待拉取成员信息的成员id

    /**
     * Maps inbox type to the conversation ids still being fetched during inbox init. The list may
     * hold duplicates, and it triggers onInitEnd once it empties after initMessageEnd arrived.
     */
    private static final Map<Integer, List<String>> sInitFetchingConversations = new ConcurrentHashMap<>(); //初始化拉取会话信息
    public static final Set<Integer> sInitMessageEndInboxSet = new CopyOnWriteArraySet<>(); //收到initMessageEnd的inbox
    public static final Set<Integer> sInitEndInboxSet = new CopyOnWriteArraySet<>(); //收到initEnd的inbox

    /**
     * Holds handlers weakly, so this registry does not keep a handler alive. An entry whose
     * handler was collected makes notifyWaitSendMsgHandler return false.
     */
    private static final Map<String, WeakReference<SendMsgHandler>> sWaitingSendHandlerSet = new ConcurrentHashMap<>();
    private static final Set<String> sWaitingAsyncRespMsgSet = new CopyOnWriteArraySet<>();
    private static final Set<String> sWaitingAsyncBodySet = new CopyOnWriteArraySet<>();

    public static void addWaitConversation(int inboxType, Message message) {
        if (message == null) {
            return;
        }
        MessageBody body = new MessageBody.Builder()
                .conversation_id(message.getConversationId())
                .conversation_short_id(message.getConversationShortId())
                .conversation_type(message.getConversationType())
                .create_time(message.getCreatedAt())
                .build();
        addWaitConversation(inboxType, body);
    }

    /**
     * 扫描拉取等待拉取的会话和成员列表
     */
    public static void checkWait() {
        checkWait(false);
    }

    public static void addWaitConversation(int inboxType, MessageBody body) {
        // Entries without a conversation id, short id or type are dropped silently; create_time is
        // not checked.
        if (body.conversation_id == null || body.conversation_short_id == null || body.conversation_type == null) {
            return;
        }
        // The lock makes check-then-create atomic, so two threads adding the first conversation
        // for one inbox cannot each install an inner map and lose an entry. It also pairs with the
        // swap in checkWait.
        synchronized (sWaitConversationInfoMap) {
            if (sWaitConversationInfoMap.get(inboxType) == null) {
                Map<String, MessageBody> map = new ConcurrentHashMap<>();
                map.put(body.conversation_id, body);
                sWaitConversationInfoMap.put(inboxType, map);
            } else {
                sWaitConversationInfoMap.get(inboxType).put(body.conversation_id, body);
            }
        }
    }

    /**
     * 扫描拉取等待拉取的会话和成员列表
     */
    public static void checkWait(boolean isSave) {
        if (!sWaitConversationInfoMap.isEmpty()) {
            for (Integer key : sWaitConversationInfoMap.keySet()) {
                Map<String, MessageBody> waitMap;
                synchronized (sWaitConversationInfoMap) {
                    // put returns the old inner map and installs an empty one in one locked step,
                    // so a concurrent addWaitConversation lands either in the batch sent now or in
                    // the next one. Example: inbox 0 holds {a, b}; after the swap waitMap is {a,
                    // b} and the map holds {}, so a later add of c waits for the next checkWait.
                    // Inboxes with nothing waiting are still passed on, with an empty map.
                    waitMap = sWaitConversationInfoMap.put(key, new ConcurrentHashMap<String, MessageBody>());
                }
                IMHandlerCenter.inst().getConversationInfoList(key, waitMap, isSave);
            }
        }
        if (!sWaitMemberSet.isEmpty()) {
            // CopyOnWriteArraySet iterates over a snapshot, so removing each id inside the loop is
            // allowed. An id added while the loop runs stays for the next call.
            for (String id : sWaitMemberSet) {
                sWaitMemberSet.remove(id);
                IMHandlerCenter.inst().loadMember(id);
            }
        }
    }

    /**
     * 增加等待拉取数据的长短id数据
     *
     * @param inboxType
     * @param conversationId
     * @param shortId
     * @param conversationType
     * @param createTime
     */
    public static void addWaitConversation(int inboxType, String conversationId, long shortId, int conversationType, long createTime) {
        MessageBody body = new MessageBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(shortId)
                .conversation_type(conversationType)
                .create_time(createTime)
                .build();
        addWaitConversation(inboxType, body);
    }

    public static void addGettingConversation(String conversationId) {
        sGettingConversationQueue.add(conversationId);
    }

    public static void addGettingMember(String memberId) {
        sGettingMemberQueue.add(memberId);
    }

    public static void addInitFetchingConversations(int inboxType, Collection<String> conversationIds) {
        if (conversationIds == null || conversationIds.isEmpty()) {
            return;
        }
        // Locked so two first calls for one inbox cannot each put a fresh list and lose the
        // other's ids. CopyOnWriteArrayList lets later removeAll and iteration run without the
        // lock.
        synchronized (sInitFetchingConversations) {
            if (sInitFetchingConversations.get(inboxType) == null) {
                List<String> list = new CopyOnWriteArrayList<>(conversationIds);
                sInitFetchingConversations.put(inboxType, list);
            } else {
                sInitFetchingConversations.get(inboxType).addAll(conversationIds);
            }
        }
    }

    public static void addInitingBoxMsg(int inboxType) {
        sInitingBoxQueue.add(inboxType);
    }

    public static void addPullingCmdMsg(int inboxType) {
        sPullingCmdMsgQueue.add(inboxType);
    }


    public static void addPullingMsg(int inboxType) {
        sPullingMsgQueue.add(inboxType);
    }

    public static void addPullingRecentMsg(int inboxType) {
        sPullingRecentMsgQueue.add(inboxType);
    }

    public static void addWaitMember(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        sWaitMemberSet.add(userId);
    }

    public static void addWaitMsgSendHandler(String uuid, SendMsgHandler handler) {
        if (TextUtils.isEmpty(uuid) || handler == null) {
            return;
        }
        // A later registration for the same uuid replaces the earlier handler.
        sWaitingSendHandlerSet.put(uuid, new WeakReference<>(handler));
    }

    public static void addWaitingAsyncBodyMsg(String uuid) {
        // When enableAsyncBody is off nothing is recorded, and removeWaitingAsyncBodyMsg then
        // reports false.
        if (TextUtils.isEmpty(uuid) || !IMClient.inst().getOptions().enableAsyncBody) {
            return;
        }
        sWaitingAsyncBodySet.add(uuid);
    }

    public static void addWaitingAsyncRespMsg(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        sWaitingAsyncRespMsgSet.add(uuid);
    }

    /**
     * Empties most registries. sGlobalPullingFlagSet is cleared without the bridge callback that
     * unflagGlobalPulling would send. The recent-message, cmd, send-handler and async-body
     * registries are not touched.
     */
    public static void clearWaitingAfterLogout() {
        sGlobalPullingFlagSet.clear();
        sGettingConversationQueue.clear();
        sPullingMsgQueue.clear();
        sInitingBoxQueue.clear();
        sWaitConversationInfoMap.clear();
        sGettingMemberQueue.clear();
        sWaitMemberSet.clear();
        sInitFetchingConversations.clear();
        sInitMessageEndInboxSet.clear();
        sInitEndInboxSet.clear();
        sWaitingAsyncRespMsgSet.clear();
    }

    public static void flagGlobalPulling(int inboxType) {
        // The inbox is flagged and the bridge told with status 0 only when pullConversationMode
        // equals 2. Otherwise nothing is recorded, so a later unflagGlobalPulling sends nothing
        // either.
        if (IMClient.inst().getOptions().pullConversationMode == 2) {
            sGlobalPullingFlagSet.add(inboxType);
            IMClient.inst().getBridge().onGlobalPulling(inboxType, 0); // 通知外部
        }
    }

    public static Map<Integer, List<String>> getInitFetchingConversations() {
        // Returns the live shared map, not a copy; callers that change it change this class's
        // state.
        return sInitFetchingConversations;
    }

    public static Map<Integer, Map<String, MessageBody>> getWaitConversationInfoMap() {
        return sWaitConversationInfoMap;
    }

    public static boolean hasGettingConversation(String conversationId) {
        return sGettingConversationQueue.contains(conversationId);
    }

    public static boolean hasGettingMember(String memberId) {
        return sGettingMemberQueue.contains(memberId);
    }

    public static boolean hasInitFetchingConversations(int inboxType) {
        // An inbox whose ids were all removed keeps an empty list in the map, so this returns
        // false for it, just as for an inbox never added.
        List<String> strings = sInitFetchingConversations.get(inboxType);
        return strings != null && !strings.isEmpty();
    }

    public static boolean hasInitingBox(int inboxType) {
        return sInitingBoxQueue.contains(inboxType);
    }

    public static boolean hasPullingCmdMsg(int inboxType) {
        return sPullingCmdMsgQueue.contains(inboxType);
    }

    public static boolean hasPullingMsg(int inboxType) {
        return sPullingMsgQueue.contains(inboxType);
    }

    public static boolean hasPullingRecentMsg(int inboxType) {
        return sPullingRecentMsgQueue.contains(inboxType);
    }

    public static boolean hasWaitConversation(int inboxType, String conversationId) {
        return sWaitConversationInfoMap.containsKey(inboxType) &&
                sWaitConversationInfoMap.get(inboxType) != null &&
                sWaitConversationInfoMap.get(inboxType).containsKey(conversationId);
    }

    public static boolean hasWaitConversations(int inboxType) {
        // Unlike hasWaitConversation, this has no null check on the inner map; both places that
        // put one put a new non-null map.
        return sWaitConversationInfoMap.containsKey(inboxType) && !sWaitConversationInfoMap.get(inboxType).isEmpty();
    }

    public static boolean isPullingMsg() {
        // Recent-message and cmd pulls are tracked separately and do not count here.
        return !sPullingMsgQueue.isEmpty();
    }

    public static boolean notifyWaitSendMsgHandler(Message message) {
        // Returns false when the message has no uuid, no handler was registered, or the handler
        // was collected. Otherwise the registration is removed before dispatch, so a second push
        // for the same uuid finds nothing. The handler's own result is returned.
        if (message == null || TextUtils.isEmpty(message.getUuid())) {
            return false;
        }
        WeakReference<SendMsgHandler> reference = sWaitingSendHandlerSet.get(message.getUuid());
        if (reference == null) {
            return false;
        }
        SendMsgHandler handler = reference.get();
        if (handler == null) {
            return false;
        }
        removeWaitMsgSendHandler(message.getUuid());
        return handler.handleSendMsgByPush(message);
    }

    public static void removeGettingConversation(String conversationId) {
        sGettingConversationQueue.remove(conversationId);
    }

    public static void removeGettingMember(String memberId) {
        sGettingMemberQueue.remove(memberId);
    }

    public static void removeInitFetchingConversations(int inboxType, Collection<String> conversationIds) {
        // Example: inbox 0 holds [a, b] and is in sInitMessageEndInboxSet. Removing [a] leaves [b]
        // and nothing fires; removing [b] empties the list and onInitEnd(0) fires. If
        // initMessageEnd has not arrived yet, emptying the list fires nothing here.
        if (conversationIds == null || conversationIds.isEmpty()) {
            return;
        }
        List<String> list = sInitFetchingConversations.get(inboxType);
        if (list != null) {
            list.removeAll(conversationIds);
            if (list.isEmpty() && sInitMessageEndInboxSet.contains(inboxType)) {
                ObserverUtils.inst().onInitEnd(inboxType);
            }
        }
    }

    public static void removeInitingBox(int inboxType) {
        sInitingBoxQueue.remove(inboxType);
    }

    public static void removePullingCmdMsg(int inboxType) {
        sPullingCmdMsgQueue.remove(inboxType);
    }

    public static void removePullingMsg(int inboxType) {
        sPullingMsgQueue.remove(inboxType);
    }

    public static void removePullingRecentMsg(int inboxType) {
        sPullingRecentMsgQueue.remove(inboxType);
    }

    public static void removeWaitConversation(int inboxType, String conversationId) {
        if (sWaitConversationInfoMap.containsKey(inboxType)) {
            sWaitConversationInfoMap.get(inboxType).remove(conversationId);
        }
    }

    public static void removeWaitMsgSendHandler(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        sWaitingSendHandlerSet.remove(uuid);
    }

    public static boolean removeWaitingAsyncBodyMsg(String uuid) {
        // With enableAsyncBody off this returns false even for a uuid recorded while it was on,
        // and that uuid stays in the set.
        if (!IMClient.inst().getOptions().enableAsyncBody) {
            return false;
        }
        return !TextUtils.isEmpty(uuid) && sWaitingAsyncBodySet.remove(uuid);
    }

    public static boolean removeWaitingAsyncRespMsg(String uuid) {
        return !TextUtils.isEmpty(uuid) && sWaitingAsyncRespMsgSet.remove(uuid);
    }

    public static void unflagGlobalPulling(int inboxType, int status) {
        // Notifies only if the inbox was flagged, so each flagGlobalPulling yields at most one
        // closing callback and a repeated unflag is silent.
        if (sGlobalPullingFlagSet.remove(inboxType)) {
            IMClient.inst().getBridge().onGlobalPulling(inboxType, status); // 通知外部
        }
    }
}
