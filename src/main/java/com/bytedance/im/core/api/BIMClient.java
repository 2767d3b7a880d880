/*
 * Provides the single entry object of the IM SDK. initSDK builds an IMAccessor and a
 * BIMServiceManager, registers the network, websocket, log, env, core, message, conversation,
 * upload, download and expand services, and then initialises them together. Login checks the
 * requested uid and token and stores them in volatile fields and in the accessor. It then verifies
 * the token, tells the services about the login and opens the websocket with parameters built from
 * the fetched config and device info. Most public methods either look up a service in the manager
 * and delegate to it, or build a request handler whose listener maps IMError codes to
 * BIMErrorCode. Because serviceManager, imAccessor and the media managers are only created in
 * initSDK, that call must succeed before login or any delegating method is used.
 */
package com.bytedance.im.core.api;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.core.api.enums.BIMClearConversationMessageType;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMEnv;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMLogLevel;
import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.core.api.enums.BIMMessageNewPropertyModifyType;
import com.bytedance.im.core.api.enums.BIMMessageStatus;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.expand.ExpandManager;
import com.bytedance.im.core.api.interfaces.BIMConnectListener;
import com.bytedance.im.core.api.interfaces.BIMConversationListListener;
import com.bytedance.im.core.api.interfaces.BIMDownloadCallback;
import com.bytedance.im.core.api.interfaces.BIMGroupMemberListener;
import com.bytedance.im.core.api.interfaces.BIMLogListener;
import com.bytedance.im.core.api.interfaces.BIMMessageListener;
import com.bytedance.im.core.api.interfaces.BIMP2PMessageListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.interfaces.BIMSyncServerListener;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMConversationListResult;
import com.bytedance.im.core.api.model.BIMGetMessageByTypeOption;
import com.bytedance.im.core.api.model.BIMGetMessageOption;
import com.bytedance.im.core.api.model.BIMGroupInfo;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageListResult;
import com.bytedance.im.core.api.model.BIMMessageNewPropertyModify;
import com.bytedance.im.core.api.model.BIMMessageReadReceipt;
import com.bytedance.im.core.api.model.BIMSDKConfig;
import com.bytedance.im.core.api.model.BIMUnReadInfo;
import com.bytedance.im.core.defaultin.BIMDefaultLogService;
import com.bytedance.im.core.model.inner.msg.BaseCustomElement;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.core.service.BIMCoreInitService;
import com.bytedance.im.core.service.BIMINService;
import com.bytedance.im.core.service.BIMLoginCheckService;
import com.bytedance.im.core.service.BIMMessageService;
import com.bytedance.im.core.service.BIMServiceManager;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.download.IMDownLoadService;
import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.interfaces.IMCommonListener;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.manager.BIMMessageManager;
import com.bytedance.im.core.service.net.IMNetService;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.ws.IMWSService;
import com.bytedance.im.core.service.ws.OnGetMsgListener;
import com.bytedance.im.core.service.ws.WSParameter;
import com.bytedance.im.imcloud.BuildConfig;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.ClearConversationMessageHandler;
import com.bytedance.im.imcloud.internal.link.handler.GetMessageReadReceiptHandler;
import com.bytedance.im.imcloud.internal.link.handler.GetWSConfigHandler;
import com.bytedance.im.imcloud.internal.link.handler.MarkConversationMessageReadHandler;
import com.bytedance.im.imcloud.internal.link.handler.MarkMessageReadHandler;
import com.bytedance.im.imcloud.internal.link.handler.MarkNewChatHandler;
import com.bytedance.im.imcloud.internal.link.handler.UpdateMemberHandler;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.IImSDKMonitor;
import com.bytedance.im.imcloud.metric.ImSDKMonitorHelper;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg;
import com.bytedance.im.imcloud.multimedia.DownLoadManager;
import com.bytedance.im.imcloud.multimedia.UploaderManager;
import com.bytedance.im.imcloud.net.ws.WSConfigHelper;
import com.bytedance.im.imcloud.proto.AuthType;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.proto.OPERATION_TYPE;
import com.bytedance.im.imcloud.report.IMPerfMonitor;
import com.bytedance.im.imcloud.utils.BIMUtils;
import com.bytedance.im.imcloud.utils.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * @Description IMSDK Api入口类
 */
public class BIMClient {

    private static final String TAG = "BIMClient";

    private Application application;
    private Context appContext;
    private BIMSDKConfig mConfig;
    private DownLoadManager downLoadManager;
    private UploaderManager uploaderManager;
    private IMAccessor imAccessor;
    /**
     * Becomes true only after initAllService returns and is cleared by unInitSDK. login and logout
     * fail with BIM_SDK_NOT_READY while it is false, and initSDK returns false while it is true.
     */
    private boolean isInited = false;
    /**
     * Supplies the websocket URLs, app key, fpid and method/service ids that loginToB puts into
     * WSParameter. A new helper is created on each initSDK that gets past the isInited check.
     */
    private WSConfigHelper wsConfigHelper;

    /**
     * Numeric id of the current user. It is 0 before any login, -1 after logout or a rolled-back
     * login, and -1 while a string login waits for its token check. It is volatile so that writes
     * made on the main thread or inside callbacks are visible to readers such as getCurrentUserID
     * on other threads.
     */
    private volatile long uid;
    /**
     * String form of the current id. For numeric logins it is the decimal uid, e.g. uid 1234 is
     * stored as "1234". It is null after logout or a rolled-back login.
     */
    private volatile String uidStr;
    /**
     * Selects which id loginInner checks. loginWithUIDString sets it to true and login(uid, token,
     * callback) sets it to false. The five-argument login leaves it as the previous call set it.
     */
    private volatile boolean isUseStrLogin = false;
    private int appID;
    private String token;
    /**
     * Starts as token auth and is overwritten only by a loginInner call that passes every check.
     */
    private AuthType authType = AuthType.TOKEN_AUTH;

    /**
     * A copy-on-write list lets the connection callbacks iterate while the app adds or removes
     * listeners, with no ConcurrentModificationException. Each loop sees a snapshot, so a listener
     * added during a dispatch only receives later events.
     */
    private List<BIMConnectListener> bimConnectListenerList = new CopyOnWriteArrayList<>();

    /**
     * The registry behind every getService call in this class. It stays null until initSDK, so
     * delegating methods called before init fail on it.
     */
    private BIMServiceManager serviceManager;
    /**
     * Bound to the looper of the thread that ran initSDK, which the guard there forces to be the
     * main thread. login and all listener dispatch post through it.
     */
    private Handler mainHandler;


    /**
     * netService, wsService and envService keep any instance given to the register methods before
     * initSDK; otherwise initSDK loads them through ExpandManager. logService is replaced by the
     * loaded one whenever isToB is true.
     */
    private IMNetService netService;
    private IMEnvService envService;
    private IMWSService wsService;
    private IMLogService logService;
    private IMUploaderService uploaderService;


    /**
     * Initialization-on-demand holder: the JVM creates the single BIMClient the first time
     * getInstance touches this class, so creation is lazy and needs no locking.
     */
    public static final class InstanceHolder {
        private static final BIMClient instance = new BIMClient();

        private InstanceHolder() {
        }
    }

    public static BIMClient getInstance() {
        return InstanceHolder.instance;
    }


    public boolean initSDK(Application application, int appId, BIMSDKConfig config) {
        // Delegates to the full form with env 0 and an empty swim lane string.
        return initSDK(application, appId, config, 0, "");
    }

    public boolean initSDK(Application application, int appId, BIMSDKConfig config, int env) {
        // Delegates to the full form, passing the env on and an empty swim lane string.
        return initSDK(application, appId, config, env, "");
    }

    /**
     * 初始化SDK，必须在主进程主线程调用
     *
     * @param application
     * @param appId
     * @param config
     * @param env
     * @param swimLane
     * @return
     */
    public boolean initSDK(Application application, int appId, BIMSDKConfig config, int env, String swimLane) {
        // Both checks run before any field is touched. A call from a secondary process or a
        // background thread leaves the client uninitialised and returns false.
        boolean isMainProcess = BIMUtils.isMainProcess(application);
        IMLog.i(TAG, "initSDK isMainProgress:" + isMainProcess + " isMainThread: " + BIMUtils.isMainThread() + " thread: " + Thread.currentThread() + " env: " + env + " swimLean:" + swimLane + " this:" + this);
        if (!isMainProcess || !BIMUtils.isMainThread()) {
            IMLog.w(TAG, "initSDK must init in main process main thread return!");
            return false;
        }

        // A null config is replaced by defaults. mConfig is assigned before the isInited check, so
        // a repeated call still swaps the config that getConfig returns, but it rebuilds no
        // service.
        if (config == null) {
            config = new BIMSDKConfig();
        }
        this.mConfig = config;

        // 已经初始化完成
        if (isInited) {
            IMLog.i(TAG, "initSDK already init return!");
            return false;
        }

        // The accessor carries the app id, logging flags, version code and name, env and swim lane
        // to every service through initAllService. Its uid fields are filled in later by login.
        imAccessor = new IMAccessor();
        imAccessor.setAppId(appId);
        imAccessor.setEnableALog(config.isEnableAppLog());
        imAccessor.setEnableApm(config.isEnableAPM());
        imAccessor.setVersionCode(getVersionCode());
        imAccessor.setVersionName(getVersion());
        imAccessor.setEnv(env);
        imAccessor.setSwimLane(swimLane);
        imAccessor.setUploadHttps(BIMINService.isUploadHttps);
        // This is a no-argument Handler created on the main thread (checked above), so every
        // Runnable posted through getMainHandler runs on the main looper.
        mainHandler = new Handler();
        this.appID = appId;
        this.application = application;
        this.appContext = application.getApplicationContext();
        this.serviceManager = new BIMServiceManager();

        this.wsConfigHelper = new WSConfigHelper();
        // A service registered before init wins; otherwise ExpandManager supplies one. A null
        // result is skipped here and not registered.
        if (netService == null) {
            netService = ExpandManager.getInstance().loadTTNetService();
        }
        if (wsService == null) {
            wsService = ExpandManager.getInstance().loadWsService();
        }

        if (netService != null) {
            serviceManager.registerService(netService);
        }

        if (wsService != null) {
            serviceManager.registerService(wsService);
        }


        // The result decides both the logging branch below and which login path loginInner takes
        // later.
        boolean isToB = isToB();

        if (isMainProcess) {
            // 日志输出初始化
            if (isToB) {
                // In toB mode the app's own log listener gets IMLog output as well as the listener
                // that initLogOutput adds for the log service.
                if (this.mConfig.getLogListener() != null) {
                    IMLog.addLogListener(this.mConfig.getLogListener());
                }
                // In toB mode the log service always comes from ExpandManager for this env,
                // replacing any instance given to registerLogService.
                logService = ExpandManager.getInstance().loadLogService(this.application, env);
            } else {
                if (logService == null) {
                    logService = new BIMDefaultLogService();
                }
            }
            IMLog.i(TAG, "logService: " + logService);
            // The log sinks are wired before initAllService runs, so log and monitor output
            // produced while the services initialise already reaches this log service.
            serviceManager.registerService(logService);
            initLogOutput(logService);
            imAccessor.setLogService(logService);

            if (envService == null) {
                envService = ExpandManager.getInstance().loadEnvService();
            }
            imAccessor.setEnvService(envService);
            serviceManager.registerService(envService);

            // core服务
            serviceManager.registerService(new BIMCoreInitService());
            // The core services are registered after env and log, so the accessor they receive in
            // initAllService already holds both.
            serviceManager.registerService(new BIMMessageService());
            serviceManager.registerService(new BIMConversationService());
            serviceManager.registerService(new BIMINService());

            // 多媒体
            IMUploaderService uploaderService = ExpandManager.getInstance().loadUploadService();
            // The upload and download services are wrapped by UploaderManager and DownLoadManager.
            // sendMediaMessage, cancelMediaFileMessageUpload and downloadFile go through these,
            // and the services are also registered with the manager like the others.
            IMDownLoadService downLoadService = ExpandManager.getInstance().loadDownLoadService();
            uploaderManager = new UploaderManager(appContext, uploaderService);
            downLoadManager = new DownLoadManager(downLoadService);
            serviceManager.registerService(uploaderService);
            serviceManager.registerService(downLoadService);

            // 扩展服务注册
            registerExpand(ExpandManager.getInstance().loadExpandService());
        }

        // Initialises every registered service with the application and the accessor. isInited is
        // set only after this returns, so an exception here leaves the client uninitialised and a
        // later initSDK runs the whole setup again.
        serviceManager.initAllService(application, imAccessor);

        isInited = true;
        IMLog.i(TAG, "init imSDK end initVersion: " + getVersion() + " config: " + config + " tob:" + isToB);
        return true;
    }

    private void addSyncServerListener(BIMSyncServerListener syncServerListener) {
        // Needs initSDK to have registered BIMCoreInitService.
        serviceManager.getService(BIMCoreInitService.class).addSyncServerListener(syncServerListener);
    }

    private void initLogOutput(IMLogService logService) {
        // Monitor events are always logged, but they reach logService.onEvent only when their name
        // is in the helper's white list.
        ImSDKMonitorHelper.INSTANCE.init(application, new IImSDKMonitor() {
            @Override
            public void monitorTeaEvent(@NotNull String event, @NotNull JSONObject data) {
                IMLog.i(TAG, "monitorTeaEvent event:" + event + " data:" + data.toString() + " isEnable Monitor: " + BIMClient.getInstance().getConfig().isEnableAppLog());
                if (ImSDKMonitorHelper.INSTANCE.getWhiteList().contains(event)) {
                    logService.onEvent(event, data);
                }
            }
        });
        // Every IMLog line is forwarded to the log service with the level's numeric value and the
        // fixed tag "imsdk".
        IMLog.addLogListener(new BIMLogListener() {
            @Override
            public void onLog(BIMLogLevel level, String log) {
                logService.log(level.getValue(), "imsdk", log);
            }
        });
    }

    /**
     * Checks the requested identity, commits uid, uidStr, authType and token, builds the
     * connection-status and incoming-message listeners, and hands off to the toB or in-company
     * path. Each early rejection here reports BIM_PARAMETER_ERROR and leaves uid, uidStr, authType
     * and token as they were.
     */
    private void loginInner(AuthType authType, long uid, String uidStr, String token, BIMSimpleCallback callback) {
        IMLog.i(TAG, "logInner logIn() uid: " + uid);
        // Saved so the token check below can undo the uidStr assignment made by either branch.
        final String previousUidStr = this.uidStr;

        // 判断是字符串uid还是 数字uid

        if (isUseStrLogin) {
            IMLog.i(TAG, "logInner uid with String!");
            // Logging in again as the current string user is rejected. For example, after a
            // successful string login as "u1", a second call with "u1" fails without reconnecting
            // until logout clears uidStr.
            if (uidStr.equals(this.uidStr)) {
                IMLog.i(TAG, "logInner uid str is Same uid:" + uid);
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
                return;
            }
            this.uidStr = uidStr;
        } else {
            IMLog.i(TAG, "logInner uid with number!");
            // Numeric ids must be positive. 0 and the -1 value that logout writes are both
            // rejected.
            if (uid <= 0) {
                IMLog.i(TAG, "logInner uid <=0 " + uid);
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
                return;
            }
            // Logging in again as the current numeric user is rejected. logout and the rollbacks
            // reset uid to -1, which lets the same user log in again.
            if (uid == this.uid) {
                IMLog.i(TAG, "logInner uid is Same uid:" + uid);
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
                return;
            }
            // Keeps uidStr in step with the numeric id, so getCurrentUserIDString works for both
            // login kinds.
            this.uidStr = "" + uid;
        }

        // An empty token is an error only for token auth. For other AuthType values an empty or
        // null token goes through.
        if (authType == AuthType.TOKEN_AUTH && TextUtils.isEmpty(token)) {
            IMLog.i(TAG, "logInner token is empty");
            // Restores the saved value so a failed call does not leave a new uidStr next to the
            // old uid.
            this.uidStr = previousUidStr;
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        // From here on the state is committed before any network step. The toB and in-company
        // paths reset uid and uidStr to -1/null themselves when a later step fails.
        this.uid = uid;
        this.authType = authType;
        this.token = token;
        // Services read the current user from the accessor, so it is updated together with the
        // fields.
        imAccessor.setUid(uid);
        imAccessor.setUidStr(this.uidStr);

        // Gets raw integer statuses from the ws service. Each one is converted with
        // BIMConnectStatus.getConnectStatus and posted to every app listener, and the engine is
        // then told directly on the calling thread.
        IMCommonListener<Integer> imCommonListener = new IMCommonListener<Integer>() {
            @Override
            public void onChanged(Integer status) {
                IMLog.i(TAG, "onConnectStatusChanged status: " + status);
                if (bimConnectListenerList != null) {
                    for (BIMConnectListener connectListener : bimConnectListenerList) {
                        // One post per listener, so the app callbacks run later on the main thread
                        // while the engine notification below runs at once.
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                connectListener.onConnectStatusChanged(BIMConnectStatus.getConnectStatus(status));
                            }
                        });
                    }
                }
                // The engine is told once per change, whether or not listeners are registered.
                // Connected maps to onWsConnSucc, unknown and failed map to onWsConnFailed, and
                // any other status reaches only the app listeners.
                if (status == BIMConnectStatus.BIM_CONNECT_STATUS_CONNECTED.getValue()) {
                    IMClient.inst().onWsConnSucc();
                } else if (status == BIMConnectStatus.BIM_CONNECT_STATUS_UNKNOWN.getValue()
                        || status == BIMConnectStatus.BIM_CONNECT_STATUS_FAILED.getValue()) {
                    IMClient.inst().onWsConnFailed();
                }
            }
        };

        // Passes each websocket payload to the IMClient engine with its encoding type and
        // encrypted bytes. The decoded data string is not forwarded; null is passed in its place.
        OnGetMsgListener onGetMsgListener = new OnGetMsgListener() {
            @Override
            public void onGetMsg(String encType, byte[] encData, String data) {
                IMLog.i(TAG, "onGetMsg encodeType: " + encType);
                IMClient.inst().onGetWsMsg(encType, encData, null);
            }
        };

        // isToB decides the path: loginToB verifies the token with the server first, while
        // loginInCompany builds the socket from the env service's WSParameter.
        if (isToB()) {
            loginToB(uid, uidStr, token, callback, imCommonListener, onGetMsgListener);
        } else {
            loginInCompany(authType, uid, token, callback, imCommonListener, onGetMsgListener);
        }
    }

    private void loginInCompany(AuthType authType, long uid, String token, BIMSimpleCallback callback, IMCommonListener<Integer> connectListener, OnGetMsgListener onGetMsgListener) {
        // Services are told about the login before the device info arrives, with the uid already
        // committed by loginInner.
        serviceManager.getService(BIMCoreInitService.class).login();
        serviceManager.notifyAllServiceLogin(application, uid);
        uploaderManager.onLogin();

        // The websocket needs the device id and install id, so the connection waits for the log
        // service's device info.
        logService.getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
            @Override
            public void onSuccess(IMDeviceInfo deviceInfo) {
                // A null device info, or a missing WSParameter below, falls through to the
                // BIM_PARAMETER_ERROR report at the end. That path does not roll back uid.
                if (deviceInfo == null) {
                    IMLog.i(TAG, "loginInCompany deviceInfo is null!");
                } else {
                    // 传入交由ws建连用
                    WSParameter wSParameter = BIMClient.this.getEnvService().getWSParameter();
                    // Reuses the env service's parameter object and fills in app id, token, uid,
                    // auth type value and device ids before connecting.
                    if (wSParameter != null) {
                        wSParameter.setAppId(BIMClient.this.getAppID());
                        wSParameter.setToken(token);
                        wSParameter.setUid(uid);
                        wSParameter.setAuthType(authType.getValue());
                        wSParameter.setDeviceId(deviceInfo.getDid());
                        wSParameter.setInstallId(deviceInfo.getIid());
                        // Listeners are attached before connect so the first status change and any
                        // early message reach loginInner's handlers.
                        wsService.setConnectChangedListener(connectListener);
                        wsService.setOnGetMsgListener(onGetMsgListener);
                        wsService.connect(wSParameter, new IMCommonCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                IMLog.i(TAG, "loginInCompany connect success!");
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                IMLog.i(TAG, "loginInCompany connect failed!");
                            }
                        });
                        if (callback != null) {
                            callback.onSuccess();
                        }

                        // Success is reported as soon as connect starts, not when the socket
                        // opens; the outcome of connect is only logged. The return skips the
                        // failure report below.
                        return;
                    }
                }

                if (callback != null) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                IMLog.i(TAG, "loginInCompany getSDKDid onFailed code: " + code + " msg: " + msg);

                // Resets to the logged-out values so that a retry with the same uid is not
                // rejected as a duplicate.
                BIMClient.this.uid = -1L;
                BIMClient.this.uidStr = null;
                imAccessor.setUid(-1L);
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.UNKNOWN);
                }
            }
        });

    }

    /**
     * Verifies the token first. On success the numeric uid from the server replaces the one passed
     * in, services are told about the login, and the caller's callback fires at once. Websocket
     * config and device info are then fetched in the background to open the socket. Failures after
     * the token check are only logged, and the app follows the connection through its connect
     * listeners.
     */
    private void loginToB(long uid, String uidStr, String token, BIMSimpleCallback callback, IMCommonListener<Integer> connectListener, OnGetMsgListener onGetMsgListener) {
        BIMLoginCheckService loginCheckService = new BIMLoginCheckService();
        // For string logins uid is -1 here; the service resolves uidStr and token into the numeric
        // id returned on success.
        loginCheckService.checkToken(uid, uidStr, token, new BIMResultCallback<Long>() {
            @Override
            public void onSuccess(Long numberUid) {
                IMLog.i(TAG, "loginToB checkToken  onSuccess numberUid: " + numberUid);
                // For string logins this is the first point where a positive numeric uid is known.
                // The ws uid and the I18N device ids below read it back through getCurrentUserID
                // and imAccessor.
                BIMClient.this.uid = numberUid;
                imAccessor.setUid(BIMClient.this.uid);

                //  ---------- to b 内部初始化逻辑 S ------------ //
                serviceManager.getService(BIMCoreInitService.class).login();
                // Services get the resolved numeric uid, not the -1 that a string login passed in.
                serviceManager.notifyAllServiceLogin(application, BIMClient.this.uid);

                // The upload manager is told about the login together with the services.
                uploaderManager.onLogin();

                // ---------- to b 内部初始化逻辑 E ------------ //


                wsConfigHelper.getWSConfig(new IRequestListener<GetWSConfigHandler.WSConfig>() {
                    // Reached only after the config request succeeds; it then waits for device
                    // info before building the socket parameters.
                    @Override
                    public void onSuccess(GetWSConfigHandler.WSConfig result) {
                        logService.getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
                            @Override
                            public void onSuccess(IMDeviceInfo deviceInfo) {
                                IMLog.i(TAG, "loginToB getWSConfig  onSuccess deviceInfo: " + deviceInfo + " result: " + result
                                        + " BIMClient: " + BIMClient.this + " wsService:" + wsService);
                                // Built fresh from the server config on each login, unlike
                                // loginInCompany, which fills in the env service's shared object.
                                WSParameter wsParameter = new WSParameter();
                                wsParameter.setAppId(BIMClient.this.getAppID());
                                wsParameter.setToken(token);
                                wsParameter.setAppKey(result.getAppkey());
                                wsParameter.setFpid(result.getFpid());
                                wsParameter.setDeviceId(deviceInfo.getDid());
                                wsParameter.setInstallId(deviceInfo.getIid());
                                wsParameter.setUid(BIMClient.getInstance().getCurrentUserID());
                                wsParameter.setUrls(result.getUrls());
                                wsParameter.setMethodId((int) result.getMethodId());
                                wsParameter.setServiceId((int) result.getServiceId());
                                // For the I18N env and for env value 6, the device and install ids
                                // are replaced by the decimal uid; e.g. uid 42 sends "42" for
                                // both.
                                if (imAccessor != null && (imAccessor.getEnv() == BIMEnv.I18N.getEnv() || imAccessor.getEnv() == 6)) {
                                    wsParameter.setDeviceId(imAccessor.getUid() + "");
                                    wsParameter.setInstallId(imAccessor.getUid() + "");
                                }

                                // As in loginInCompany, the listeners go on before connect, and
                                // connect's own result is only logged.
                                wsService.setConnectChangedListener(connectListener);
                                wsService.setOnGetMsgListener(onGetMsgListener);
                                wsService.connect(wsParameter, new IMCommonCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean result) {
                                        IMLog.i(TAG, "loginToB connect success!");
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {
                                        IMLog.i(TAG, "loginToB connect failed!");
                                    }
                                });

                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                IMLog.i(TAG, "loginToB connect getDid failed!");
                            }
                        });
                    }

                    @Override
                    public void onFailure(IMError error) {
                        IMLog.i(TAG, "loginToB getWSConfig  failed error: " + error);
                    }
                });

                // Called right after the config request starts, so the caller sees success once
                // the token is valid, before any socket exists.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                // A failed token check resets to the logged-out values and passes the service's
                // error code through unchanged.
                BIMClient.this.uid = -1L;
                BIMClient.this.uidStr = null;
                imAccessor.setUid(-1L);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }


    /**
     * Registers each expand service in list order. The list must not be null because it is
     * iterated directly.
     */
    private void registerExpand(List<ExpandService> list) {
        for (ExpandService service : list) {
            serviceManager.registerService(service);
        }
    }

    public BIMConnectStatus getConnectStatus() {
        // Reads the ws service's raw status and converts it; needs initSDK to have found a ws
        // service.
        return BIMConnectStatus.getConnectStatus(wsService.getConnectStatus());
    }

    /**
     * 添加ws连接状态的监听器
     *
     * @param connectListener
     */
    public void addConnectListener(BIMConnectListener connectListener) {
        // Duplicates are kept, so a listener added twice receives every event twice. remove drops
        // one occurrence per call.
        bimConnectListenerList.add(connectListener);
    }

    public void removeConnectListener(BIMConnectListener connectListener) {
        bimConnectListenerList.remove(connectListener);
    }


    /**
     * 注册新的消息类型
     *
     * @param type
     * @param extraElement
     */
    public void registerMessageElement(String type, Class<? extends BaseCustomElement> extraElement) {
        // Records the mapping in the shared BIMMessageManager and does not touch serviceManager,
        // so it works before initSDK as well.
        BIMMessageManager.getInstance().register(type, extraElement);
    }


    /**
     * Like the other listener and delegating methods below, this looks up a service in
     * serviceManager and so needs initSDK first.
     */
    public void addMessageListener(BIMMessageListener messageListener) {
        IMLog.i(TAG, "addMessageListener listener: " + messageListener);
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.addMessageListener(messageListener);
    }

    public void removeMessageListener(BIMMessageListener messageListener) {
        IMLog.i(TAG, "removeMessageListener listener: " + messageListener);
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.removeMessageListener(messageListener);
    }

    public void addP2PMessageListener(BIMP2PMessageListener p2pMessageListener) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.addP2PMessageListener(p2pMessageListener);
    }

    public void removeP2PMessageListener(BIMP2PMessageListener p2pMessageListener) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.removeP2PMessageListener(p2pMessageListener);
    }


    public void addConversationListener(BIMConversationListListener conversationListListener) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.addConversationListener(conversationListListener);
    }

    public void removeConversationListener(BIMConversationListListener conversationListListener) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.removeConversationListener(conversationListListener);
    }

    public void addGroupMemberListener(BIMGroupMemberListener memberListener) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.addConversationMemberListener(memberListener);
    }

    public void removeGroupMemberListener(BIMGroupMemberListener memberListener) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.removeConversationMemberListener(memberListener);
    }


    private void removeLoginSyncServerListener(BIMSyncServerListener syncServerListener) {
        BIMCoreInitService coreInitService = serviceManager.getService(BIMCoreInitService.class);
        coreInitService.removeLoginSyncServerListener(syncServerListener);
    }


    /**
     * Logs out every service, then resets uid to -1 and uidStr to null so that the next login,
     * even as the same user, passes loginInner's duplicate check. isUseStrLogin, token and
     * authType keep their values.
     */
    public void logout(BIMSimpleCallback callback) {
        IMLog.i(TAG, "logInner logout() uid:" + uid + " isAlreadyInited: " + isInited);
        if (!isInited) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            }
            return;
        }

        // Services are logged out while uid still holds the old user. The reset comes after.
        serviceManager.logoutAllService();

        uid = -1;
        uidStr = null;
        imAccessor.setUid(uid);
        if (callback != null) {
            callback.onSuccess();
        }

    }

    public void logout() {
        this.logout(null);
    }


    /**
     * Tears down all services and clears isInited so initSDK can run again and build a fresh
     * service manager. The user fields and listeners are left as they are.
     */
    public void unInitSDK() {
        if (!isInited) {
            IMLog.i(TAG, "unInitSDK isInited: " + isInited);
            return;
        }
        serviceManager.unInitAllService(application);
        isInited = false;
    }


    /**
     * Runs in order: size check, local save, upload, then send. The caller gets onSaved once the
     * message is stored, onProgress during upload, and the final result through onSuccess, onError
     * or onIMError from the send or the upload failure paths.
     */
    private void sendMediaMessage(BIMMessage message, String conversationID, BIMSendCallback callback) {
        IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + " msgType: " + message.getMsgType());

        // A file over the upload limit fails before anything is saved, so no pending message is
        // stored for it.
        boolean sizeValid = uploaderManager.isFileSizeValid(message);
        if (!sizeValid) {
            if (callback != null) {
                callback.onError(message, BIMErrorCode.BIM_UPLOAD_FILE_SIZE_OUT_LIMIT);
            }
            return;
        }

        // 先将消息标记为发送中
        message.setMsgStatus(BIMMessageStatus.BIM_MESSAGE_STATUS_PENDING.getValue());

        // The message service is captured once and reused by the nested send after the upload
        // finishes.
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        // Stores the pending message and returns the stored conversation and message as a pair. A
        // save failure goes to onError with the original message and the service's code.
        messageService.addMessageInner(message, conversationID, new BIMResultCallback<Pair<BIMConversation, BIMMessage>>() {
            @Override
            public void onSuccess(Pair<BIMConversation, BIMMessage> result) {
                BIMConversation conversation = result.first;
                BIMMessage addedMessage = result.second;
                if (callback != null) {
                    callback.onSaved(addedMessage);
                }

                // startTime feeds the upload duration reported to IMPerfMonitor, while start is
                // only used in the completion log.
                long startTime = System.currentTimeMillis();
                IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + "add success!");
                long start = System.currentTimeMillis();
                // Uploads the stored message's media. onComplete hands back the message as updated
                // by the upload, and that object is the one sent.
                uploaderManager.uploadMsgSerial(conversation, addedMessage, new UploaderManager.UploadListener() {
                    @Override
                    public void onStart(BIMMessage message, int totalNum) {

                    }

                    @Override
                    public void onProgress(BIMMessage message, int totalNum, int finishedNum) {
                        IMLog.i(TAG, "onProgress() uuid:" + message.getUuid() + " progress:" + finishedNum);
                        if (callback != null) {
                            callback.onProgress(message, finishedNum);
                        }
                    }

                    @Override
                    public void onSuccess(BIMMessage message, int totalNum) {

                    }

                    @Override
                    public void onFailed(BIMMessage message, int errCode) {
                        IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + " upload failed!");
                        // A missing conversation is reported as "-1" and a missing message as the
                        // unknown message type in the upload metric.
                        String cid = conversation == null ? "-1" : conversation.getConversationID();
                        IMPerfMonitor.monitorUpload(cid, addedMessage == null ? BIMMessageType.BIM_MESSAGE_TYPE_UNKNOWN.getValue() : addedMessage.getMsgType().getValue(), false, System.currentTimeMillis() - startTime, "upload failed!", -1);

                        // 如果上传失败，那么进行消息发送失败
                        if (callback != null) {
                            callback.onError(message, BIMErrorCode.BIM_UPLOAD_FAILED);
                        }

                    }

                    @Override
                    public void onComplete(BIMMessage newMsg, boolean success) {
                        IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + newMsg.getUuid() + "onComplete ! Time cost:" + (System.currentTimeMillis() - start));
                        // 如果上传成功，那么则开启消息发送
                        if (success) {
                            IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + newMsg.getUuid() + "upload Success!");
                            IMLog.i(TAG, "upload onComplete() uuid:" + newMsg.getUuid());
                            // The success metric uses the same fallbacks as the failure path, with
                            // elapsed time measured from startTime.
                            String cid = conversation == null ? "-1" : conversation.getConversationID();
                            IMPerfMonitor.monitorUpload(cid, addedMessage == null ? BIMMessageType.BIM_MESSAGE_TYPE_UNKNOWN.getValue() : addedMessage.getMsgType().getValue(), true, System.currentTimeMillis() - startTime, "", 0);
                            // 这里不发送回调，只有发送完成时候，才发送回调
                            messageService.sendMessage(newMsg, conversationID, new BIMSendCallback() {
                                // onProgress and onSaved are ignored here because the message was
                                // already saved and the upload progress already reported; only the
                                // final send result is passed to the caller.
                                @Override
                                public void onProgress(BIMMessage newMsg, int progress) {
                                    // 媒体消息不关心其他回调
                                }

                                @Override
                                public void onSaved(BIMMessage newMsg) {

                                }

                                @Override
                                public void onSuccess(BIMMessage sendMessage) {
                                    IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + sendMessage.getUuid() + " send success");
                                    if (callback != null) {
                                        callback.onSuccess(sendMessage);
                                    }
                                }

                                @Override
                                public void onError(BIMMessage sendMessage, BIMErrorCode code) {
                                    IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + sendMessage.getUuid() + " send failed onError code: " + code);
                                    if (callback != null) {
                                        callback.onError(sendMessage, code);
                                    }
                                }

                                @Override
                                public void onIMError(BIMMessage sendMessage, BIMErrorCode code, IMError imError) {
                                    super.onIMError(sendMessage, code, imError);
                                    IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + sendMessage.getUuid() + " send failed onIMError code: " + code);
                                    if (callback != null) {
                                        callback.onIMError(sendMessage, code, imError);
                                    }
                                }
                            });
                        } else {
                            // An unsuccessful upload reports BIM_UPLOAD_FAILED against the stored
                            // message rather than the original one.
                            if (callback != null) {
                                callback.onError(addedMessage, BIMErrorCode.BIM_UPLOAD_FAILED);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + "add failed!");
                if (callback != null) {
                    callback.onError(message, code);
                }
            }
        });
    }


    /**
     * 通过本地路径创建语音消息
     *
     * @param localImagePath
     * @return
     */
    public BIMMessage createAudioMessage(String localImagePath) {
        // Delegates with a null Uri, so only the file path locates the audio.
        return createAudioMessage(localImagePath, null);
    }


    public BIMMessage createTextMessage(String text) {
        return serviceManager.getService(BIMMessageService.class).createTextMessage(text);
    }

    public BIMMessage createTextMessage(String text, List<Long> atMembers) {
        return serviceManager.getService(BIMMessageService.class).createAtMessage(text, atMembers);
    }

    /**
     * The service takes the quote message before the @-member list, so the arguments are reordered
     * here.
     */
    public BIMMessage createTextMessage(String text, List<Long> atMembers, BIMMessage quoteMessage, String extra) {
        return serviceManager.getService(BIMMessageService.class).createTextMessage(text, quoteMessage, atMembers, extra);
    }

    /**
     * 创建自定义消息
     */
    public BIMMessage createCustomMessage(String content) {
        return serviceManager.getService(BIMMessageService.class).createCustomMessage(content);
    }

    /**
     * 发单聊消息
     */
    public BIMMessage createP2PMessage(String text) {
        return serviceManager.getService(BIMMessageService.class).createP2PMessage(text);
    }

    /**
     * 发系统消息
     */
    public BIMMessage createSystemMessage(String text) {
        return serviceManager.getService(BIMMessageService.class).createSystemMessage(text);
    }

    /**
     * 通过本地路径或Uri创建语音消息
     *
     * @param localImagePath
     * @param localUri
     * @return
     */
    public BIMMessage createAudioMessage(String localImagePath, Uri localUri) {
        return serviceManager.getService(BIMMessageService.class).createAudioMessage(localImagePath, localUri);
    }


    public BIMMessage createImageMessage(String localImagePath) {
        return createImageMessage(localImagePath, null);
    }

    public BIMMessage createImageMessage(String localImagePath, Uri localUri) {
        return serviceManager.getService(BIMMessageService.class).createImageMessage(localImagePath, localUri);
    }

    /**
     * 创建文件消息
     *
     * @param localPath
     * @param fileName
     * @param fileSuffix
     * @param fileSize
     * @return
     */
    public BIMMessage createFileMessage(Uri localPath, String fileName, String fileSuffix, long fileSize) {
        return serviceManager.getService(BIMMessageService.class).createFileMessage(localPath, fileName, fileSuffix, fileSize);
    }

    /**
     * Creates the video type that sendMessage routes through upload; createVideoMessageV2 differs
     * only in passing the V2 MessageType and has no Uri form.
     */
    public BIMMessage createVideoMessage(String localVideoPath) throws IOException {
        return createVideoMessage(localVideoPath, null);
    }

    public BIMMessage createVideoMessage(String localVideoPath, Uri localUri) throws IOException {
        return serviceManager.getService(BIMMessageService.class).createVideoMessage(localVideoPath, localUri, MessageType.MESSAGE_TYPE_VIDEO);
    }

    public BIMMessage createVideoMessageV2(String localVideoPath) throws IOException {
        return serviceManager.getService(BIMMessageService.class).createVideoMessage(localVideoPath, null, MessageType.MESSAGE_TYPE_VIDEO_V2);
    }


    /**
     * Resolves the conversation first, because the handler needs its id, short id and type value.
     * A lookup failure is passed through unchanged; a server failure is mapped from the IMError
     * code.
     */
    public void markNewChat(String cid, boolean needNotice, BIMSimpleCallback callback) {
        this.getConversation(cid, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation conversation) {
                MarkNewChatHandler handler = new MarkNewChatHandler(new IRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(IMError e) {
                        if (callback != null) {
                            callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                        }
                    }
                });
                // needNotice is passed to the handler unchanged as the last argument.
                handler.mark(conversation.getConversationID(), conversation.getConversationShortID(), conversation.getConversationType().getValue(), needNotice);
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
     * 拉取会话列表
     */
    public void getConversationList(long minCursor, int count, BIMResultCallback<BIMConversationListResult> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getConversationList(minCursor, count, callback);
    }

    public void getConversation(String conversationID, BIMResultCallback<BIMConversation> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getConversation(conversationID, callback);
    }

    public void getConversationByShortID(long conversationShortID, boolean fromRemote, BIMResultCallback<BIMConversation> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getConversationByShortID(conversationShortID, fromRemote, callback);
    }

    public void getConversationByShortIDList(List<Long> shortIDList, boolean fromRemote, BIMResultCallback<List<BIMConversation>> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getConversationByShortIDList(shortIDList, fromRemote, callback);
    }


    /**
     * 获取历史消息
     */
    public void getHistoryMessageList(String cid, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.getHistoryMessageList(cid, option, 0L, callback);
    }

    public void getNewerMessageList(String cid, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.getNewerMessageList(cid, option, callback);
    }


    /**
     * 根据消息类型，获取本地消息
     *
     * @param cid
     * @param callback
     */
    public void getLocalMessageListByType(String cid, final BIMGetMessageByTypeOption option, BIMResultCallback<BIMMessageListResult> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.getLocalMessageListByType(cid, option, callback);
    }

    /**
     * 会话未读消息
     *
     * @param conversationID
     * @param option
     * @param callback
     */
    public void getConversationUnReadMessageList(final String conversationID, final BIMGetMessageOption option, final BIMResultCallback<BIMMessageListResult> callback) {
        // The message service needs a full BIMConversation, not an id, so the conversation is
        // fetched first. Failures from either step reach the caller with their code unchanged.
        this.getConversation(conversationID, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation conversation) {
                BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
                messageService.getUnreadMessageList(conversation, option, new BIMResultCallback<BIMMessageListResult>() {
                    @Override
                    public void onSuccess(BIMMessageListResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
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

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }


    /**
     * 根据uuid获取消息
     *
     * @param uuid
     * @param callback
     */
    public void getMessage(String uuid, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.getMessage(uuid, callback);
    }

    /**
     * 根据msgID获取消息
     *
     * @param serverID
     * @param conversationShortID
     * @param fromRemote
     * @param callback
     */
    public void getMessageByServerID(long serverID, long conversationShortID, boolean fromRemote, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.getMessageByServerID(serverID, conversationShortID, fromRemote, callback);
    }


    /**
     * 发送消息，媒体消息先上传再发送
     */
    public void sendMessage(BIMMessage message, String conversationID, BIMSendCallback callback) {
        // Media types must be uploaded before sending. Both message and its inner message are
        // dereferenced below, so neither may be null.
        IMLog.i(TAG, "IMClient sendMessage()");
        // Image, audio, video, video V2 and file messages go through sendMediaMessage, as does any
        // message whose inner type is the legacy image value. Every other type is sent directly.
        if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_AUDIO
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_FILE
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2
                || message.getMessage().getMsgType() == MessageType.LEGACY_MESSAGE_TYPE_IMAGE.getValue()) {
            sendMediaMessage(message, conversationID, callback);
        } else {
            BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
            messageService.sendMessage(message, conversationID, callback);
        }
    }

    public void getMessagesReadReceipt(List<BIMMessage> messageList, BIMResultCallback<List<BIMMessageReadReceipt>> callback) {
        // An empty or null list is answered with BIM_PARAMETER_ERROR when a callback is given.
        if (Lists.isEmpty(messageList) && callback != null) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        // Server errors are mapped from the IMError code; on success the receipts are passed on as
        // the handler returns them.
        GetMessageReadReceiptHandler handler = new GetMessageReadReceiptHandler(new IRequestListener<List<BIMMessageReadReceipt>>() {
            @Override
            public void onSuccess(List<BIMMessageReadReceipt> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        });

        handler.get(messageList);
    }

    /**
     * 根据用户id发送消息
     */
    public void sendMessageWithUserId(BIMMessage message, String toUserId, BIMSendCallback callback) {
        // Only numeric-login sessions can use this. The target must parse to a positive long:
        // "1001" works, while "abc", "0" or "-5" fail with BIM_PARAMETER_ERROR.
        IMLog.i(TAG, "IMClient sendMessage()");
        // 如果当前是字符串uid，则直接失败
        if (isUseStringUid()) {
            if (callback != null) {
                callback.onError(message, BIMErrorCode.BIM_PARAMETER_ERROR);
            }
        } else {
            // Starts at -1 so that a parse failure, which is only logged, drops into the same
            // rejection as a non-positive id.
            long toNumberUid = -1;
            try {
                toNumberUid = Long.parseLong(toUserId);
            } catch (Exception e) {
                IMLog.e(TAG, "send msg exception " + e);
            }
            if (toNumberUid <= 0) {
                if (callback != null) {
                    callback.onError(message, BIMErrorCode.BIM_PARAMETER_ERROR);
                }
            } else {
                // Uses the same derivation as deleteConversation(long, callback), so both address
                // the same single chat for a uid.
                String conversationID = ConversationModel.findConversationIdByUid(0, toNumberUid);
                BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
                // A local temporary conversation is made sure to exist before sending, so
                // sendMessage can save into it. Sending then follows sendMessage's normal media
                // routing.
                conversationService.getOrCreateLocalTempConversation(conversationID, new BIMResultCallback<BIMConversation>() {
                    @Override
                    public void onSuccess(BIMConversation result) {
                        sendMessage(message, conversationID, callback);
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        if (callback != null) {
                            callback.onError(message, code);
                        }
                    }
                });
            }
        }
    }


    /**
     * 给其他业务方提供获取发送消息接口
     *
     * @param message
     * @param cid
     */
    public void sendP2PMessage(BIMMessage message, String cid, BIMSimpleCallback callback) {
        // Delegates with null receivers; the message service decides who gets the message.
        sendP2PMessage(message, cid, null, callback);
    }

    public void sendP2PMessage(BIMMessage message, String cid, List<Long> receivers, BIMSimpleCallback callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.sendP2PMessage(message, cid, receivers, callback);
    }


    /**
     * 刷新消息
     * 用于刷新媒体类消息的url等信息
     */
    public void refreshMediaMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.refreshMediaMessage(message, callback);
    }


    /**
     * 插入本地消息
     */
    public void addLocalMessage(BIMMessage message, String conversationId, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.addMessage(message, conversationId, callback);
    }

    /**
     * 标记会话已读
     *
     * @param cid
     */
    public void markConversationRead(String cid, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.markConversationRead(cid, callback);
    }

    /**
     * 按传入消息的索引值标记会话已读
     */
    public void markConversationRead(String cid, BIMMessage message, BIMSimpleCallback callback) {
        // An empty cid or null message is rejected before any lookup.
        if (TextUtils.isEmpty(cid) || message == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        // The message must belong to cid. Its index in the conversation is sent as the read
        // position; e.g. a message at index 57 sends 57.
        if (!cid.equals(message.getConversationID())) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.markConversationReadWithIndex(cid, message.getIndexInConversation(), callback);
    }

    public void markConversationMessagesRead(String cid, BIMSimpleCallback callback) {
        // Marks against the conversation's current last message, so the conversation is fetched
        // before the handler is built.
        if (TextUtils.isEmpty(cid) && callback != null) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getConversation(cid, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onSuccess(BIMConversation conversation) {
                // 0 is sent when the conversation has no last message. Otherwise, e.g. a last
                // message at index 120 sends 120.
                long lastMessageIndex = 0;
                if (conversation.getLastMessage() != null) {
                    lastMessageIndex = conversation.getLastMessage().getIndexInConversation();
                }
                MarkConversationMessageReadHandler handler = new MarkConversationMessageReadHandler(new IRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(IMError e) {
                        IMLog.e(TAG, "mark conversation failed: " + e);

                        if (callback != null) {
                            callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                        }
                    }
                });
                // The handler takes the short id first and the raw conversation type from the
                // inner model.
                handler.mark(conversation.getConversationShortID(), conversation.getConversationID(), conversation.getConversation().getConversationType(), lastMessageIndex);
            }
        });
    }


    public void markAllConversationsRead(BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.markAllConversationRead(callback);
    }

    /**
     * 设置Conversation Core Ext
     *
     * @param cid
     * @param ext
     * @param callback
     */
    public void setConversationCoreExt(String cid, Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.setConversationCoreExt(cid, ext, callback);
    }

    /**
     * 设置会话草稿
     *
     * @param cid
     * @param draft
     */
    public void setConversationDraft(String cid, String draft) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.setConversationDraft(cid, draft);
    }

    /**
     * 设置Conversation Local Ext
     *
     * @param cid
     * @param ext
     * @param callback
     */
    public void setConversationLocalExt(String cid, Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.setConversationLocalExt(cid, ext, callback);
    }

    /**
     * 设置Conversation My Ext
     *
     * @param cid
     * @param ext
     * @param callback
     */
    public void setConversationMyExt(String cid, Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.setConversationMyExt(cid, ext, callback);
    }


    /**
     * 创建群聊
     */
    public void createGroupConversation(List<Long> newMembers, BIMResultCallback<BIMConversation> callback) {
        createGroupConversation(null, newMembers, callback);
    }

    public void createGroupConversation(BIMGroupInfo groupInfo, List<Long> newMembers, BIMResultCallback<BIMConversation> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        // No extra argument is passed in the third position; group info may be null, as the
        // two-argument overload passes.
        conversationService.createGroupConversation(groupInfo, newMembers, null, callback);
    }

    /**
     * 根据用户id创建单聊
     */
    public void createSingleConversation(long toUID, BIMResultCallback<BIMConversation> callback) {
        IMLog.i(TAG, "createSingleConversation toUid:" + toUID);
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.createSingleConversation(toUID, callback);
    }

    /**
     * 增加群员
     *
     * @param cid
     * @param newMembers
     * @param callback
     */
    public void addGroupMemberList(String cid, List<Long> newMembers, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.addGroupMemberList(cid, newMembers, null, callback);
    }


    public void getConversationMemberList(String cid, List<Long> memberUids, BIMResultCallback<List<BIMMember>> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getGroupMemberList(cid, memberUids, callback);
    }

    public void getConversationMemberList(String cid, BIMResultCallback<List<BIMMember>> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getGroupMemberList(cid, callback);
    }

    public void getTotalUnreadMessageCount(final BIMResultCallback<BIMUnReadInfo> callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getTotalUnreadCount(callback);
    }

    /**
     * 删除群员
     *
     * @param cid
     * @param removedMembers
     * @param callback
     */
    public void removeGroupMemberList(String cid, List<Long> removedMembers, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.removeGroupMemberList(cid, removedMembers, callback);
    }

    /**
     * 退群
     *
     * @param cid
     * @param dismissAll
     * @param callback
     */
    public void leaveGroup(String cid, boolean dismissAll, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.leaveGroup(cid, dismissAll, callback);
    }

    /**
     * 更改群Icon
     *
     * @param cid
     * @param iconKey
     * @param callback
     */
    public void setGroupIcon(String cid, String iconKey, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.setGroupIcon(cid, iconKey, callback);
    }

    /**
     * 更改群名称
     *
     * @param cid
     * @param name
     * @param callback
     */
    public void setGroupName(String cid, String name, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.setGroupName(cid, name, callback);
    }

    public void setGroupNotice(String cid, String notice, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.setGroupNotice(cid, notice, callback);
    }

    public void setGroupInfo(String cid, BIMGroupInfo groupInfo, BIMSimpleCallback callback) {
        // A null group info or empty cid is rejected. Otherwise name, avatar URL, notice and
        // description are sent together in one update.
        if (TextUtils.isEmpty(cid) || groupInfo == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.updateGroupInfo(cid, groupInfo.getName(), groupInfo.getAvatarUrl(),
                groupInfo.getNotice(), groupInfo.getDesc(), callback);
    }

    /**
     * 解散群
     *
     * @param cid
     * @param dismissAll
     * @param callback
     */
    public void dissolveGroup(String cid, boolean dismissAll, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.dissolveGroup(cid, dismissAll, callback);
    }

    /**
     * 给用户设置群Role Level
     *
     * @param cid
     * @param memberUids
     * @param role
     * @param callback
     */
    public void setGroupMemberRole(String cid, List<Long> memberUids, BIMMemberRole role, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.setGroupMemberRole(cid, memberUids, role, callback);
    }

    /**
     * 给当前用户设置群昵称
     *
     * @param cid
     * @param alias
     * @param callback
     */
    public void setUserSelfGroupMemberAlias(String cid, String alias, BIMSimpleCallback callback) {
        // A null alias is rejected; an empty alias is passed through, since only cid is checked
        // for emptiness.
        if (TextUtils.isEmpty(cid) || alias == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        UpdateMemberHandler handler = new UpdateMemberHandler(new IRequestListener<Member>() {
            @Override
            public void onSuccess(Member result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        });
        // The alias is applied to the current numeric uid. For string logins that is the uid
        // returned by the token check.
        handler.changeAlias(cid, BIMClient.getInstance().getCurrentUserID(), alias, null, null);
    }

    public void stickTopConversation(String cid, boolean top, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.stickTopConversation(cid, top, callback);
    }

    public void muteConversation(String cid, boolean mute, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.muteConversation(cid, mute, callback);
    }

    public void setMessageLocalExt(BIMMessage message, Map<String, String> ext, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        // Only the message's uuid is passed, so the stored message is the one updated.
        messageService.setMessageLocalExt(message.getUuid(), ext, callback);
    }

    public void recallMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.recallMessage(message, callback);
    }

    public void modifyMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.modifyMessage(message, callback);
    }

    /**
     * 修改消息属性
     *
     * @param message
     * @param propertyItems
     * @param callback
     */
    public void modifyMessageProperty(BIMMessage message, List<BIMMessageNewPropertyModify> propertyItems, BIMSimpleCallback callback) {
        // A null message or an empty or null item list fails before the conversation lookup.
        if (message == null || Lists.isEmpty(propertyItems)) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.getConversation(message.getConversationID(), new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation conversation) {
                // The builder needs the inner conversation and message models, which is why the
                // conversation is fetched first.
                ModifyMsgPropertyMsg.Builder builder = new ModifyMsgPropertyMsg.Builder();
                builder.conversation(conversation.getConversation());
                builder.message(message.getMessage());
                // Items are added in list order. The first type that cannot be converted aborts
                // the whole request before anything is sent, so none of the items are applied.
                for (BIMMessageNewPropertyModify modify : propertyItems) {
                    OPERATION_TYPE operationType = BIMMessageNewPropertyModifyType.convert(modify.getType());
                    if (operationType == null) {
                        if (callback != null) {
                            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                        }
                        return;
                    }
                    builder.addPropertyContent(operationType, modify.getKey(), modify.getValue(), modify.getIdempotentID());
                }
                BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
                // The built request goes to the message service together with the caller's
                // callback.
                messageService.modifyMessageProperty(builder.build(), callback);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    public void deleteMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.deleteMessage(message, callback);
    }

    public void deleteLocalMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        BIMMessageService messageService = serviceManager.getService(BIMMessageService.class);
        messageService.deleteMessageLocal(message, callback);
    }


    /***
     * 删除会话
     *
     * @param cid
     * @param callback
     */
    public void deleteConversation(String cid, BIMSimpleCallback callback) {
        BIMConversationService conversationService = serviceManager.getService(BIMConversationService.class);
        conversationService.deleteConversation(cid, callback);
    }

    /**
     * 根据对方uid删除单聊会话
     *
     * @param uid
     * @param callback
     */
    public void deleteConversation(long uid, BIMSimpleCallback callback) {
        // Derives the single-chat id from the other user's uid, the same way sendMessageWithUserId
        // does, and deletes that conversation.
        this.deleteConversation(ConversationModel.findConversationIdByUid(0, uid), callback);
    }

    /**
     * 清除会话消息
     *
     * @param cid
     * @param messageClearType
     * @param callback
     */
    public void clearConversationMessage(String cid, BIMClearConversationMessageType messageClearType, BIMSimpleCallback callback) {
        // A null type or a null or empty cid is rejected before the lookup.
        if (messageClearType == null || cid == null || cid.isEmpty()) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        this.getConversation(cid, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation result) {
                ClearConversationMessageHandler handler = new ClearConversationMessageHandler(callback);
                // The flag is true only for the local-device type; every other type is passed to
                // the handler as false.
                handler.clear(result, messageClearType == BIMClearConversationMessageType.BIM_CLEAR_CONVERSATION_MESSAGE_TYPE_LOCAL_DEVICE);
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
     * 给消息已读回执
     *
     * @param messages
     * @param callback
     */
    public void sendMessageReadReceipts(List<BIMMessage> messages, BIMSimpleCallback callback) {
        // An empty or null list is answered with BIM_PARAMETER_ERROR when a callback is given.
        if (Lists.isEmpty(messages) && callback != null) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        // Works on a copy, so the caller's list is never changed. E.g. three messages, one sent by
        // the current user and one already receipted, leave one message to send a receipt for.
        List<BIMMessage> notSentReadReceiptMsgList = new ArrayList<>();
        notSentReadReceiptMsgList.addAll(messages);
        Iterator<BIMMessage> iterator = notSentReadReceiptMsgList.iterator();
        while (iterator.hasNext()) {
            BIMMessage message = iterator.next();
            // A message already marked as receipted, or sent by the current user, needs no
            // receipt.
            if (message.isSendReadReceipt() || message.isSelf()) {
                iterator.remove();
            }
        }

        // If every message was filtered out, the call fails with BIM_PARAMETER_ERROR instead of
        // sending an empty request.
        if (notSentReadReceiptMsgList.isEmpty() && callback != null) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        // Server errors are mapped from the IMError code to BIMErrorCode.
        MarkMessageReadHandler handler = new MarkMessageReadHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        });

        handler.mark(notSentReadReceiptMsgList);
    }


    /**
     * 获取SDK的设备id
     *
     * @param callback
     */
    public void getSDKDid(BIMResultCallback<String> callback) {
        // The device id comes from the log service. With no log service the call fails with
        // BIM_PARAMETER_ERROR, and a failure inside the log service is reported as UNKNOWN.
        if (logService != null) {
            logService.getDid(new IMCommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.UNKNOWN);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
        }

    }

    /**
     * 取消媒体消息的上传，支持图片、语音、视频和文件
     *
     * @param message
     * @param callback
     */
    public void cancelMediaFileMessageUpload(BIMMessage message, BIMSimpleCallback callback) {
        // Accepts image, audio, video, video V2 and file types. A null message or any other type
        // fails with BIM_PARAMETER_ERROR without touching the uploader.
        boolean isValid = true;
        if (message == null) {
            isValid = false;
        } else if (message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_IMAGE
                && message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_AUDIO
                && message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_VIDEO
                && message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2
                && message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_FILE) {
            isValid = false;
        }
        if (isValid) {
            IMLog.i(TAG, "cancel " + message.getUuid());
            uploaderManager.cancel(message, callback);
        } else {
            IMLog.i(TAG, "cancel failed, check failed");
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
        }
    }

    public boolean isInited() {
        return isInited;
    }


    public IMEnvService getEnvService() {
        return envService;
    }

    public int getEnv() {
        // Reads the env from the env service, not from the value stored in the accessor at init.
        return getEnvService().getEnv();
    }

    public boolean isUseStringUid() {
        return isUseStrLogin;
    }

    public void loginWithUIDString(String uidStr, String token, BIMSimpleCallback callback) {
        // The flag is set before delegating with uid -1, and it stays set even if the login fails,
        // so isUseStringUid reports the mode of the last attempt.
        isUseStrLogin = true;
        login(AuthType.TOKEN_AUTH, -1, uidStr, token, callback);
    }


    public void login(long uid, String token, BIMSimpleCallback callback) {
        // Clears the string-login flag so loginInner checks the numeric uid.
        isUseStrLogin = false;
        login(AuthType.TOKEN_AUTH, uid, null, token, callback);
    }

    public void login(AuthType authType, long uid, String uidString, String token, BIMSimpleCallback callback) {
        // isUseStrLogin is not changed here, so direct callers of this overload get whichever mode
        // the previous login selected.
        if (!isInited) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            }
            return;
        }

        // 登录逻辑在主线程执行
        if (!BIMUtils.isMainThread()) {
            // loginInner always runs on the main thread. Calls from other threads are posted, so
            // their checks and any parameter error happen after this method returns.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loginInner(authType, uid, uidString, token, callback);
                }
            });
        } else {
            loginInner(authType, uid, uidString, token, callback);
        }
    }

    public Application getApplication() {
        return application;
    }

    public long getCurrentUserID() {
        // -1 after logout or a failed login and while a string login awaits its token check; 0
        // before any login.
        return uid;
    }

    public String getCurrentUserIDString() {
        return uidStr;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public IMNetService getNetService() {
        return netService;
    }

    public IMWSService getWsService() {
        return wsService;
    }

    public String getVersion() {
        // Returned as is and copied into the accessor's version name at init.
        return "1.25.1";
    }

    public long getVersionCode() {
        // The build config value is read as an int and widened to long.
        return BuildConfig.VERSION_CODE.intValue();
    }

    public int getAppID() {
        return appID;
    }

    public IMAccessor getImAccessor() {
        return imAccessor;
    }

    public BIMSDKConfig getConfig() {
        return mConfig;
    }

    public Long getServerTime() {
        // Server time comes from the IMClient engine's NTP-based clock.
        return IMClient.getServerNtpTime();
    }

    public Context getAppContext() {
        return appContext;
    }

    public BIMServiceManager getServiceManager() {
        return serviceManager;
    }

    public <T extends ExpandService> T getService(Class<T> serviceClass) {
        return serviceManager.getService(serviceClass);
    }

    public String getToken() {
        return token;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public void registerNetService(IMNetService netService) {
        // Takes effect only if called before initSDK, which keeps a non-null instance instead of
        // loading one and registers it.
        this.netService = netService;
    }

    public void registerEnvService(IMEnvService envService) {
        // Like registerNetService, this only matters before initSDK; the env service is also
        // placed in the accessor there.
        this.envService = envService;
    }

    public void registerWSService(IMWSService wsService) {
        this.wsService = wsService;
    }

    public void registerLogService(IMLogService logService) {
        // initSDK replaces this with the loaded log service whenever isToB is true, and keeps it
        // only on the other branch.
        this.logService = logService;
    }

    /**
     * 判断是否为toB模式
     *
     * @return
     */
    public boolean isToB() {
        // Returns true unconditionally, so initSDK takes the toB logging branch and loginInner
        // calls loginToB.
        return true;
    }

    public void callTokenInvalid(int errCode) {
        // Posts onTokenInvalid, with the server code mapped to BIMErrorCode, to every connect
        // listener on the main handler. The login state is not changed here.
        if (bimConnectListenerList != null) {
            for (BIMConnectListener connectListener : bimConnectListenerList) {
                getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        connectListener.onTokenInvalid(BIMErrorCode.getServerCommonErrorCode(errCode));
                    }
                });
            }
        }
    }

    public UploaderManager getUploaderManager() {
        return uploaderManager;
    }

    public void setUploaderManager(UploaderManager uploadManager) {
        // A null manager is ignored, so the one created in initSDK stays in place.
        if (uploadManager != null) {
            this.uploaderManager = uploadManager;
        }
    }

    public void downloadFile(BIMMessage message, String savePath, BIMDownloadCallback callback) {
        // Needs the download manager created in initSDK.
        downLoadManager.downloadFile(message, savePath, callback);
    }

}
