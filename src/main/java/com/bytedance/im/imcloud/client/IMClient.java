/*
 * Acts as the single coordinator of the IM SDK's session lifecycle. init stores the context and
 * options, registers the thread-create action and sets isInit; until then login and logout return
 * at once. login and logout both run cleanAllTask to reset the shared module state, then bring the
 * modules online or offline in a fixed order and notify login listeners. WebSocket callbacks
 * switch between repair polling and pushed messages, and a state change pulls inboxes through
 * syncMsgByUser. recover and checkRecover post a logout, wipe and login sequence to the
 * IMHandlerCenter thread, and the host-side hooks come from mBridge, which starts as EmptyBridge.
 */
package com.bytedance.im.imcloud.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.conversationbox.ConversationBoxManager;
import com.bytedance.im.imcloud.internal.CloudConfig;
import com.bytedance.im.imcloud.internal.Internal;
import com.bytedance.im.imcloud.internal.InternalBridge;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.base.IMDBHelper;
import com.bytedance.im.imcloud.internal.db.fts.FTSManager;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.manager.MsgMultiTableOptManager;
import com.bytedance.im.imcloud.internal.queue.IMRequestQueueManager;
import com.bytedance.im.imcloud.internal.queue.ParallelCoreRequestManager;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ISP;
import com.bytedance.im.imcloud.internal.utils.LinkModeManager;
import com.bytedance.im.imcloud.internal.utils.NtpTimeService;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.internal.utils.SendMsgCache;
import com.bytedance.im.imcloud.metric.IIMLogReporter;
import com.bytedance.im.imcloud.metric.IMEventMonitorBuilder;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.metric.ImSDKMonitorHelper;
import com.bytedance.im.imcloud.model.ConvReadInfoHelper;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.IConversationObserver;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.IMServiceStatusModel;
import com.bytedance.im.imcloud.model.IMessageObserver;
import com.bytedance.im.imcloud.model.LeakMsgRepairedRangeStore;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.model.WaitDelConversationManager;
import com.bytedance.im.imcloud.model.WaitDelMessageManager;
import com.bytedance.im.imcloud.model.action.ActionConstants;
import com.bytedance.im.imcloud.module.ModuleInjector;
import com.bytedance.im.imcloud.repair.RepairManager;
import com.bytedance.im.imcloud.report.IMPerfMonitor;
import com.bytedance.im.imcloud.report.ReportManager;
import com.bytedance.im.imcloud.search.ISearchBridge;
import com.bytedance.im.imcloud.stranger.StrangerManager;

import java.io.InputStream;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

@Deprecated
public final class IMClient {
    /**
     * Ends in a space so that concatenated messages read as "IMClient login ...".
     */
    private static final String TAG = "IMClient ";
    /**
     * Volatile so the unlocked first null check in inst() sees a fully built instance.
     */
    @SuppressLint("CI_StaticFieldLeak")
    private static volatile IMClient sInstance;

    /**
     * Volatile because onGetWsMsg and syncMsgByUser paths read it outside the login/logout
     * monitor; it turns true on login and false on logout.
     */
    private volatile boolean mIsLogin;
    private volatile boolean mIsPagination;
    /**
     * Only init sets this to true, so login and logout called before init do nothing.
     */
    private volatile boolean isInit;
    private InitObserver mInitObserver;
    private Comparator<Conversation> mConversationComparator;
    private PullMsgByUserListener mPullMsgByUserListener;
    private SortOrderGenerator mSortOrderGenerator;
    private WsFailDetector mWsFailDetector;
    private IRequestTimestampListener mRequestTimestampListener;
    private IMOptions mOptions;
    private IIMLogReporter reporter;
    private LogEliminator mLogEliminator;

    /**
     * Starts as EmptyBridge, and both setters keep the current bridge when given null, so
     * getBridge() never returns null.
     */
    private IClientBridge mBridge = new EmptyBridge();;
    private Context mAppContext;
    // 是否已尝试过恢复
    private volatile boolean mIsRecoverChecked = false;
    private String mInitContextName;
    private long mInitTime;

    /**
     * Maps action codes to runnables that triggerAction runs; init fills it with the thread-create
     * action.
     */
    private final Map<Integer, Runnable> actionMaps = new HashMap<>();

    /**
     * Bound to the main looper, so the delayed WebSocket check in delayCheckWsIsRealConn runs on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Deprecated
    public void setLogReporter(IIMLogReporter reporter) {
        this.reporter = reporter;
    }

    @Deprecated
    public IIMLogReporter getLogReporter() {
        return this.reporter;
    }

    /**
     * Runs module injection once, because inst() builds only one instance.
     */
    private IMClient() {
        ModuleInjector.injectModuleDepend();
    }

    /**
     * Asks the server which of the supported inboxes have messages, then pulls only those. An
     * empty or null answer or a failure falls back to all supported inboxes. For example,
     * supportInbox {0,1} with the answer {1} pulls inbox 1 only.
     */
    private void combineInbox(final int[] supportInbox, final int reason) {
        IMHandlerCenter.inst().checkMessageByUser(supportInbox, new IRequestListener<int[]>() {
            @Override
            public void onSuccess(int[] inboxes) {
                getMsgByUser(inboxes == null || inboxes.length == 0 ? supportInbox : inboxes, reason);
            }

            @Override
            public void onFailure(IMError error) {
                getMsgByUser(supportInbox, reason);
            }
        });
    }

    /**
     * Pulls each inbox with the given link mode and skips -1 entries. For example, {0,-1,2} pulls
     * inboxes 0 and 2, and a null array pulls nothing.
     */
    private void getMsgByUser(int[] inboxes, int reason) {
        if (null != inboxes) {
            for (int i : inboxes) {
                if (i != -1)
                    IMHandlerCenter.inst().getMessageByLinkMode(i, reason);
            }
        }
    }

    /**
     * Takes server time from the SDK's own NTP service when options.useSdkNtpTime is set, and from
     * the bridge otherwise. Before init the choice follows the default options.
     */
    public static long getServerNtpTime() {
        if (inst().getOptions().useSdkNtpTime) {
            return NtpTimeService.getCurrentServerTime();
        } else {
            return inst().getBridge().currentNTPTime();
        }
    }

    /**
     * Double-checked locking: the class lock is taken only while the instance is still null.
     */
    public static IMClient inst() {
        if (sInstance == null) {
            synchronized (IMClient.class) {
                if (sInstance == null) {
                    sInstance = new IMClient();
                }
            }
        }

        return sInstance;
    }

    /**
     * Copy-on-write, so listeners can be added or removed while notifyLoginDone or
     * notifyLogoutDone iterates without a ConcurrentModificationException.
     */
    private List<ILoginListener> loginListenerList = new CopyOnWriteArrayList<>();

    private void notifyLoginDone() {
        for (ILoginListener observer : loginListenerList) {
            observer.onLogin();
        }
    }

    private void notifyLogoutDone() {
        for (ILoginListener observer : loginListenerList) {
            observer.onLogout();
        }
    }

    public void addLoginListener(ILoginListener loginListener) {
        loginListenerList.add(loginListener);
    }

    /**
     * Runs at most once per session. A recoverVersion of 0 or less disables it, and a wipe happens
     * only when the configured version is greater than the stored one. For example, configured 3
     * with stored 2 stores 3 and posts logout, database delete, preference clear and login;
     * configured 3 with stored 3 only logs.
     */
    public void checkRecover() {
        if (mIsRecoverChecked) {
            return;
        }

        mIsRecoverChecked = true;
        final int version = getOptions().recoverVersion;

        if (version <= 0) {
            IMLog.i(TAG + "checkRecover version invalid:" + version);
            return;
        }

        int lastVersion = SPUtils.get().getRecoverVersion();
        if (version <= lastVersion) {
            IMLog.i(TAG + "checkRecover already recover, version:" + version + ", lastVersion:" + lastVersion);
        } else {
            IMLog.e(TAG + "checkRecover start, version:" + version + ", lastVersion:" + lastVersion);
            // Stored before the posted wipe runs, so another check with the same version is
            // skipped even before the wipe finishes.
            SPUtils.get().setRecoverVersion(version);
            IMPerfMonitor.monitorRecoverByConfig(version, lastVersion);

            IMHandlerCenter.inst().postRunnable(new Runnable() {
                @Override
                public void run() {
                    IMLog.e(TAG + "checkRecover onRun");
                    IMClient.this.logout();
                    IMDBHelper.inst().deleteDatabase();
                    SPUtils.get().clearAll();
                    // Written again after clearAll so the recover marker is still there after the
                    // wipe and the same version does not trigger a second wipe.
                    SPUtils.get().setRecoverVersion(version);
                    IMClient.this.login();
                }
            });
        }
    }

    /**
     * Shared reset used by both login and logout. It shares the monitor with them and is reentrant
     * from inside them; it stops the executors first, then clears queues, caches, repair polling
     * and the message-init flag.
     */
    public synchronized void cleanAllTask() {
        ExecutorFactory.shutDown();
        WaitChecker.clearWaitingAfterLogout();
        ConversationListModel.inst().clear();
        FTSManager.getInstance().clear();
        IMRequestQueueManager.inst().clear();
        RepairManager.stopIfInited();
        ObserverUtils.sMsgInitFinished = false;
        ReportManager.release();
        StrangerManager.inst().reset();
        SendMsgCache.inst().reset();
        Task.clean();
        LeakMsgRepairedRangeStore.clear();
        ConversationBoxManager.inst().reset();
    }

    /**
     * Five seconds after login, on the main thread, asks the bridge whether the WebSocket is
     * really connected; if not, onWsConnFailed starts repair polling.
     */
    public void delayCheckWsIsRealConn() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!getBridge().isWsConnected()) {
                    onWsConnFailed();
                }
            }
        }, 5000);
    }

    public IClientBridge getBridge() {
        return mBridge;
    }

    public Context getContext() {
        return mAppContext;
    }

    public Comparator<Conversation> getConversationComparator() {
        return mConversationComparator;
    }

    public PullMsgByUserListener getGetMsgByUserListener() {
        return mPullMsgByUserListener;
    }

    public InitObserver getInitObserver() {
        return mInitObserver;
    }

    public LogEliminator getLogEliminator() {
        return mLogEliminator;
    }

    /**
     * Never returns null: before init it falls back to IMOptions.defaultOptions(), and those
     * defaults are not stored.
     */
    public IMOptions getOptions() {
        return mOptions != null ? mOptions : IMOptions.defaultOptions();
    }

    public IRequestTimestampListener getRequestTimestampListener() {
        return mRequestTimestampListener;
    }

    public SortOrderGenerator getSortOrderGenerator() {
        return mSortOrderGenerator;
    }

    public WsFailDetector getWsFailDetector() {
        return mWsFailDetector;
    }

    /**
     * Accepts a null context: the logged name becomes "null" and the app context stays null, which
     * later makes the WebSocket callbacks do nothing. A null options becomes new IMOptions(), not
     * the defaults from getOptions(). Calling init again replaces the thread-create action entry,
     * and isInit is set last.
     */
    public void init(Context context, IMOptions options) {
        mInitTime = System.currentTimeMillis();
        mInitContextName = context == null ? "null" : context.getClass().getName();
        this.mAppContext = context == null ? null : context.getApplicationContext();

        mOptions = options == null ? new IMOptions() : options;
        Internal.injectBridge(InternalBridge.INSTANCE);
        actionMaps.put(ActionConstants.ACTION_THREAD_CREATE, ParallelCoreRequestManager.create());
        IMLog.i(TAG + "init, context:" + mInitContextName);

        isInit = true;
    }

    public void insertOrUpdateFTSEntity(boolean isAll, Object bean) {
        FTSManager.getInstance().insertOrUpdateFTSEntity(isAll, bean);
    }

    public boolean isInited(int tableType) {
        return SPUtils.get().isImInit(tableType);
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public boolean isPagination() {
        return mIsPagination;
    }

    /**
     * Marks the session as logged in and reads the pagination flag before cleanAllTask wipes the
     * old state. It sends online unless the bridge forbids it, then starts link mode, search
     * index, table and pending-delete handling, monitoring and the delayed WebSocket check, and
     * finally notifies listeners. Any Throwable is logged and reported but not rethrown, and
     * mIsLogin stays true if a later step throws.
     */
    public synchronized void login() {
        IMLog.i(TAG + "login isInit: " + isInit);
        if (!isInit) return;

        try {
            mIsLogin = true;
            mIsPagination = SPUtils.get().isAllowPagination();

            cleanAllTask();
            WaitDelConversationManager.onLogin();
            if (getBridge().forbidInitWhileLogin()) {
                IMLog.e("im_sf, drop IMClient#login init");
            } else {
                IMHandlerCenter.inst().sendOnline();
            }

            LinkModeManager.get().onLogin();
            IMMsgDao.tryBuildFtsIndexIfNeed();
            MsgMultiTableOptManager.inst().onLogin();
            WaitDelConversationManager.onLogin();
            WaitDelMessageManager.onLogin();

            ImSDKMonitorHelper.INSTANCE.startMonitor();

            delayCheckWsIsRealConn();
            notifyLoginDone();
        } catch (Throwable e) {
            IMLog.e(TAG + "login error", e);
            Log.i("IMClient", "IMClient login error: " + Log.getStackTraceString(e));
            IMPerfMonitor.monitorLoginOrLogoutError(true, e, mInitTime, mInitContextName, mAppContext);
            IMMonitor.monitorException(e);
        }
    }

    /**
     * Clears the login and recover flags first so incoming WebSocket messages are dropped at once.
     * It sends offline before cleanAllTask shuts executors and clears the request queue, then
     * resets modules and clears preferences before notifying listeners. Throwables are reported
     * and not rethrown.
     */
    public synchronized void logout() {
        IMLog.i(TAG + "logout isInit: " + isInit);
        if (!isInit) return;
        try {
            mIsLogin = false;
            mIsRecoverChecked = false;
            WaitDelConversationManager.onLogout();

            IMHandlerCenter.inst().sendOffline();
            cleanAllTask();

            LinkModeManager.get().onLogout();
            IMServiceStatusModel.getInstance().reset();
            MsgMultiTableOptManager.inst().onLogout();
            WaitDelConversationManager.onLogout();
            WaitDelMessageManager.onLogout();
            ImSDKMonitorHelper.INSTANCE.stopMonitor();
            ConvReadInfoHelper.INSTANCE.clean();

            SPUtils.get().clear();
            notifyLogoutDone();
        } catch (Throwable e) {
            IMLog.e(TAG + "logout error", e);
            IMPerfMonitor.monitorLoginOrLogoutError(false, e, mInitTime, mInitContextName, mAppContext);
            IMMonitor.monitorException(e);
        }
    }

    /**
     * Last known WebSocket state, used so that only a change from failed to connected triggers a
     * full pull.
     */
    boolean isWsConn = false;

    /**
     * Uses the shared TraceStruct and, unlike the three-argument overload, does not mark the
     * WebSocket as connected. Messages received while logged out are dropped.
     */
    public void onGetWsMsg(String identifier, byte[] payload) {
        if (mIsLogin) {
            IMRequestQueueManager.inst().receive(identifier, payload, TraceStruct.getInstance());
        }
    }

    /**
     * A message arriving with a trace also counts as proof that the WebSocket works, so it cancels
     * repair polling through onWsConnSucc.
     */
    public void onGetWsMsg(String identifier, byte[] payload, TraceStruct traceStruct) {
        if (mIsLogin) {
            IMRequestQueueManager.inst().receive(identifier, payload, traceStruct);
            onWsConnSucc();
        }
    }

    /**
     * Does nothing until a context exists, set by init or setmAppContext. The new Exception only
     * records the caller's stack in the log.
     */
    public void onWsConnFailed() {
        if (getBridge() != null && getContext() != null) {
            IMLog.e("onWsConnFailed", new Exception());
            RepairManager.startPollingMsg();
            isWsConn = false;
        }
    }

    /**
     * Cancels repair polling. Only the change from not connected to connected pulls all inboxes
     * with link mode 3, so a stream of messages triggers one pull, not one per message.
     */
    public void onWsConnSucc() {
        if (getBridge() != null && getContext() != null) {
            IMLog.e("onWsConnSucc");
            RepairManager.cancelPollingMsg();
            if (!isWsConn) {
                syncMsgByUser(3);
            }
            isWsConn = true;
        }
    }

    public void recover() {
        recover(false);
    }

    /**
     * Reports a db_crash event with the stored reset time and count, then posts to the
     * IMHandlerCenter thread a logout, an optional database delete, a preference reset and a fresh
     * login. The no-argument overload keeps the database.
     */
    public void recover(final boolean deleteDB) {
        IMLog.i(TAG + "recover, deleteDB:" + deleteDB);
        IMEventMonitorBuilder.newBuilder().service("core").name("db_crash")
                .putParam("last_reset_time", SPUtils.get().getResetTime())
                .putParam("reset_count", SPUtils.get().getResetCount())
                .monitor();
        IMHandlerCenter.inst().postRunnable(new Runnable() {
            @Override
            public void run() {
                IMClient.this.logout();
                if (deleteDB) {
                    IMDBHelper.inst().deleteDatabase();
                }

                SPUtils.get().reset();
                IMClient.this.login();
            }
        });
    }

    public void registerGlobal(IConversationObserver observer) {
        ObserverUtils.inst().registerGlobal(observer);
    }

    public void registerGlobal(IMessageObserver observer) {
        ObserverUtils.inst().registerGlobal(observer);
    }

    public void removeLoginListener(ILoginListener loginListener) {
        loginListenerList.remove(loginListener);
    }

    /**
     * Re-pulls every supported inbox with link mode 6 after a token change; nothing happens while
     * logged out.
     */
    public synchronized void refreshToken() {
        syncMsgByUser(6);
    }

    public synchronized void retryInit(int tableType) {
        IMLog.i(TAG + "retryInit:" + tableType);
        IMHandlerCenter.inst().retryInitIM(tableType);
    }

    /**
     * A null argument keeps the current bridge, so the field never becomes null.
     */
    public void setAbsBridge(AbsImClientBridge bridge) {
        IMLog.i(TAG + "setBridge");
        mBridge = bridge == null ? getBridge() : bridge;
    }

    @Deprecated
    public void setBridge(IClientBridge bridge) {
        IMLog.i(TAG + "setBridge");
        mBridge = bridge == null ? getBridge() : bridge;
    }

    public void setConversationComparator(Comparator<Conversation> comparator) {
        mConversationComparator = comparator;
    }

    public void setGetMsgByUserListener(PullMsgByUserListener getMsgByUserListener) {
        mPullMsgByUserListener = getMsgByUserListener;
    }

    /**
     * Changes the host only after init has created mOptions; before that the value is dropped,
     * because getOptions() hands out unstored defaults.
     */
    public void setHttpHost(String httpHost) {
        if (null != mOptions) {
            mOptions.httpHost = httpHost;
        }
    }

    public void setInitObserver(InitObserver observer) {
        mInitObserver = observer;
    }

    public void setLogEliminator(LogEliminator logEliminator) {
        mLogEliminator = logEliminator;
    }

    public void setRequestTimestampListener(IRequestTimestampListener listener) {
        mRequestTimestampListener = listener;
    }

    public void setSortOrderGenerator(SortOrderGenerator sortOrderGenerator) {
        mSortOrderGenerator = sortOrderGenerator;
    }

    public void setWsFailDetector(WsFailDetector wsFailDetector) {
        mWsFailDetector = wsFailDetector;
    }

    public void setmAppContext(Context mAppContext) {
        this.mAppContext = mAppContext;
    }

    /**
     * Only while logged in; a null inbox list from CommonUtil stops here. With combining on, the
     * server first narrows the list through combineInbox; otherwise every inbox is pulled
     * directly.
     */
    public synchronized void syncMsgByUser(int linkMode) {
        if (mIsLogin) {
            int[] supportInbox = CommonUtil.getInboxes();
            if (supportInbox == null) return;

            if (!IMClient.inst().getOptions().isEnableCombineMutiInbox()) {
                getMsgByUser(supportInbox, linkMode);
            } else {
                combineInbox(supportInbox, linkMode);
            }
        }
    }

    /**
     * Pulls a single inbox, skipping the inbox list and the combine step.
     */
    public synchronized void syncMsgByUser(int inboxType, int linkMode) {
        if (mIsLogin) {
            IMHandlerCenter.inst().getMessageByLinkMode(inboxType, linkMode);
        }
    }

    /**
     * Codes with no registered runnable are ignored; the runnable runs on the caller's thread.
     */
    public void triggerAction(int actionType) {
        Runnable runnable = actionMaps.get(actionType);
        if (runnable != null) {
            runnable.run();
        }
    }

    public void updateSettings(JSONObject jsonObject) {
        CloudConfig.setSettingsConfig(jsonObject);
    }

    /**
     * Default bridge in use until the host sets one. It reports no network and no WebSocket
     * connection, uid and app id -1, empty token and ids, and null handlers, and its callbacks do
     * nothing. The private constructor means only IMClient creates it.
     */
    public static class EmptyBridge extends AbsImClientBridge {

        private EmptyBridge() {
        }

        @Override
        public boolean canShowConversation(Conversation conversation) {
            return true;
        }

        @Override
        public boolean canUpdateMsgTableFlag() {
            return false;
        }

        @Override
        public void doDBProxy() {
        }

        @Override
        public boolean forbidGetConfig() {
            return false;
        }

        @Override
        public boolean forbidInitWhileLogin() {
            return false;
        }

        @Override
        public boolean forbidReportMetrics() {
            return false;
        }

        @Override
        public boolean forbidReportUnreadCount() {
            return false;
        }

        @Override
        public int getAppId() {
            return -1;
        }

        @Override
        public String getDeviceId() {
            return "";
        }

        @Override
        public IExtendMsgHandler getExtendMsgHandler() {
            return null;
        }

        @Override
        public IFTSProxy getFtsProxy() {
            return null;
        }

        @Override
        public int getImAppId() {
            // Delegates to getAppId, so it also returns -1.
            return getAppId();
        }

        @Override
        public Map<String, String> getRequestCommonHeader() {
            return null;
        }

        @Override
        public ISearchBridge getSearchBridge() {
            return null;
        }

        @Override
        public String getSecUid() {
            return "";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public long getUid() {
            return -1;
        }

        @Override
        public boolean isMainProcess() {
            return true;
        }

        @Override
        public boolean isNetAvailable() {
            return false;
        }

        @Override
        public boolean isNewUser() {
            return false;
        }

        @Override
        public boolean isWsConnected() {
            return false;
        }

        @Override
        public ISP kevaSP(String spName) {
            return null;
        }

        @Override
        public void logRequest(RequestItem requestItem) {
        }

        @Override
        public void onGlobalPulling(int reason, int status) {
        }

        @Override
        public void onIMInitPageResult(int inboxType, long start, long cost) {
        }

        @Override
        public void onIMInitResult(int inboxType, int code) {
        }

        @Override
        public void onLocalPush(List<Message> messages) {
        }

        @Override
        public void onPullMsg(int inboxType, int linkMode) {
        }

        @Override
        public void onPullRecentMsg(int inboxType, String ids, int linkMode) {
        }

        @Override
        public void onTokenInvalid(int code) {
        }

        @Override
        public void send(int seqId, long sessionId, String cmd, byte[] payload) {
        }

        @Override
        public void sendHttp(HttpRequest httpRequest, HttpCallback httpCallback) {
        }

        @Override

        public InputStream sendHttpStream(HttpStreamRequest request) {
            return null;
        }
    }
}
