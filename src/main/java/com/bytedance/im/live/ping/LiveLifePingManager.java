/*
 * Runs a repeating keep-alive ping for one live group conversation on its own HandlerThread and
 * reports each stage to a listener as a PingInfo. startPing posts pingRunnable. Each run picks the
 * short interval while the websocket service is missing or disconnected and the configured
 * interval otherwise, sends the ping, and reposts itself. onConnectStatusChanged drops the pending
 * run and pings at once, so the interval is chosen again for the new connection state. stopPing
 * reports PING_STOP, which clears the listener, removes pending runs and quits the thread; Android
 * does not run posts made after its looper quits.
 */
package com.bytedance.im.live.ping;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.live.hanlder.PingLiveGroupHandler;

public class LiveLifePingManager {
    private static final String TAG = "LiveLifePingManager";
    /**
     * Held in milliseconds and shared by every instance; setInterval takes seconds, so
     * setInterval(30) stores 30000.
     */
    private static volatile long CONFIG_INTERVAL = 30 * 1000L;
    private static volatile long FREQUENT_INTERVAL = 1 * 1000L; // 发现断网的时候的短间隔

    private HandlerThread pingThread;
    private Handler pingHandler;
    private volatile PingStatus status = PingStatus.IDLE;
    private OnPingStatusChangedListener listener;
    private long conversationShortId;

    /**
     * Static, so it holds the value last chosen by any instance; it sets the delay of the next run
     * and is logged by onConnectStatusChanged.
     */
    private static long interval = FREQUENT_INTERVAL;

    /**
     * Takes seconds, and is read at the start of each pingRunnable run, so a delay that is already
     * scheduled keeps its old length.
     */
    public static void setInterval(long interval) {
        LiveLifePingManager.CONFIG_INTERVAL = interval * 1000L;
    }

    public static void setShortInterval(long interval) {
        LiveLifePingManager.FREQUENT_INTERVAL = interval * 1000L; // 发现断网的时候的短间隔
    }

    /**
     * Status-only report: no message, and an online count of -1.
     */
    private void statusChanged(PingStatus status) {
        statusChanged(status, null, -1);
    }

    /**
     * Records the status, logs it and tells the listener on the calling thread. On PING_STOP the
     * listener is dropped after this last call, so nothing is reported after a stop.
     */
    private void statusChanged(PingStatus status, BIMMessage lastMessage, long onlineCount) {
        this.status = status;
        IMLog.i(TAG, "ping statusChanged cid: " + conversationShortId + " status:" + this.status);

        if (listener != null) {
            listener.onPingStatusChanged(new PingInfo(this.status, lastMessage, onlineCount));
        }

        // 监听在ping结束之后可以取消掉
        if (this.status == PingStatus.PING_STOP) {
            this.listener = null;
        }


    }

    /**
     * The listener hears the initial IDLE here before the thread exists; no ping is sent until
     * startPing or onConnectStatusChanged posts the runnable.
     */
    public LiveLifePingManager(long conversationShortId, OnPingStatusChangedListener listener) {
        this.conversationShortId = conversationShortId;
        this.listener = listener;
        statusChanged(status);
        pingThread = new HandlerThread("bim_live_ping_thread_" + conversationShortId);
        pingThread.start();
        pingHandler = new Handler(pingThread.getLooper());
    }

    private Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            // With the websocket connected, the next run comes 30000 ms later by default; with no
            // service or no connection it comes 1000 ms later.
            interval = (BIMClient.getInstance().getWsService() == null || !BIMClient.getInstance().getWsService().isConnect()) ? FREQUENT_INTERVAL : CONFIG_INTERVAL;
            IMLog.i(TAG, "pingRunnable interval:" + interval);

            realPing();

            // Reposting itself keeps the loop alive until removeCallbacks takes the pending run
            // away.
            pingHandler.postDelayed(pingRunnable, interval);
        }
    };

    public void onConnectStatusChanged(BIMConnectStatus connectStatus) {
        // Removing before posting leaves a single pending run, so repeated connection changes
        // never start parallel loops.
        pingHandler.removeCallbacks(pingRunnable);
        pingHandler.post(pingRunnable);
        IMLog.i(TAG, "onConnectStatusChanged connectStatus: " + connectStatus + " interval: " + interval);
    }

    /**
     * Reports PING_ING, then sends one ping for this conversation. The outcome comes back through
     * the listener as PING_SUCCESS with the server's last message and online count, or as
     * PING_FAILED with count 0.
     */
    public void realPing() {
        IMLog.i(TAG, "realPing()");
        statusChanged(PingStatus.PING_ING);
        PingLiveGroupHandler handler = new PingLiveGroupHandler(new IRequestListener<Pair<BIMMessage, Long>>() {
            @Override
            public void onSuccess(Pair<BIMMessage, Long> msgPair) {
                // Success is reported whenever the online count is present, with or without a
                // message. Otherwise nothing follows PING_ING.
                if (msgPair != null && msgPair.second != null) {
                    statusChanged(PingStatus.PING_SUCCESS, msgPair.first, msgPair.second);
                }
            }

            @Override
            public void onFailure(IMError imError) {
                // A count of 0 here sets failures apart from the -1 used by status-only reports.
                statusChanged(PingStatus.PING_FAILED, null, 0);
            }
        });

        handler.ping(conversationShortId);
    }

    /**
     * Removing first means that calling startPing twice still leaves one loop.
     */
    public void startPing() {
        statusChanged(PingStatus.PING_START);
        pingHandler.removeCallbacks(pingRunnable);
        pingHandler.post(pingRunnable);
    }

    public void stopPing() {
        // The status goes out first because statusChanged clears the listener on PING_STOP.
        statusChanged(PingStatus.PING_STOP);
        pingHandler.removeCallbacks(pingRunnable);
        // quitSafely lets messages that are already due finish, but drops delayed ones.
        pingThread.quitSafely();
    }

    public enum PingStatus {
        IDLE, PING_START, PING_ING, PING_SUCCESS, PING_FAILED, PING_STOP
    }

    public interface OnPingStatusChangedListener {
        void onPingStatusChanged(PingInfo pingInfo);
    }

    /**
     * Snapshot passed to the listener; for status-only reports serverLastMessage is null and
     * onLineCount is -1.
     */
    public static class PingInfo {
        private PingStatus pingStatus;
        private BIMMessage serverLastMessage;
        private long onLineCount;

        public PingInfo(PingStatus status, BIMMessage serverLastMessage, long onLineCount) {
            this.pingStatus = status;
            this.serverLastMessage = serverLastMessage;
            this.onLineCount = onLineCount;
        }

        public long getOnLineCount() {
            return onLineCount;
        }

        public PingStatus getPingStatus() {
            return pingStatus;
        }

        public BIMMessage getServerLastMessage() {
            return serverLastMessage;
        }

        public void setOnLineCount(long onLineCount) {
            this.onLineCount = onLineCount;
        }

        @Override
        public String toString() {
            BIMMessage msg = serverLastMessage;
            // A value of -1 marks fields that are absent because no server message came with this
            // report.
            long msgId = -1L;
            long msgIndex = -1L;
            long msgIndexv2 = -1L;
            if (msg != null) {
                msgId = msg.getServerMsgId();
                msgIndex = msg.getIndexInConversation();
                msgIndexv2 = msg.getIndexV2InConversation();
            }

            return "PingInfo{" +
                    "pingStatus=" + pingStatus +
                    ", msgId=" + msgId +
                    ", msgIndex=" + msgIndex +
                    ", msgIndexV2=" + msgIndexv2 +
                    ", onLineCount=" + onLineCount +
                    '}';
        }
    }
}
