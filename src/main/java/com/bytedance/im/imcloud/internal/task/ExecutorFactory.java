/*
 * Lazily builds four static executors and shuts them all down together. Every getter and shutDown
 * are synchronized on the class, so each pool is created at most once between two shutDown calls.
 * A getter called after shutDown builds a fresh pool, because shutDown nulls the fields. Three of
 * the pools are single-threaded, so tasks sent to one of them run one at a time in the order they
 * were submitted.
 */
package com.bytedance.im.imcloud.internal.task;

import com.bytedance.im.imcloud.client.IMClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The engine's thread pools, made on first use and dropped by shutDown (at login and logout).
 * IMOptions.defaultExecutor, when set, is the default pool.
 */
public class ExecutorFactory {
    private static ExecutorService sDefault;
    private static ExecutorService sCommonSingle;
    private static ExecutorService sReceiveMsg;
    private static ExecutorService sSendMsg;

    public static synchronized ExecutorService getDefaultExecutor() {
        ExecutorService custom = IMClient.inst().getOptions().defaultExecutor;
        // The custom executor is returned as it is and never stored, so shutDown never shuts it
        // down.
        if (custom != null) {
            return custom;
        }
        if (sDefault == null) {
            sDefault = Executors.newCachedThreadPool();
        }
        return sDefault;
    }

    public static synchronized ExecutorService getCommonSingleExecutor() {
        if (sCommonSingle == null) {
            sCommonSingle = Executors.newSingleThreadExecutor();
        }
        return sCommonSingle;
    }

    public static synchronized ExecutorService getReceiveMsgExecutor() {
        if (sReceiveMsg == null) {
            sReceiveMsg = Executors.newSingleThreadExecutor();
        }
        return sReceiveMsg;
    }

    /**
     * With IMOptions.msgSendReceiveUseSameThread, sending shares the receive thread.
     */
    public static synchronized ExecutorService getSendMsgExecutor() {
        // The option is read on each call. When it is on, send tasks queue on the receive thread
        // and run in submission order with receive tasks.
        if (IMClient.inst().getOptions().msgSendReceiveUseSameThread) {
            return getReceiveMsgExecutor();
        }
        if (sSendMsg == null) {
            sSendMsg = Executors.newSingleThreadExecutor();
        }
        return sSendMsg;
    }

    public static synchronized void shutDown() {
        // shutdown lets queued tasks finish but rejects new ones.
        for (ExecutorService service : new ExecutorService[]{sDefault, sCommonSingle, sReceiveMsg, sSendMsg}) {
            if (service != null) {
                service.shutdown();
            }
        }
        // Nulling the fields makes the next getter build a new pool instead of returning a
        // shut-down one that would reject tasks.
        sDefault = null;
        sCommonSingle = null;
        sReceiveMsg = null;
        sSendMsg = null;
    }
}
