/*
 * Connects the friend, blacklist, friend-apply and user-profile features to the rest of the IM
 * client. onLogin builds per-user preferences, a database helper, a command receiver, an unread
 * manager and a user-info manager. It then starts an initial pull and registers connection,
 * conversation and P2P observers; onLogout clears both listener lists and unregisters those
 * observers. Query methods read rows from the per-user database and swap each uid for a full
 * profile from the user-info manager. Write methods hand the request to a handler and map server
 * error codes. The notify methods load a profile and pass it to every BIMFriendListener, and
 * methods that need login state answer BIM_SDK_NOT_READY until onLogin has run.
 */
package com.bytedance.im.user;

import android.app.Application;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMConnectListener;
import com.bytedance.im.core.api.interfaces.BIMConversationListListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMConversationListResult;
import com.bytedance.im.core.api.model.BIMUnReadInfo;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.cs.ContactServer;
import com.bytedance.im.core.service.cs.InnerFriendCallback;
import com.bytedance.im.core.service.cs.InnerFriendSearchInfo;
import com.bytedance.im.core.service.cs.OnFriendChangedListener;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.link.handler.OnlineStatusChangeP2PMessage;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.IP2PMessageObserver;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.FriendCommandMessage;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.utils.Lists;
import com.bytedance.im.imsdk.contact.user.cmd.BIMFriendReceiver;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.handlers.FriendApplyHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendBlackListAddHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendBlackListDeleteHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendCheckUserInBlackList;
import com.bytedance.im.imsdk.contact.user.handlers.FriendDeleteHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendMarkApplyReadHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendReplyHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendSetUserInfoHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendUpdateHandler;
import com.bytedance.im.imsdk.contact.user.handlers.GetFriendOnlineStatusHandler;
import com.bytedance.im.imsdk.contact.user.handlers.NewFriendCmdMsgHandler;
import com.bytedance.im.imsdk.contact.user.repair.BIMUserInfoManager;
import com.bytedance.im.imsdk.contact.user.repair.FriendApplyPuller;
import com.bytedance.im.imsdk.contact.user.repair.FriendCmdPuller;
import com.bytedance.im.imsdk.contact.user.repair.FriendRepairManager;
import com.bytedance.im.imsdk.contact.user.unread.BIMFriendUnreadManager;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactSPUtils;
import com.bytedance.im.imsdk.contact.user.utils.BIMFriendConversationUtils;
import com.bytedance.im.user.api.BIMFriendListener;
import com.bytedance.im.user.api.enums.BIMFriendOnlineStatus;
import com.bytedance.im.user.api.model.BIMApplyInfo;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMBlackListResult;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyListResult;
import com.bytedance.im.user.api.model.BIMFriendInfo;
import com.bytedance.im.user.api.model.BIMFriendListResult;
import com.bytedance.im.user.api.model.BIMReplyInfo;
import com.bytedance.im.user.api.model.BIMUserFullInfo;
import com.bytedance.im.user.api.model.BIMUserInfoListResult;
import com.bytedance.im.user.api.model.BIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * @describe 联系人扩展服务
 **/
public class BIMContactExpandService implements ExpandService, ContactServer {
    private static final String TAG = "BIMContactExpandService";
    /**
     * Database helper for the logged-in user, created in onLogin. Most methods test it for null to
     * decide whether the module is ready, so a null value makes them answer BIM_SDK_NOT_READY.
     */
    private BIMContactDBHelper dbHelper;
    /**
     * Preferences scoped to the app id and the user id. onReceiveMessage reads the last applied
     * friend-command index from here.
     */
    private BIMContactSPUtils contactSPUtils;
    /**
     * Assigned in onLogin and read from many callbacks. volatile makes that write visible to
     * threads that read the field afterwards; before login it is null and profile lookups fail
     * with BIM_SDK_NOT_READY.
     */
    private volatile BIMUserInfoManager userInfoManager;
    /**
     * Applies friend command messages. Both onReceiveMessage and onPullReceiveMessage skip
     * delivery while it is null.
     */
    private volatile BIMFriendReceiver bimFriendReceiver;

    /**
     * Backs getFriendApplyUnreadCount; it is null until onLogin.
     */
    private volatile BIMFriendUnreadManager unreadManager;

    /**
     * Set by setOnFriendChangedListener and exposed through its getter. The adapter that calls it
     * captures the parameter instead, so later reads of this field do not change which listener
     * the adapter reaches.
     */
    private OnFriendChangedListener onFriendChangedListener;

    /**
     * 在线状态变化的 P2P 消息 -> 通知好友监听
     */
    private final IP2PMessageObserver p2pObserver = (p2PType, p2PSubType, message) -> {
        // A null message is dropped before its type is read, so the type check below never
        // dereferences null.
        if (message == null) {
            return;
        }
        // Only online-state-change P2P messages are handled; any other message type reaching this
        // observer is ignored.
        if (message.getMsgType() == MessageType.MESSAGE_TYPE_ONLINE_STATE_CHANGE_P2P.getValue()) {
            handleOnlineStatusChange(message);
        }
    };

    /**
     * Parses the message content into an OnlineStatusChangeP2PMessage and calls
     * onFriendStatusChanged once on each friend listener. Any exception from bad JSON, a null body
     * or a throwing listener is caught and logged, so the P2P observer never throws back to its
     * caller.
     */
    private void handleOnlineStatusChange(Message message) {
        try {
            // The content is first parsed as a JSONObject, so text that is not a JSON object
            // throws here and ends in the catch block. Gson then maps the re-serialised object.
            JSONObject jsonObject = new JSONObject(message.getContent());
            OnlineStatusChangeP2PMessage body = GsonUtil.GSON.fromJson(jsonObject.toString(), OnlineStatusChangeP2PMessage.class);
            Map<Long, BIMFriendOnlineStatus> result = new HashMap<>();
            // The boolean becomes the listener enum. For example, userId 42 with isOnline() true
            // gives the map {42: ONLINE}, and false gives {42: OFFLINE}.
            result.put(body.userId, body.isOnline() ? BIMFriendOnlineStatus.BIM_FRIEND_ONLINE_STATUS_ONLINE : BIMFriendOnlineStatus.BIM_FRIEND_ONLINE_STATUS_OFFLINE);

            // The map always holds exactly one entry, so each listener receives exactly one status
            // call per message, in list order, with the internal wrapper first.
            for (Map.Entry<Long, BIMFriendOnlineStatus> data : result.entrySet()) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendStatusChanged(data.getKey(), data.getValue());
                }
            }
        } catch (Throwable t) {
            IMLog.e(TAG + "receive NewP2PMessageNotify, online status deal failed " + t.getMessage());
        }
    }

    /**
     * Registered with BIMClient in onLogin. It reduces conversation events to friend
     * conversations, forwards them to friendConversationListenerList, and then recomputes the
     * friend-only unread total.
     */
    private final BIMFriendConversationUtils.FriendConversationListener friendConversationListener = new BIMFriendConversationUtils.FriendConversationListener() {
        // The global total is not forwarded. Friend conversation listeners get a total limited to
        // friend conversations from notifyFriendConversationListTotalUnRead.
        @Override
        public void onTotalUnreadMessageCountChanged(int totalUnreadCount) {
            // ignore
        }

        // Filters first and then goes through forceConversationNew, so a batch with no friend
        // conversations produces no callback and no unread query.
        @Override
        public void onNewConversation(List<BIMConversation> conversationList) {
            IMLog.i(TAG, "onNewConversation");
            forceConversationNew(BIMFriendConversationUtils.filterFriendConversation(conversationList));
        }

        @Override
        public void onConversationChanged(List<BIMConversation> conversationList) {
            // Unlike new and delete events, changes are forwarded here directly. If none of the
            // changed conversations belong to a friend, nothing is forwarded and the unread total
            // is not queried.
            conversationList = BIMFriendConversationUtils.filterFriendConversation(conversationList);
            if (!Lists.isEmpty(conversationList)) {
                IMLog.i(TAG, "onConversationChanged: " + conversationList.size());
                for (BIMConversationListListener listListener : friendConversationListenerList) {
                    listListener.onConversationChanged(conversationList);
                }
                // Runs after every listener has seen the change. The query is asynchronous, so the
                // total can arrive after later conversation events have already been delivered.
                notifyFriendConversationListTotalUnRead();
            }
        }

        // Read events are not forwarded to friend conversation listeners.
        @Override
        public void onConversationRead(String identifier, long sequenceId) {
            // ignore
        }

        // Filters first and then goes through forceConversationDelete, which skips empty batches.
        @Override
        public void onConversationDelete(List<BIMConversation> conversationList) {
            IMLog.i(TAG, "onConversationDelete");
            forceConversationDelete(BIMFriendConversationUtils.filterFriendConversation(conversationList));
        }

        // Does no filtering itself, so callers pass a list already reduced to friend
        // conversations, as onNewConversation does. A null or empty list does nothing.
        @Override
        public void forceConversationNew(List<BIMConversation> conversationList) {
            if (!Lists.isEmpty(conversationList)) {
                IMLog.i(TAG, "onNewConversation: " + conversationList.size());
                for (BIMConversationListListener listListener : friendConversationListenerList) {
                    listListener.onNewConversation(conversationList);
                }
                notifyFriendConversationListTotalUnRead();
            }
        }

        // Mirrors forceConversationNew for deletions: skips empty lists, notifies every friend
        // conversation listener, then refreshes the unread total.
        @Override
        public void forceConversationDelete(List<BIMConversation> conversationList) {
            if (!Lists.isEmpty(conversationList)) {
                IMLog.i(TAG, "onConversationDelete: " + conversationList.size());
                for (BIMConversationListListener listListener : friendConversationListenerList) {
                    listListener.onConversationDelete(conversationList);
                }
                notifyFriendConversationListTotalUnRead();
            }
        }
    };

    //### 监听回调
    private List<BIMFriendListener> listenerList;
    /**
     * Copy-on-write lists let listeners be added or removed while a dispatch loop iterates. Each
     * loop walks a snapshot and never throws ConcurrentModificationException.
     */
    private List<BIMConversationListListener> friendConversationListenerList;

    /**
     * Returns the live list itself, so anything a caller adds or removes changes what later
     * dispatches reach.
     */
    public List<BIMFriendListener> getListenerList() {
        return listenerList;
    }

    /**
     * Null until setOnFriendChangedListener has been called.
     */
    public OnFriendChangedListener getOnFriendChangedListener() {
        return onFriendChangedListener;
    }

    /**
     * Null until onLogin creates the manager.
     */
    public BIMFriendUnreadManager getUnreadManager() {
        return unreadManager;
    }

    public BIMContactSPUtils getContactSPUtils() {
        return contactSPUtils;
    }

    /**
     * Null until onLogin; the receiver is given this service, so it can reach the other components
     * through these getters.
     */
    public BIMFriendReceiver getBimFriendReceiver() {
        return bimFriendReceiver;
    }

    public BIMContactDBHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * The listener lists are created here, not in onLogin, so friend and conversation listeners
     * can be added before login. The intercept claims only NEW_FRIEND_MSG_NOTIFY and returns null
     * for every other command.
     */
    public BIMContactExpandService() {
        listenerList = new CopyOnWriteArrayList<>();
        friendConversationListenerList = new CopyOnWriteArrayList<>();
        IMHandlerCenter.addFitHandlerIntercept(new IMHandlerCenter.FitHandlerIntercept() {
            @Override
            public IMBaseHandler fitHandler(IMCMD imcmd, RequestItem requestItem) {
                if (imcmd == IMCMD.NEW_FRIEND_MSG_NOTIFY) {
                    // A fresh handler is created for each matching request, so no handler state is
                    // shared between notifications.
                    return new NewFriendCmdMsgHandler();
                }
                return null;
            }
        });
    }

    /**
     * Left empty. All per-user setup happens in onLogin, and unInit and onConfigReady are empty as
     * well.
     */
    @Override
    public void init(Application application, IMAccessor accessor) {

    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public void onConfigReady(String config) {

    }

    /**
     * Order matters: preferences and the database are built before the receiver and managers,
     * which receive this service and reach those objects through its getters. Listeners are
     * registered last, after all components exist.
     */
    @Override
    public void onLogin(Application application, long userID) {
        IMLog.i(TAG, "contact module login uid" + userID);
        // Keyed by app id and user id, so two accounts on the same device keep separate command
        // indexes.
        contactSPUtils = new BIMContactSPUtils(application, BIMClient.getInstance().getAppID(), userID);
        dbHelper = new BIMContactDBHelper(application, userID);
        bimFriendReceiver = new BIMFriendReceiver(this);
        unreadManager = new BIMFriendUnreadManager(this);
        userInfoManager = new BIMUserInfoManager(this);
        // Kept only as a local. startInitPull begins the first sync for this user.
        FriendRepairManager friendRepairManager = new FriendRepairManager(this);
        friendRepairManager.startInitPull();
        // On every transition to CONNECTED, a new FriendCmdPuller tagged REPAIR_NET_CHANGE is
        // started to fetch friend commands that may have been issued while the link was down.
        // Other statuses and token-invalid events are ignored.
        connectListener = new BIMConnectListener() {
            @Override
            public void onConnectStatusChanged(BIMConnectStatus connection) {
                IMLog.i(TAG, "onConnectStatusChanged() status: " + connection + " thread:" + Thread.currentThread());
                if (connection == BIMConnectStatus.BIM_CONNECT_STATUS_CONNECTED) {
                    FriendCmdPuller friendCmdPuller = new FriendCmdPuller(BIMContactExpandService.this, BIMFriendReceiver.FCMDSourceType.REPAIR_NET_CHANGE);
                    friendCmdPuller.start();
                }
            }

            @Override
            public void onTokenInvalid(BIMErrorCode code) {

            }
        };
        // The connect listener is kept in a field so that onLogout can remove it again.
        BIMClient.getInstance().addConnectListener(connectListener);
        BIMClient.getInstance().addConversationListener(friendConversationListener);
        // The wrapper is built around the conversation listener and used as a friend listener.
        // deleteFriend also calls it directly.
        wrapperFriendListener = BIMFriendConversationUtils.createInnerFriendListener(friendConversationListener);
        ObserverUtils.inst().registerP2PMessageObserver(p2pObserver);
        // Inserted at index 0, so in every dispatch loop the wrapper runs before any listener the
        // app added earlier or later.
        listenerList.add(0, wrapperFriendListener);
    }

    private BIMFriendListener wrapperFriendListener;

    private BIMConnectListener connectListener;

    /**
     * Clears both listener lists completely, including listeners the app added and the adapter
     * from setOnFriendChangedListener, so they must be added again after the next login. The
     * connect listener is removed only if onLogin created one.
     */
    @Override
    public void onLogout() {
        listenerList.clear();
        friendConversationListenerList.clear();
        ObserverUtils.inst().unregisterP2PMessageObserver(p2pObserver);
        if (connectListener != null) {
            BIMClient.getInstance().removeConnectListener(connectListener);
            connectListener = null;
        }
    }

    /**
     * Asynchronously computes the unread total of friend conversations and pushes it to every
     * friend conversation listener. The start time is kept only to log how long the query took. A
     * null result notifies no one, and a failure is only logged.
     */
    private void notifyFriendConversationListTotalUnRead() {
        final long currentTime = System.currentTimeMillis();
        IMLog.i(TAG, "notifyFriendConversationListTotalUnRead() ");
        getFriendConversationListTotalUnreadCount(new BIMResultCallback<BIMUnReadInfo>() {
            @Override
            public void onSuccess(BIMUnReadInfo data) {
                IMLog.i(TAG, "notifyFriendConversationListTotalUnRead onSuccess(): " + data + ", cost time: " + (System.currentTimeMillis() - currentTime));
                // With a null result, no listener is called, so listeners keep their last total.
                if (data != null) {
                    int totalUnReadCount = data.getUnreadCount();
                    for (BIMConversationListListener listListener : friendConversationListenerList) {
                        listListener.onTotalUnreadMessageCountChanged(totalUnReadCount);
                    }
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.e(TAG, "notifyFriendConversationListTotalUnRead onFailed(): " + code + ", cost time: " + (System.currentTimeMillis() - currentTime));
            }
        });
    }

    /**
     * Appends to the list, so the listener fires after the internal wrapper. Duplicates are not
     * filtered, and a listener added twice is called twice.
     */
    public void addFriendListener(BIMFriendListener listener) {
        listenerList.add(listener);
    }

    /**
     * Removes only the first occurrence. Returns false when the listener was not registered.
     */
    public boolean removeFriendListener(BIMFriendListener listener) {
        return listenerList.remove(listener);
    }

    /**
     * The dbHelper test serves as the login gate. The callback is required here because the
     * not-ready path invokes it without a null check, while the server paths tolerate null. The
     * Boolean result is not passed on; success is only signalled.
     */
    public void updateFriendAlias(long uids, String alias, BIMSimpleCallback callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        FriendUpdateHandler friendUpdateHandler = new FriendUpdateHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    // Server error codes are converted with getServerCommonErrorCode before
                    // reaching the caller.
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        });
        friendUpdateHandler.updateAlias(uids, alias);
    }

    /**
     * Requests a single page from cursor 0 with count Long.MAX_VALUE, so one page holds every
     * entry. Only the profile list is passed on, and the cursor and hasMore are dropped.
     */
    public void getBlackList(BIMResultCallback<List<BIMUserFullInfo>> callback) {
        getBlackList(0L, Long.MAX_VALUE, new BIMResultCallback<BIMUserInfoListResult>() {

            @Override
            public void onSuccess(BIMUserInfoListResult result) {
                if (callback != null) {
                    callback.onSuccess(result.getFullInfoList());
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Reads one page of blacklist rows from the database, collects their uids, loads their
     * profiles with refresh false, and answers with the database's cursor and hasMore. An empty
     * page answers at once with an empty list and skips the profile lookup.
     */
    public void getBlackList(long cursor, long count, BIMResultCallback<BIMUserInfoListResult> callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        BIMBlackListDao bimBlackListDao = dbHelper.getDao(BIMBlackListDao.class);
        bimBlackListDao.getBlackList(cursor, count, new BIMResultCallback<BIMBlackListResult>() {
            @Override
            public void onSuccess(BIMBlackListResult result) {
                // All work sits inside the null check, so without a callback the profile lookup is
                // skipped entirely.
                if (callback != null) {
                    long nextCursor = result.getNextCursor();
                    boolean hasMore = result.isHasMore();
                    List<BIMBlackListFriendInfo> blackList = result.getBlackList();
                    // For a page holding uids 5 and 9, getUserFullInfoList([5, 9]) runs, and the
                    // answer is BIMUserInfoListResult(nextCursor, hasMore, profiles). A failed
                    // lookup fails the whole page.
                    if (!blackList.isEmpty()) {
                        List<Long> uids = new ArrayList<>();
                        for (BIMBlackListFriendInfo blackListFriendInfo : blackList) {
                            uids.add(blackListFriendInfo.getUid());
                        }
                        getUserFullInfoList(uids, false, new BIMResultCallback<List<BIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<BIMUserFullInfo> data) {
                                // nextCursor and hasMore come from the blacklist page, not from
                                // the profile lookup, so paging follows the blacklist table.
                                callback.onSuccess(new BIMUserInfoListResult(nextCursor, hasMore, data));
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                callback.onFailed(code);
                            }
                        });
                    } else {
                        callback.onSuccess(new BIMUserInfoListResult(nextCursor, hasMore, new ArrayList<>()));
                    }
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * After the server adds the entry, the full profile of the returned uid is loaded, so the
     * caller receives a BIMUserFullInfo rather than the blacklist row. If that lookup fails, the
     * call reports failure even though the entry was added.
     */
    public void addToBlackList(BIMBlackListFriendInfo bimBlackListFriendInfo, BIMResultCallback<BIMUserFullInfo> callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        FriendBlackListAddHandler addHandler = new FriendBlackListAddHandler(new IRequestListener<BIMBlackListFriendInfo>() {
            @Override
            public void onSuccess(BIMBlackListFriendInfo data) {
                if (callback != null) {
                    // Uses the uid from the handler's result rather than the argument passed in.
                    getUserFullInfo(data.getUid(), new BIMResultCallback<BIMUserFullInfo>() {
                        @Override
                        public void onSuccess(BIMUserFullInfo data) {
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onFailed(BIMErrorCode code) {
                            callback.onFailed(code);
                        }
                    });
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        });
        addHandler.add(bimBlackListFriendInfo);
    }

    /**
     * Passes the uid-to-flag map from the handler through unchanged; the uids themselves are not
     * checked here.
     */
    public void checkUserInBlackList(List<Long> uids, BIMResultCallback<Map<Long, Boolean>> callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        FriendCheckUserInBlackList friendCheckUserInBlackList = new FriendCheckUserInBlackList(new IRequestListener<Map<Long, Boolean>>() {
            @Override
            public void onSuccess(Map<Long, Boolean> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        });
        friendCheckUserInBlackList.check(uids);
    }

    /**
     * The row the handler returns is discarded; only success or the mapped error code reaches the
     * caller.
     */
    public void deleteFromBlackList(long uid, BIMSimpleCallback callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        FriendBlackListDeleteHandler handler = new FriendBlackListDeleteHandler(new IRequestListener<BIMBlackListFriendInfo>() {
            @Override
            public void onSuccess(BIMBlackListFriendInfo data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        });
        handler.delete(uid);
    }

    /**
     * Same single-page pattern as getBlackList(callback): cursor 0, count Long.MAX_VALUE, and only
     * the profile list is passed on.
     */
    public void getFriendList(BIMResultCallback<List<BIMUserFullInfo>> callback) {
        getFriendList(0L, Long.MAX_VALUE, new BIMResultCallback<BIMUserInfoListResult>() {
            @Override
            public void onSuccess(BIMUserInfoListResult result) {
                if (callback != null) {
                    callback.onSuccess(result.getFullInfoList());
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Same flow as the paginated getBlackList, applied to friend rows: one database page, a
     * profile lookup with refresh false, then the page's cursor and hasMore.
     */
    public void getFriendList(long cursor, long count, BIMResultCallback<BIMUserInfoListResult> callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        BIMFriendDao bimFriendDao = dbHelper.getDao(BIMFriendDao.class);
        bimFriendDao.getFriendList(cursor, count, new BIMResultCallback<BIMFriendListResult>() {
            @Override
            public void onSuccess(BIMFriendListResult result) {
                IMLog.i(TAG, "getFriendList from DB success");
                long nextCursor = result.getNextCursor();
                boolean hasMore = result.isHasMore();
                if (callback != null) {
                    List<BIMFriendInfo> friendList = result.getFriendList();
                    IMLog.i(TAG, "getFriendList from DB success friendList.size():" + friendList.size());
                    // An empty page answers with an empty list and the database cursor, so a
                    // caller can tell when it has reached the end.
                    if (!friendList.isEmpty()) {
                        List<Long> uids = new ArrayList<>();
                        for (BIMFriendInfo friendInfo : friendList) {
                            uids.add(friendInfo.getUid());
                        }
                        getUserFullInfoList(uids, false, new BIMResultCallback<List<BIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<BIMUserFullInfo> data) {
                                IMLog.i(TAG, "getFriendList  getUserFullInfoList success");
                                callback.onSuccess(new BIMUserInfoListResult(nextCursor, hasMore, data));
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                IMLog.i(TAG, "getFriendList  getUserFullInfoList failed code:" + code);
                                callback.onFailed(code);
                            }
                        });
                    } else {
                        IMLog.i(TAG, "getFriendList from DB isEmpty");
                        callback.onSuccess(new BIMUserInfoListResult(nextCursor, hasMore, new ArrayList<BIMUserFullInfo>()));
                    }
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Reads one page of friend applies, loads the profile of each sender (fromUid), attaches it to
     * the matching apply, and returns the same result object. An empty page is returned unchanged
     * without a profile lookup.
     */
    public void getFriendApplyList(long cursor, long count, BIMResultCallback<BIMFriendApplyListResult> callback) {
        if (dbHelper != null) {
            BIMFriendApplyDao bimFriendApplyDao = dbHelper.getDao(BIMFriendApplyDao.class);
            bimFriendApplyDao.getFriendApplyList(cursor, count, new BIMResultCallback<BIMFriendApplyListResult>() {
                @Override
                public void onSuccess(BIMFriendApplyListResult bimFriendApplyListResult) {
                    if (callback != null) {
                        if (bimFriendApplyListResult.getApplyFriendList().isEmpty()) {
                            callback.onSuccess(bimFriendApplyListResult);
                        } else {
                            List<BIMFriendApplyInfo> applyFriendList = bimFriendApplyListResult.getApplyFriendList();
                            List<Long> uids = new ArrayList<>();
                            // Keyed by sender uid. If two applies share a sender, the later one
                            // overwrites the earlier here, so only that apply receives the
                            // profile, while the uid list still holds the sender twice.
                            Map<Long, BIMFriendApplyInfo> uidToApplyInfo = new HashMap<>();
                            for (BIMFriendApplyInfo applyInfo : applyFriendList) {
                                long fromUid = applyInfo.getFromUid();
                                uids.add(fromUid);
                                uidToApplyInfo.put(fromUid, applyInfo);
                            }
                            getUserFullInfoList(uids, false, new BIMResultCallback<List<BIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<BIMUserFullInfo> infoList) {
                                    // Each returned profile is attached to the apply of the same
                                    // sender uid. An apply whose sender has no returned profile
                                    // keeps whatever user info it already had.
                                    for (BIMUserFullInfo info : infoList) {
                                        BIMFriendApplyInfo applyInfo = uidToApplyInfo.get(info.getUid());
                                        applyInfo.setUserFullInfo(info);
                                    }
                                    // Answers with the database result object, which now carries
                                    // the attached profiles.
                                    callback.onSuccess(bimFriendApplyListResult);
                                }

                                @Override
                                public void onFailed(BIMErrorCode code) {
                                    callback.onFailed(code);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailed(BIMErrorCode code) {
                    if (callback != null) {
                        callback.onFailed(code);
                    }
                }
            });
        } else {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        }
    }

    /**
     * Defaults refresh to false.
     */
    public void getUserFullInfo(long uid, BIMResultCallback<BIMUserFullInfo> callback) {
        getUserFullInfo(uid, false, callback);
    }

    /**
     * Delegates to the user-info manager. Before login it answers through callback.failed(null,
     * BIM_SDK_NOT_READY) rather than onFailed.
     */
    public void getUserFullInfo(long uid, boolean refresh, BIMResultCallback<BIMUserFullInfo> callback) {
        if (userInfoManager != null) {
            userInfoManager.getUserFullInfo(uid, refresh, callback);
        } else {
            callback.failed(null, BIMErrorCode.BIM_SDK_NOT_READY);
        }
    }

    /**
     * Defaults refresh to false.
     */
    public void getUserFullInfoList(List<Long> uids, BIMResultCallback<List<BIMUserFullInfo>> callback) {
        getUserFullInfoList(uids, false, callback);
    }

    /**
     * Same delegation and not-ready path as getUserFullInfo, for a list of uids.
     */
    public void getUserFullInfoList(List<Long> uids, boolean refresh, BIMResultCallback<List<BIMUserFullInfo>> callback) {
        if (userInfoManager != null) {
            userInfoManager.getUserFullInfoList(uids, refresh, callback);
        } else {
            callback.failed(null, BIMErrorCode.BIM_SDK_NOT_READY);
        }
    }

    /**
     * A null or empty uid list fails with BIM_PARAMETER_ERROR and sends no request. This method
     * has no login gate; the handler is started whenever uids are given.
     */
    public void getFriendsOnlineStatus(List<Long> uids, BIMResultCallback<Map<Long, BIMFriendOnlineStatus>> callback) {
        if (uids == null || uids.isEmpty()) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        GetFriendOnlineStatusHandler getFriendOnlineStatusHandler = new GetFriendOnlineStatusHandler(new IRequestListener<Map<Long, BIMFriendOnlineStatus>>() {
            @Override
            public void onSuccess(Map<Long, BIMFriendOnlineStatus> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        }
        );
        getFriendOnlineStatusHandler.get(uids);
    }

    /**
     * A negative cursor or count is rejected before the login check; zero is allowed for both.
     * Valid input is paged from the server by the user-info manager.
     */
    public void getRobotFullInfo(long cursor, int count, BIMResultCallback<BIMUserInfoListResult> callback) {
        if (cursor < 0 || count < 0) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        if (userInfoManager == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            }
            return;
        }
        userInfoManager.getRobotProfileFromServerPagination(cursor, count, callback);
    }

    /**
     * The flag chooses a server fetch or the locally stored robot profiles; both return the full
     * list.
     */
    public void getAllRobotFullInfo(boolean isFromServer, BIMResultCallback<List<BIMUserFullInfo>> callback) {
        if (userInfoManager == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            }
            return;
        }
        if (isFromServer) {
            userInfoManager.getRobotProfileFromServer(callback);
        } else {
            userInfoManager.getRobotProfileFromLocal(callback);
        }
    }

    /**
     * Reads the count of unread friend applies from the database through the unread manager.
     */
    public void getFriendApplyUnreadCount(BIMResultCallback<Integer> callback) {
        if (unreadManager == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            }
            return;
        }
        unreadManager.getApplyUnReadFromDB(callback);
    }

    /**
     * On server success, loads the profile of the uid in applyInfo and attaches it to the returned
     * apply before answering. If the profile lookup fails, the call fails even though the apply
     * was sent.
     */
    public void applyFriend(final BIMApplyInfo applyInfo, BIMResultCallback<BIMFriendApplyInfo> callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        FriendApplyHandler applyHandler = new FriendApplyHandler(new IRequestListener<BIMFriendApplyInfo>() {
            @Override
            public void onSuccess(BIMFriendApplyInfo data) {
                if (callback != null) {
                    getUserFullInfo(applyInfo.getUid(), new BIMResultCallback<BIMUserFullInfo>() {
                        @Override
                        public void onSuccess(BIMUserFullInfo info) {
                            data.setUserFullInfo(info);
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onFailed(BIMErrorCode code) {
                            callback.onFailed(code);
                        }
                    });
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        });
        applyHandler.apply(applyInfo);
    }

    /**
     * A null apply from the handler is reported as BIM_DB_ERROR. Otherwise the profile of
     * replyInfo's uid is attached, and the answer goes through callback.success.
     */
    public void replyFriendApply(BIMReplyInfo replyInfo, BIMResultCallback<BIMFriendApplyInfo> callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        FriendReplyHandler friendReplyHandler = new FriendReplyHandler(new IRequestListener<BIMFriendApplyInfo>() {
            @Override
            public void onSuccess(BIMFriendApplyInfo data) {
                if (data != null) {
                    if (callback != null) {
                        getUserFullInfo(replyInfo.getUid(), new BIMResultCallback<BIMUserFullInfo>() {
                            @Override
                            public void onSuccess(BIMUserFullInfo info) {
                                data.setUserFullInfo(info);
                                callback.success(data);
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                callback.onFailed(code);
                            }
                        });
                    }
                } else {
                    if (callback != null) {
                        callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                    }
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        });
        friendReplyHandler.reply(replyInfo);
    }

    /**
     * Takes no uid; the handler's mark() is called without arguments. Only success or the mapped
     * error is reported.
     */
    public void markFriendApplyRead(BIMSimpleCallback callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        FriendMarkApplyReadHandler friendMarkApplyReadHandler = new FriendMarkApplyReadHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        });
        friendMarkApplyReadHandler.mark();
    }

    /**
     * On server success with a row, the internal wrapper is told about the deletion after an
     * asynchronous profile lookup. The caller's onSuccess fires immediately and does not wait for
     * that lookup, whose failure is only logged.
     */
    public void deleteFriend(long uid, final BIMSimpleCallback callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        FriendDeleteHandler friendDeleteHandler = new FriendDeleteHandler(new IRequestListener<BIMFriendInfo>() {
            @Override
            public void onSuccess(BIMFriendInfo data) {
                if (callback != null) {
                    if (data != null) {
                        // Only the internal wrapper is told here. The full listener list is
                        // notified through notifyFriendDelete.
                        if (wrapperFriendListener != null) {
                            getUserFullInfo(data.getUid(), new BIMResultCallback<BIMUserFullInfo>() {

                                @Override
                                public void onSuccess(BIMUserFullInfo data) {
                                    IMLog.i(TAG, "deleteFriend getUserFullInfo success");
                                    wrapperFriendListener.onFriendDelete(data);
                                }

                                @Override
                                public void onFailed(BIMErrorCode code) {
                                    IMLog.i(TAG, "deleteFriend getUserFullInfo failed");
                                }
                            });
                        }
                        callback.onSuccess();
                    } else {
                        // A success without a row is reported to the caller as BIM_DB_ERROR.
                        callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
                    }
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                }
            }
        });
        friendDeleteHandler.delete(uid);
    }

    /**
     * Stores the listener and adds an adapter BIMFriendListener. The adapter turns add, update and
     * profile-update events into onInsertOrUpdate and delete events into onDelete, each carrying
     * uid, nickname, alias and portrait. Each call adds another adapter, and earlier adapters stay
     * in the list until onLogout clears it.
     */
    @Override
    public void setOnFriendChangedListener(final OnFriendChangedListener onFriendChangedListener) {
        this.onFriendChangedListener = onFriendChangedListener;
        addFriendListener(new BIMFriendListener() {
            @Override
            public void onFriendAdd(BIMUserFullInfo data) {
                // Calls the captured parameter, not the field, so a later call to this setter does
                // not redirect this adapter.
                onFriendChangedListener.onInsertOrUpdate(new InnerFriendSearchInfo(data.getUid(), data.getNickName(), data.getAlias(), data.getPortraitUrl()));
            }

            // Apply, agree, refuse and blacklist events do not change the searchable friend data,
            // so the adapter ignores them.
            @Override
            public void onFriendApplyUnreadCountChanged(int count) {

            }

            @Override
            public void onFriendRefuse(BIMFriendApplyInfo applyInfo) {

            }

            @Override
            public void onFriendAgree(BIMFriendApplyInfo applyInfo) {

            }

            @Override
            public void onFriendApply(BIMFriendApplyInfo applyInfo) {

            }

            @Override
            public void onFriendDelete(BIMUserFullInfo data) {
                onFriendChangedListener.onDelete(new InnerFriendSearchInfo(data.getUid(), data.getNickName(), data.getAlias(), data.getPortraitUrl()));
            }

            @Override
            public void onFriendUpdate(BIMUserFullInfo data) {
                onFriendChangedListener.onInsertOrUpdate(new InnerFriendSearchInfo(data.getUid(), data.getNickName(), data.getAlias(), data.getPortraitUrl()));
            }

            @Override
            public void onBlackListAdd(BIMUserFullInfo data) {

            }

            @Override
            public void onBlackListUpdate(BIMUserFullInfo data) {

            }

            @Override
            public void onBlackListDelete(BIMUserFullInfo data) {

            }

            // For a friend, notifyUserProfileUpdate also fires onFriendUpdate, so one profile
            // change reaches onInsertOrUpdate twice.
            @Override
            public void onUserProfileUpdate(BIMUserFullInfo data) {
                onFriendChangedListener.onInsertOrUpdate(new InnerFriendSearchInfo(data.getUid(), data.getNickName(), data.getAlias(), data.getPortraitUrl()));
            }
        });
    }

    /**
     * After adding the listener, the friend-only unread total is recomputed and pushed to every
     * registered conversation listener, not only the new one.
     */
    public void addFriendConversationListener(BIMConversationListListener listListener) {
        friendConversationListenerList.add(listListener);
        notifyFriendConversationListTotalUnRead();
    }

    public void removeFriendConversationListener(BIMConversationListListener listListener) {
        friendConversationListenerList.remove(listListener);
    }

    /**
     * Has no login gate before the request. On success, the current user's profile is read again
     * with refresh false and returned, so the caller gets the full stored profile rather than the
     * partial one sent.
     */
    public void updateUserSelfProfile(BIMUserProfile profile, BIMResultCallback<BIMUserFullInfo> callback) {
        FriendSetUserInfoHandler handler = new FriendSetUserInfoHandler(new BIMResultCallback<BIMUserProfile>() {
            @Override
            public void onSuccess(BIMUserProfile data) {
                if (userInfoManager != null) {
                    userInfoManager.getUserFullInfo(BIMClient.getInstance().getCurrentUserID(), false, new BIMResultCallback<BIMUserFullInfo>() {
                        @Override
                        public void onSuccess(BIMUserFullInfo data) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }

                        @Override
                        public void onFailed(BIMErrorCode code) {
                            if (callback != null) {
                                callback.onFailed(code);
                            }
                        }
                    });
                } else {
                    callback.failed(null, BIMErrorCode.BIM_SDK_NOT_READY);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
        // The user id is read when the call is made and used again after success.
        handler.updateUserInfo(BIMClient.getInstance().getCurrentUserID(), profile);
    }

    /**
     * The profile carries only the nickname; no validation is done, and null is passed through as
     * given.
     */
    public void setUserSelfNickName(String nickName, BIMResultCallback<BIMUserFullInfo> callback) {
        BIMUserProfile profile = new BIMUserProfile();
        profile.setNickName(nickName);
        updateUserSelfProfile(profile, callback);
    }

    /**
     * The profile carries only the portrait URL and is sent without validation.
     */
    public void setUserSelfPortrait(String portrait, BIMResultCallback<BIMUserFullInfo> callback) {
        BIMUserProfile profile = new BIMUserProfile();
        profile.setPortraitUrl(portrait);
        updateUserSelfProfile(profile, callback);
    }

    /**
     * A null or empty ext map fails with BIM_PARAMETER_ERROR and sends nothing, unlike the
     * nickname and portrait setters.
     */
    public void setUserSelfExt(Map<String, String> ext, BIMResultCallback<BIMUserFullInfo> callback) {
        if (ext == null || ext.isEmpty()) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        BIMUserProfile profile = new BIMUserProfile();
        profile.setExt(ext);
        updateUserSelfProfile(profile, callback);
    }

    /**
     * Loads every friend through getFriendList(callback) and reduces each profile to uid,
     * nickname, alias and portrait. A null list yields an empty result, and errors pass as the
     * integer value of the code.
     */
    @Override
    public void getAllFriendList(InnerFriendCallback<List<InnerFriendSearchInfo>> callback) {
        getFriendList(new BIMResultCallback<List<BIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<BIMUserFullInfo> data) {
                List<InnerFriendSearchInfo> result = new ArrayList<>();
                if (data != null) {
                    for (BIMUserFullInfo userFullInfo : data) {
                        result.add(new InnerFriendSearchInfo(userFullInfo.getUid(), userFullInfo.getNickName(), userFullInfo.getAlias(), userFullInfo.getPortraitUrl()));
                    }
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code.getValue());
                }
            }
        });
    }

    /**
     * Asks for the profiles with refresh true, unlike the friend-list paths, which pass false. The
     * conversion and error mapping match getAllFriendList.
     */
    @Override
    public void getContactInfoList(List<Long> uids, InnerFriendCallback<List<InnerFriendSearchInfo>> callback) {
        getUserFullInfoList(uids, true, new BIMResultCallback<List<BIMUserFullInfo>>() {

            @Override
            public void onSuccess(List<BIMUserFullInfo> data) {
                List<InnerFriendSearchInfo> result = new ArrayList<>();
                if (data != null) {
                    for (BIMUserFullInfo userFullInfo : data) {
                        result.add(new InnerFriendSearchInfo(userFullInfo.getUid(), userFullInfo.getNickName(), userFullInfo.getAlias(), userFullInfo.getPortraitUrl()));
                    }
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code.getValue());
                }
            }
        });
    }

    /**
     * Loads all friend ids from the database, then has the conversation service page through
     * conversations limited to those ids, passing the cursor and count through.
     */
    public void getFriendConversationList(long cursor, int count, BIMResultCallback<BIMConversationListResult> callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        BIMFriendDao bimFriendDao = dbHelper.getDao(BIMFriendDao.class);
        bimFriendDao.getAllFriendIdsAsync(new BIMResultCallback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> data) {
                // The conversation service is looked up each time from the client's service
                // manager.
                BIMConversationService conversationService = BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class);
                conversationService.getFriendConversationList(cursor, count, data, callback);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Same pattern as getFriendConversationList: the friend ids from the database bound which
     * conversations the service counts toward the unread total.
     */
    public void getFriendConversationListTotalUnreadCount(BIMResultCallback<BIMUnReadInfo> callback) {
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        BIMFriendDao bimFriendDao = dbHelper.getDao(BIMFriendDao.class);
        bimFriendDao.getAllFriendIdsAsync(new BIMResultCallback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> data) {
                BIMConversationService conversationService = BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class);
                conversationService.getFriendConversationTotalUnreadCount(data, callback);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    public void notifyFriendApplyUpdate(BIMFriendApplyInfo applyInfo) {
        IMLog.i(TAG, "notifyFriendApplyUpdate applyInfo " + applyInfo);

    }

    /**
     * Reloads the profile with refresh true and calls onBlackListUpdate on every listener. A
     * failed lookup is ignored, so no listener hears of the change.
     */
    public void notifyBlackListChange(final BIMBlackListFriendInfo bimBlackListFriendInfo) {
        IMLog.i(TAG, "notifyBlackListChange blackUserInfo " + bimBlackListFriendInfo);
        getUserFullInfo(bimBlackListFriendInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo data) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onBlackListUpdate(data);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
            }
        });
    }

    /**
     * Same pattern with onBlackListAdd. A failed profile lookup silently drops the event.
     */
    public void notifyBlackListAdd(final BIMBlackListFriendInfo bimBlackListFriendInfo) {
        IMLog.i(TAG, "notifyBlackListAdd blackUserInfo: " + bimBlackListFriendInfo);
        getUserFullInfo(bimBlackListFriendInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo data) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onBlackListAdd(data);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }
        });
    }

    /**
     * Same pattern with onBlackListDelete. A failed profile lookup silently drops the event.
     */
    public void notifyBlackListDelete(final BIMBlackListFriendInfo bimBlackListFriendInfo) {
        IMLog.i(TAG, "notifyBlackListDelete blackUserInfo " + bimBlackListFriendInfo);
        getUserFullInfo(bimBlackListFriendInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo data) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onBlackListDelete(data);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }
        });
    }

    /**
     * Reloads the friend's profile with refresh true before calling onFriendAdd on every listener,
     * the internal wrapper first. A failure is only logged.
     */
    public void notifyFriendAdd(final BIMFriendInfo bimFriendInfo) {
        final long uid = bimFriendInfo.getUid();
        getUserFullInfo(bimFriendInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo data) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendAdd(data);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendAdd getUserFullInfo failed uid: " + uid + " code:" + code);
            }
        });
    }

    /**
     * Attaches the sender's refreshed profile, advances the apply cursor to this apply's index,
     * then calls onFriendApply on every listener. The cursor moves only when the profile lookup
     * succeeds.
     */
    public void notifyFriendApply(final BIMFriendApplyInfo bimFriendApplyInfo) {
        IMLog.i(TAG, "notifyFriendApply applyInfo: " + bimFriendApplyInfo);
        final long uid = bimFriendApplyInfo.getFromUid();
        getUserFullInfo(bimFriendApplyInfo.getFromUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo bimUserFullInfo) {
                IMLog.i(TAG, "notifyFriendApply getUserFullInfo success uid:" + uid);
                bimFriendApplyInfo.setUserFullInfo(bimUserFullInfo);
                // Tagged TYPE_APPLY_RECEIVE. The cursor is updated before listeners run, so a
                // listener that throws leaves the cursor already advanced.
                FriendApplyPuller.updateApplyCursor(bimFriendApplyInfo.getIndex(), FriendApplyPuller.UpdateCursorFrom.TYPE_APPLY_RECEIVE);
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendApply(bimFriendApplyInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendApply getUserFullInfo failed uid: " + uid + " code:" + code);
            }
        });


    }

    /**
     * Uses the apply's sender uid (fromUid) for the profile lookup, with refresh true, and
     * attaches that profile before calling onFriendAgree.
     */
    public void notifyFriendAgree(final BIMFriendApplyInfo bimFriendApplyInfo) {
        IMLog.i(TAG, "notifyFriendAgree applyInfo: " + bimFriendApplyInfo);
        final long uid = bimFriendApplyInfo.getFromUid();
        getUserFullInfo(uid, true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo bimUserFullInfo) {
                IMLog.i(TAG, "notifyFriendAgree getUserFullInfo success uid:" + uid);
                bimFriendApplyInfo.setUserFullInfo(bimUserFullInfo);
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendAgree(bimFriendApplyInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendAgree getUserFullInfo failed uid: " + uid + " code:" + code);
            }
        });


    }

    /**
     * Unlike the other notify methods, this passes refresh false, so a stored profile may be used
     * before onFriendRefuse is called.
     */
    public void notifyFriendRefuse(final BIMFriendApplyInfo bimFriendApplyInfo) {
        IMLog.i(TAG, "notifyFriendRefuse applyInfo: " + bimFriendApplyInfo);
        final long uid = bimFriendApplyInfo.getFromUid();
        getUserFullInfo(uid, false, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo bimUserFullInfo) {
                IMLog.i(TAG, "notifyFriendRefuse getUserFullInfo success uid:" + uid);
                bimFriendApplyInfo.setUserFullInfo(bimUserFullInfo);
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendRefuse(bimFriendApplyInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendRefuse getUserFullInfo failed uid: " + uid + " code:" + code);
            }
        });
    }

    /**
     * Reloads the profile with refresh true and calls onFriendDelete on every listener. A failure
     * is only logged, and no listener is told.
     */
    public void notifyFriendDelete(BIMFriendInfo bimFriendInfo) {
        final long uid = bimFriendInfo.getUid();

        getUserFullInfo(uid, true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo data) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendDelete(data);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendDelete getUserFullInfo failed uid: " + uid + " code:" + code);
            }
        });
    }

    /**
     * Reloads the profile with refresh true and calls onFriendUpdate on every listener.
     */
    public void notifyFriendUpdate(final BIMFriendInfo bimFriendInfo) {
        IMLog.i(TAG, "notifyFriendUpdate friendInfo " + bimFriendInfo);
        final long uid = bimFriendInfo.getUid();
        getUserFullInfo(bimFriendInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo data) {
                IMLog.i(TAG, "notifyFriendUpdate getUserFullInfo success uid:" + uid);
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendUpdate(data);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendUpdate getUserFullInfo failed uid: " + uid + " code:" + code);
            }
        });
    }

    /**
     * Two passes: every listener first receives onUserProfileUpdate, and then, only if the
     * refreshed profile is marked as a friend, every listener also receives onFriendUpdate.
     */
    public void notifyUserProfileUpdate(final long uid) {
        IMLog.i(TAG, "notifyUserProfileUpdate uid " + uid);
        getUserFullInfo(uid, true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo data) {
                IMLog.i(TAG, "notifyUserProfileUpdate getUserFullInfo success uid:" + uid);
                for (BIMFriendListener listener : listenerList) {
                    listener.onUserProfileUpdate(data);
                }
                // For a non-friend, only the profile event is sent.
                if (data.isFriend()) {
                    for (BIMFriendListener listener : listenerList) {
                        listener.onFriendUpdate(data);
                    }
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyUserProfileUpdate getUserFullInfo failed uid: " + uid + " code:" + code);
            }
        });
    }

    /**
     * Posts to the client's main handler, so listeners run on that thread and after this method
     * returns. The count is captured when this method is called.
     */
    public void notifyUnreadCountChange(final int count) {
        IMLog.i(TAG, "notifyUnreadCountChange count " + count);
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendApplyUnreadCountChanged(count);
                }
            }
        });
    }

    /**
     * Pulled commands skip the index check in onReceiveMessage and go straight to the receiver
     * with the caller's source tag. Before login, while the receiver is null, they are dropped.
     */
    public void onPullReceiveMessage(FriendCommandMessage friendCmdMsg, BIMFriendReceiver.FCMDSourceType source) {
        IMLog.i(TAG, "onPullFriendCmdMessage " + friendCmdMsg.message_id);
        if (bimFriendReceiver != null) {
            bimFriendReceiver.onReceive(friendCmdMsg, source);
        }
    }

    /**
     * Handles a pushed friend command by comparing its index with the last index stored in
     * preferences. The next index in sequence is applied as PUSH; an index further ahead starts a
     * FriendCmdPuller tagged REPAIR_LC_PULL, and an index at or below the stored one is ignored.
     * Before login, the message is dropped.
     */
    public void onReceiveMessage(FriendCommandMessage friendCmdMsg) {
        if (contactSPUtils == null) {
            IMLog.i(TAG, "onReceiveFriendCmdMessage contactSPUtils is null!");
            return;
        }
        long localIndex = contactSPUtils.getCmdMsgIndexV2(0);
        // The message is continuous only when its index equals the stored index plus one. For
        // example, with 10 stored, index 11 is applied directly.
        boolean isContinue = localIndex + 1 == friendCmdMsg.index;
        IMLog.i(TAG, "onReceiveFriendCmdMessage msdId:" + friendCmdMsg.message_id + " nextIndexV2: " + (localIndex + 1) + " index:" + friendCmdMsg.index);

        if (isContinue) {
            IMLog.i(TAG, "onReceiveFriendCmdMessage isContinue: true");
            if (bimFriendReceiver != null) {
                bimFriendReceiver.onReceive(friendCmdMsg, BIMFriendReceiver.FCMDSourceType.PUSH);
            }
        } else {
            // A gap: with 10 stored and index 14 arriving, a pull is started to fetch indexes 11
            // through 14. The pushed message is not applied here; it is left to the pull.
            if (localIndex < friendCmdMsg.index) {
                IMLog.i(TAG, "onReceiveFriendCmdMessage isContinue: false need puller index form: " + (localIndex + 1) + " to: " + (friendCmdMsg.index));
                FriendCmdPuller friendCmdPuller = new FriendCmdPuller(BIMContactExpandService.this, BIMFriendReceiver.FCMDSourceType.REPAIR_LC_PULL);
                friendCmdPuller.start();
            } else {
                // Index at or below the stored one, such as 9 or 10 when 10 is stored, means the
                // command is old or a duplicate, so it is logged and dropped.
                IMLog.i(TAG, "onReceiveFriendCmdMessage isContinue: false msgIndex<=localIndex");
            }
        }

    }
}
