/*
 * Tracks whether the IM service counts as online (1) or offline (2), starting from the initial
 * state 0, and tells registered listeners on the main thread only when that state changes. HTTP
 * results via updateIMStatus and token loss via tokenInvalid both go through checkStatus, which
 * decides whether the status moves and posts the notification. The process-wide instance is shared
 * through getInstance, and reset returns it to state 0 with no listeners.
 */
package com.bytedance.im.imcloud.model;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class IMServiceStatusModel {
    // 0: 初始化状态, 1: online, 2: offline
    private volatile int status = 0;
    private static String TAG = "IMServiceStatusModel";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile IMServiceStatusModel instance;
    private final Set<IIMServiceStatusListener> listenerSet = new CopyOnWriteArraySet<>();

    public static IMServiceStatusModel getInstance() {
        if (instance == null) {
            synchronized (IMServiceStatusModel.class) {
                if (instance == null) {
                    instance = new IMServiceStatusModel();
                }
            }
        }
        return instance;
    }

    private int getStatus() {
        return status;
    }

    /**
     * 在主线程通知所有监听者
     */
    private void notifyListener(final int newStatus) {
        // Listeners run later on the main looper, and each gets the status value captured when the
        // post was made.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IMLog.i(TAG, "notify listener status: " + newStatus);
                for (IIMServiceStatusListener listener : listenerSet) {
                    listener.onStatusUpdate(newStatus);
                }
            }
        });

    }

    public void addListener(IIMServiceStatusListener listener) {
        listenerSet.add(listener);
    }

    public void removeListener(IIMServiceStatusListener listener) {
        listenerSet.remove(listener);
    }


    /**
     * After a reset, the next online or offline check always notifies, because state 0 accepts
     * either outcome.
     */
    public void reset() {
        listenerSet.clear();
        status = 0;
    }

    /**
     * 设置为离线状态
     */
    public void tokenInvalid() {
        IMLog.i(TAG, "token valid");
        // Skips the update only when the client is both logged out and has service status checking
        // disabled; either one alone lets it through.
        if (!IMClient.inst().isLogin() && !IMClient.inst().getOptions().enableServiceStatusCheck) {
            return;
        }
        checkStatus(false);
    }

    /**
     * 状态变化时更新状态并通知监听者
     */
    private void checkStatus(boolean isOnline) {
        //状态更新条件：当前是初始化状态，或为新状态（online/offline） 为了区别于MSG WS 连接状态，这里自定义个状态码（1，2）
        IMLog.i(TAG, "checkStatus isOnline: " + isOnline);
        boolean needNotify = false;
        // Only a real change is reported: from 1, another online result does nothing, while an
        // offline result moves to 2 and notifies.
        if (isOnline) {
            needNotify = status == 2 || status == 0;
        } else {
            needNotify = status == 1 || status == 0;
        }
        IMLog.i(TAG, "current status: " + status + ", new statue: " + isOnline + ", need notify: " + needNotify);
        if (needNotify) {
            synchronized (IMServiceStatusModel.class) {
                status = isOnline ? 1 : 2;
                notifyListener(status);
            }
        }
    }

    public void updateIMStatus(boolean isHttpOnline) {
        IMLog.i(TAG, "update http status: " + isHttpOnline);
        if (!IMClient.inst().isLogin() && !IMClient.inst().getOptions().enableServiceStatusCheck) {
            return;
        }
        // Counts as online when either HTTP succeeded or the WebSocket bridge reports a
        // connection, so a failed HTTP call with a live socket stays online.
        checkStatus(isHttpOnline || IMClient.inst().getBridge().isWsConnected());
    }
}
