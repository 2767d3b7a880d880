/*
 * Schedules background message polling and conversation repair checks for the logged-in client. A
 * lazily built singleton owns a dedicated HandlerThread, and every runnable posted to its Handler
 * runs one after another on that thread. The start methods set the shared static pollReason and
 * then install a single self-reposting runnable that requests messages for each inbox; the stop
 * and cancel methods remove it and reset the interval. Repair runs either as a delayed per-inbox
 * conversation check after init, throttled by a stored timestamp, or as a per-conversation check
 * on the default executor, gated by config, a timestamp and the repaired-range store.
 */
package com.bytedance.im.imcloud.repair;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.CloudConfig;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.LeakMsgRepairedRangeStore;
import com.bytedance.im.imcloud.model.Range;
import com.bytedance.im.imcloud.model.RangeList;
import com.bytedance.im.imcloud.repair.handler.CheckConversationHandler;
import com.bytedance.im.imcloud.repair.handler.CheckConversationMsgHandler;

public class RepairManager {
    private static final String TAG = "RepairManager ";

    /**
     * Static and read on every run, so a later start call changes the reason an already-scheduled
     * loop sends, even though that loop is not rebuilt.
     */
    private static int pollReason = 8;
    private static volatile RepairManager sInstance;
    /**
     * Set only by the constructor, so stopIfInited can stop without creating the instance and its
     * thread.
     */
    public static boolean sInited = false;
    private Handler mHandler;
    /**
     * Non-null exactly while a polling loop is scheduled; this is the "is polling" flag used by
     * start, stop and update.
     */
    private Runnable mPollingMsgRunnable;
    /**
     * Seconds; zero or less means the config default is used.
     */
    private long mNextPollingMsgInterval;

    private RepairManager() {
        HandlerThread thread = new HandlerThread("RepairManager-Thread");
        thread.start();
        mHandler = new Handler(thread.getLooper());
        sInited = true;
    }

    public static void cancelPollingMsg() {
        if (CloudConfig.isTriggerPollingMsgEnabled() || CloudConfig.autoPollingWhenNoWs()) {
            getInstance().realCancelPolling();
        }
    }

    /**
     * Returns at once on an empty id, repair disabled, a pull in progress or message init not
     * finished; the rest needs the database, so it runs on the default executor.
     */
    public static void checkConversationMsg(final String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        if (!CloudConfig.isRepairEnabled() || WaitChecker.isPullingMsg() || !ObserverUtils.sMsgInitFinished) {
            return;
        }

        ExecutorFactory.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Conversation con = IMConversationDao.getConversation(conversationId);
                if (con == null || con.isDissolved() || !con.isMember()) {
                    return;
                }
                long currentTime = System.currentTimeMillis();

                // Per-conversation throttle, e.g. last check at 10,000, now 12,000, interval
                // 5,000: 2,000 <= 5,000, so the check is skipped.
                if (currentTime - SPUtils.get().getConversationCheckTime(conversationId) <= CloudConfig.getConversationMsgRepairInterval()) {
                    return;
                }

                boolean needLastMsgDetect = false;
                // In recent-link mode the check goes on only if the repair start is 0. An empty
                // range store skips when the conversation's max indexV2 is above the base, and
                // otherwise runs without last-message detection. A non-empty store runs with
                // detection.
                if (SPUtils.get().isEverUseRecentLink()) {
                    if (CloudConfig.getConversationMsgRepairStart() != 0) {
                        IMLog.i(TAG + "checkConversationMsg recent mode but repair mode not 0");
                        return;
                    }
                    RangeList rangeList = LeakMsgRepairedRangeStore.get(conversationId).copy();
                    long baseIndexV2 = SPUtils.get().getBaseMsgIndexV2();

                    if (rangeList.isRangeListNullOrEmpty()) {
                        if (con.getMaxIndexV2() > baseIndexV2) {
                            IMLog.i(TAG + "checkConversationMsg cid:" + conversationId + ", checkedRangeList empty but conv has valid indexV2:" + con.getMaxIndexV2() + ", baseIndexV2:" + baseIndexV2);
                            return;
                        } else {
                            needLastMsgDetect = false;
                        }
                    } else {
                        Range maxRange = rangeList.getMaxRange();
                        // Example: base 100, max range 150..170, count 50: 150 > 100 and 20 < 50,
                        // so return. With 150..220 the span is 70 >= 50, so the check continues.
                        if (maxRange.start > baseIndexV2 && maxRange.end - maxRange.start < CloudConfig.getConversationMsgRepairCount()) {
                            IMLog.i(TAG + "checkConversationMsg cid:" + conversationId + ", range not checked, rangeList:" + rangeList + ", baseIndexV2:" + baseIndexV2 + ", count:" + CloudConfig.getConversationMsgRepairCount());
                            return;
                        }
                        needLastMsgDetect = true;
                    }
                }

                // Written before the minIndex test, so a conversation rejected below still waits a
                // full interval before the next attempt.
                SPUtils.get().setConversationCheckTime(conversationId, currentTime);
                long minIndex = IMMsgDao.getLegalOldestIndex(conversationId);
                // The oldest legal index must exceed 10,000,000, or the check ends here.
                if (minIndex <= 10 * (1000 * 1000)) {
                    IMLog.i(TAG + "checkConversationMsg cid:" + conversationId + ", minIndex invalid:" + minIndex);
                    return;
                }
                CheckConversationMsgHandler handler = new CheckConversationMsgHandler(needLastMsgDetect);
                handler.check(conversationId, CloudConfig.getConversationMsgRepairStart(), CloudConfig.getConversationMsgRepairCount(), minIndex);
            }
        });
    }

    /**
     * Double-checked locking on the volatile field; the first call also starts the handler thread.
     */
    public static RepairManager getInstance() {
        if (sInstance == null) {
            synchronized (RepairManager.class) {
                if (sInstance == null) {
                    sInstance = new RepairManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the loop when auto polling is enabled, so only trigger-started polling is cancelled
     * here.
     */
    private void realCancelPolling() {
        if (mPollingMsgRunnable != null) {
            if (!CloudConfig.isAutoPollingMsgEnabled()) {
                stopPollingMsg();
            }
        }
    }

    private void realStartPollingMsg() {
        // No-op if a loop exists, so repeated start calls neither stack runnables nor pick up a
        // new interval. Example: no stored interval and a default of 30 gives 30,000 ms.
        if (mPollingMsgRunnable == null) {
            final long nextInterval = getNextPollingMsgIntervalSeconds() * 1000;
            mPollingMsgRunnable = new Runnable() {
                @Override
                public void run() {
                    IMLog.i(TAG, "auto pull msg run() interval: " + nextInterval+ " pollReason:" + pollReason);
                    int[] inboxes = CommonUtil.getInboxes();
                    if (inboxes == null) {
                        return;
                    }
                    // One request per inbox, all tagged with the current pollReason.
                    for (int inbox : inboxes) {
                        IMHandlerCenter.inst().getMessageByUser(inbox, pollReason);
                    }
                    // The delay after each run is always the nextInterval captured when this
                    // runnable was built. updateNextPollingMsgInterval only changes the one
                    // pending delay.
                    mHandler.postDelayed(mPollingMsgRunnable, nextInterval);
                }
            };
            mHandler.postDelayed(mPollingMsgRunnable, nextInterval);
        }
    }

    public static void startAutoPollingMsg() {
        IMLog.i(TAG, "startAutoPollingMsg() isLogin: " + IMClient.inst().isLogin()
                + " CloudConfig.isAutoPollingMsgEnabled(): " + CloudConfig.isAutoPollingMsgEnabled());
        if (IMClient.inst().isLogin() && CloudConfig.isAutoPollingMsgEnabled()) {
            pollReason = 8;
            getInstance().realStartPollingMsg();
        }
    }

    public static void startPollingMsg() {
        if (IMClient.inst().isLogin() && (CloudConfig.isTriggerPollingMsgEnabled() || CloudConfig.autoPollingWhenNoWs())) {
            // Reason 10 when no-websocket polling is configured, else 8; both reasons share the
            // one runnable.
            pollReason = CloudConfig.autoPollingWhenNoWs() ? 10 : 8;
            getInstance().realStartPollingMsg();
        }
    }

    /**
     * Auto polling starts first. The whole-conversation check runs at most once per interval, and
     * the time is stored before the check is posted.
     */
    public static void startRepairAfterInit() {
        startAutoPollingMsg();
        if (CloudConfig.isRepairEnabled()) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - SPUtils.get().getAllConversationCheckTime() > CloudConfig.getConversationMsgRepairInterval()) {
                SPUtils.get().setAllConversationCheckTime(currentTime);
                getInstance().checkConversation();
            }
        }
    }

    public static void stopIfInited() {
        if (sInited) {
            getInstance().stop();
        }
    }

    public void checkConversation() {
        // Delayed 2000 ms and run on the handler thread; a null inbox array skips the check, and
        // each inbox gets its own handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] inboxes = CommonUtil.getInboxes();
                if (inboxes == null) {
                    return;
                }
                for (int inbox : inboxes) {
                    CheckConversationHandler handler = new CheckConversationHandler();
                    handler.check(inbox);
                }
            }
        }, 2000);
    }

    /**
     * Returns seconds; callers multiply by 1000.
     */
    public long getNextPollingMsgIntervalSeconds() {
        return mNextPollingMsgInterval > 0 ? mNextPollingMsgInterval : CloudConfig.getDefaultPollingMsgInterval();
    }

    /**
     * Also drops any queued conversation check; the thread keeps running, so the instance can
     * start again.
     */
    public void stop() {
        stopPollingMsg();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void stopPollingMsg() {
        IMLog.i(TAG, "stopPollingMsg()");
        if (mPollingMsgRunnable != null) {
            mHandler.removeCallbacks(mPollingMsgRunnable);
            mPollingMsgRunnable = null;
            // Reset so the next start uses the default unless the interval is updated again.
            mNextPollingMsgInterval = 0L;
        }
    }

    /**
     * Stored even when not polling, so the next start uses it. If polling, the pending run is
     * rescheduled, e.g. 5 gives 5,000 ms, and 0 falls back to the default.
     */
    public void updateNextPollingMsgInterval(long interval) {
        IMLog.i(TAG, "updateNextPollingMsgInterval interval: " + interval);
        mNextPollingMsgInterval = interval;
        if (mPollingMsgRunnable != null) {
            mHandler.removeCallbacks(mPollingMsgRunnable);
            mHandler.postDelayed(mPollingMsgRunnable, getNextPollingMsgIntervalSeconds() * 1000);
        }
    }
}
