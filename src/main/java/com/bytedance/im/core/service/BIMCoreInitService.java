/*
 * Starts the IM client for the application and relays its sync progress to registered listeners.
 * init builds default options and lets an optional static hook adjust them. It then passes the
 * upload timeout to the accessor, starts the IM client, and installs the bridge and an init
 * observer. login tells listeners that syncing has begun before asking the client to log in, and
 * the observer later reports per-inbox failure or overall completion. Listeners live in a
 * copy-on-write list shared by these callbacks, and onLogout clears that list before logging the
 * client out.
 */
package com.bytedance.im.core.service;

import android.app.Application;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.interfaces.BIMSyncServerListener;
import com.bytedance.im.core.service.config.ClientBridge;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMOptions;
import com.bytedance.im.imcloud.client.InitObserver;
import com.bytedance.im.imcloud.internal.CloudConfig;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class BIMCoreInitService implements InnerService {

    private static final String TAG = "BIMCoreInitService";
    /**
     * Copy-on-write, so observer callbacks can iterate while listeners are added or removed on
     * another thread without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<BIMSyncServerListener> syncListenerList = new CopyOnWriteArrayList<>();
    /**
     * Static hook that must be assigned before init runs to have any effect; it receives the same
     * IMOptions object that is then passed to the client's init.
     */
    public static OnOptionInitListener onOptionInitListener;

    @Override
    public void init(Application application, final IMAccessor accessor) {
        // The application context is handed to the client before options are built and before init
        // is called.
        IMClient.inst().setmAppContext(application.getApplicationContext());
        CloudConfig.tryInitImSettings();

        //SDK初始化参数
        IMOptions options = getDefaultOptions();

        // 客户端可自定义/修改
        if (onOptionInitListener != null) {
            onOptionInitListener.beforeOptionInit(options);
        }

        //初始化accessor
        accessor.setUploadFailMaxTimeOut(options.maxUploadFailedTime);
        //run init
        IMClient.inst().init(application, options);
        // The bridge supplies the client with uid, token, app id, device id and network transport.
        IMClient.inst().setAbsBridge(new ClientBridge());
        IMClient.inst().setInitObserver(new InitObserver() {
            @Override
            public void onInboxInitMessageEnd(final int inboxType, final boolean success) {
                // Only failures are forwarded per inbox; a successful inbox produces no listener
                // call, and completion is reported in onInitEnd.
                if (!success) {
                    //同步失败
                    for (final BIMSyncServerListener listener : syncListenerList) {
                        listener.onSyncServerFailed();
                    }
                }
            }

            @Override
            public void onInboxInitEnd(int inboxType) {
            }

            @Override
            public void onInitMessageEnd() {
            }

            @Override
            public void onInitEnd() {
                IMLog.i(TAG, "onInitEnd()");
                // Reports an unread count of zero when init ends, before listeners are told the
                // sync finished.
                IMHandlerCenter.inst().reportUnreadCount(0);
                for (final BIMSyncServerListener listener : syncListenerList) {
                    listener.onSyncServerFinish();
                }
            }
        });

        IMLog.i(TAG, "BIMCoreInitService init success!");
    }

    public void login() {
        //开启消息同步循环
        IMLog.i(TAG, "onInitStart()");
        // Listeners are told the sync started before the client login call is made.
        for (final BIMSyncServerListener listener : syncListenerList) {
            listener.onSyncServerStart();
        }
        IMClient.inst().login();
    }


    @Override
    public void onLogin(Application application, long userID) {
    }

    public void addSyncServerListener(BIMSyncServerListener listener) {
        syncListenerList.add(listener);
    }

    /**
     * Removes from the same single list that addSyncServerListener adds to; removing an absent
     * listener does nothing.
     */
    public void removeLoginSyncServerListener(BIMSyncServerListener listener) {
        syncListenerList.remove(listener);
    }


    @Override
    public void onLogout() {
        // Clearing first means listeners must be registered again after a logout if they still
        // need sync events.
        syncListenerList.clear();
        IMClient.inst().logout();
    }

    @Override
    public void unInit(Application application) {
    }

    /**
     * Builds a fresh IMOptions on each call. The host comes from the environment service, so that
     * service must be ready before init.
     */
    public IMOptions getDefaultOptions() {
        String host = BIMClient.getInstance().getEnvService().getHost();
        IMOptions options = new IMOptions();
        options.httpHost = host;
        options.netType = 0;
        options.logPrivacy = true;
        options.supportInboxType = new int[]{0};
        options.isSwitchToForegroundPullMsg = true;
        options.passWord = "YOUR_PASSWORD";
        options.isNetChangePullMsg = true;
        options.isOpenDiskResume = true;
        options.deleteMsgWhenInvisible = true;
        options.singleTaskForUpload = true;
        options.useSdkNtpTime = true;
        options.openMultiAppId = true;
        options.msgOrderIndexMode = 1;
        options.optOfflineMsgPullCost = false;
        options.autoMergeAttachment = true;
        options.reportDBMetricByTea = true;  //开启DB打点
        options.isOpenReadInfoQuery = false;
        options.isNewMemberCalculateInRead = true;
        options.useBadgeReadCount = false;

        return options;
    }

    public interface OnOptionInitListener {
        void beforeOptionInit(IMOptions options);
    }

    public interface OnDataReadyListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

}
