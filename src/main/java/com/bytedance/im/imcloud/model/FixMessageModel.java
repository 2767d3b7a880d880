/*
 * Finds and repairs gaps in a conversation's message sequence, using each message's
 * indexInConversationV2, before a page of messages is handed on. The public entry points wrap a
 * list in a FixTask and pass it to check, which runs up to four stages: analyseMsgList picks the
 * index span to verify, checkByRange finds holes outside already verified ranges, checkByDB asks
 * IMMsgDao which holes are still missing locally, and request pulls the rest from the server.
 * Spans found gap-free are merged into mCheckedRangeList, persisted per conversation, and into
 * mCheckedRange, so later checks skip them.
 */
package com.bytedance.im.imcloud.model;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.link.handler.LoadMsgByIndexV2RangeHandler;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.CollectionUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.internal.utils.ThreadUtils;
import com.bytedance.im.imcloud.report.IMPerfMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class FixMessageModel {
    private static final String TAG = "FixMessageModel ";
    /**
     * Message types passed to IMMsgDao.queryByOrderRange when mergeMsgList rereads the
     * conversation after a network fix.
     */
    int[] mFilterMsgTypes;
    protected String mConversationId;
    /**
     * Indexes below this base are left out of gap checks; -1 means not loaded yet, and
     * prepareCheckRange reads it from SPUtils once.
     */
    private long mBaseIndexV2 = -1;
    /**
     * True from the start of a check until it finishes; validate rejects new checks while it is
     * set, and in the async path it stays set until the task callback runs.
     */
    volatile boolean mIsChecking = false;
    /**
     * Verified index ranges for this conversation, loaded lazily from CheckRangeListStore and
     * written back on every mergeRange.
     */
    private RangeList mCheckedRangeList;
    /**
     * In-memory merge of every range verified by this instance; analyseMsgList uses its ends to
     * stretch the next check so it joins onto what was already verified.
     */
    private Range mCheckedRange;
    /**
     * Latch that request blocks on; unregister counts it down so a pending request returns without
     * waiting for the server.
     */
    private CountDownLatch mCountDownLatch = null;

    public FixMessageModel(String conversationId) {
        mConversationId = conversationId;
    }

    /**
     * Second half of a check, run after checkByRange found holes: a local DB check, then a
     * blocking network fetch only if holes remain, recording the time of each stage on the task.
     */
    private void afterRangeCheck(final FixTask task) {
        long costTimeTmp = SystemClock.uptimeMillis();
        boolean isNeedRequestNetMsg = checkByDB(task);
        task.dbCheckCost = costTime(costTimeTmp);
        if (!isNeedRequestNetMsg) {
            IMLog.i(TAG + "check stop after check local, task:" + task);
        } else {
            costTimeTmp = SystemClock.uptimeMillis();
            request(task);
            task.netFixCost = costTime(costTimeTmp);
            IMLog.i(TAG + "check stop after netFix, task:" + task);
        }
        printCostTime(task);
    }

    /**
     * Works out task.indexV2Range, the span of indexes to verify, and task.orderRange, the span of
     * positive orderIndex values. Returns false when the span holds fewer than two indexes, so a
     * single-message span or a list with no message at or above the base needs no check.
     */
    private boolean analyseMsgList(FixTask task) {
        task.step = FixTask.STEP_ANALYSE;
        IMLog.i(TAG + "analyse start, task:" + task);
        long maxIndexV2 = Long.MAX_VALUE;
        // Examine the tail of the list: the run of below-base messages at its end, up to the
        // nearest message at or above the base.
        if (task.hasMoreLocal) {
            List<Message> tailList = new ArrayList<>();
            Range originIndexV2Range = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
            boolean isTailInBase = false;
            for (int i = task.msgList.size() - 1; i >= 0; i--) {
                Message msg = task.msgList.get(i);
                long index = msg.getIndexInConversationV2();
                // isTailInBase turns true at the first message at or above the base, so only the
                // trailing below-base run is collected into tailList.
                if (index < mBaseIndexV2 && !isTailInBase) {
                    tailList.add(msg);
                }
                if (index >= mBaseIndexV2) {
                    isTailInBase = true;
                    originIndexV2Range.start = Math.min(originIndexV2Range.start, index);
                    originIndexV2Range.end = Math.max(originIndexV2Range.end, index);
                }
            }

            // Example with base 100 and list indexes 150, 120, 90, 80: the tail is 90 and 80, and
            // the lowest in-base index is 120. Because 120 - 100 = 20 <= 30, the span is stretched
            // down to the base. With a lowest in-base index of 150 (50 > 30), the tail is removed
            // instead.
            if (!tailList.isEmpty() && isTailInBase) {
                if (originIndexV2Range.start > mBaseIndexV2) {
                    if (originIndexV2Range.start - mBaseIndexV2 <= 30) {
                        maxIndexV2 = mBaseIndexV2;
                        IMLog.i(TAG + "analyse, adjust start by base index, tail:" + tailList.size() +
                                ", originIndexV2Range:" + originIndexV2Range);
                    } else {
                        // Cropping makes the outcome at best PART_SUCCESS, through
                        // isCropByAnalyse, and makes check return false when analysis ends the
                        // check.
                        task.msgList.removeAll(tailList);
                        task.isCropByAnalyse = true;
                        IMLog.i(TAG + "analyse, crop tail:" + tailList.size() + ", originIndexV2Range:" + originIndexV2Range);
                    }
                }
            } else {
                maxIndexV2 = Long.MAX_VALUE;
            }
        }
        // maxIndexV2 seeds the span start, so a seed of mBaseIndexV2 pulls the start down to the
        // base even when no message sits there.
        Range indexV2Range = new Range(maxIndexV2, Long.MIN_VALUE);
        Range orderRange = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
        for (int i = 0; i < task.msgList.size(); i++) {
            Message message = task.msgList.get(i);
            long orderIndex = message.getOrderIndex();
            if (orderIndex > 0) {
                orderRange.start = Math.min(orderRange.start, orderIndex);
                orderRange.end = Math.max(orderRange.end, orderIndex);
            } else {
                IMLog.e(TAG + "analyse, invalid orderIndex:" + orderIndex + ", msgId:" + message.getMsgId());
            }
            long indexV2 = message.getIndexInConversationV2();
            // Below-base messages still count toward orderRange but are kept out of the index map
            // and index span.
            if (indexV2 < mBaseIndexV2) {
                continue;
            }
            // With a duplicate index the first message stays in the map; later ones are only
            // logged.
            if (task.indexV2MsgMap.containsKey(indexV2)) {
                IMLog.e(TAG, "analyse, duplicate indexV2:" + indexV2 + ", msgId:" + message.getMsgId());
            } else {
                indexV2Range.start = Math.min(indexV2Range.start, indexV2);
                indexV2Range.end = Math.max(indexV2Range.end, indexV2);
                task.indexV2MsgMap.put(indexV2, message);
            }
        }
        // Stretch the span toward mCheckedRange so the indexes between the verified range and this
        // list are scanned too. Example with direction 2: verified [50,80] and a list starting at
        // 90 gives a start of 81, but a start of 70 is kept because min(81, 70) = 70. Direction 1
        // does the same on the end with mCheckedRange.start - 1.
        if (mCheckedRange != null) {
            if (task.direction == 2) {
                if (!task.onlyCheckCurrentList && mCheckedRange.end > 0 && indexV2Range.start - mCheckedRange.end != 1) {
                    long tmp = indexV2Range.start;
                    indexV2Range.start = Math.min(mCheckedRange.end + 1, indexV2Range.start);
                    IMLog.i(TAG + "analyse, adjust start, before:" + tmp + ", after:" + indexV2Range.start);
                }
            } else {
                if (!task.onlyCheckCurrentList && mCheckedRange.start > 0 && mCheckedRange.start - indexV2Range.end != 1) {
                    long tmp = indexV2Range.end;
                    indexV2Range.end = Math.max(mCheckedRange.start - 1, indexV2Range.end);
                    IMLog.i(TAG + "analyse, adjust end, before:" + tmp + ", after:" + indexV2Range.end);
                    // A start still at Long.MAX_VALUE means no message at or above the base, so
                    // the base becomes the lower bound of the stretched span.
                    if (indexV2Range.start == Long.MAX_VALUE) {
                        indexV2Range.start = mBaseIndexV2;
                        IMLog.i(TAG + "analyse, adjust start by reach base");
                    }
                }
            }
        }
        task.indexV2Range = indexV2Range;
        task.orderRange = orderRange;
        return indexV2Range.start < indexV2Range.end;
    }

    /**
     * Runs one check and returns the list to show now plus whether it is fully verified. It is
     * synchronized, so a sync call holds the lock through the DB and network stages, while the
     * async path returns at once and finishes on the default executor. A rejected task gets its
     * own list back flagged true.
     */
    private synchronized Pair<List<Message>, Boolean> check(final FixTask task, final boolean sync, final IFixCallback fixCallback) {
        if (!validate(task)) {
            IMLog.i(TAG + "check, validate failed");
            return new Pair<>(task.msgList, true);
        }
        ThreadUtils.checkWorkThread();
        mIsChecking = true;
        long costTimeinner = SystemClock.uptimeMillis();
        // The callback is stored only for async checks; sync callers read the result from the
        // returned pair.
        if (fixCallback != null && !sync) {
            task.asyncCallback = fixCallback;
        }

        // Must run before task.onStart and analyseMsgList, which read mCheckedRangeList and
        // mBaseIndexV2.
        prepareCheckRange();

        task.prepareCost = costTime(costTimeinner);
        task.onStart(this);

        costTimeinner = SystemClock.uptimeMillis();
        boolean isNeedChecked = analyseMsgList(task);
        // Nothing to verify: the working list is returned, and it counts as complete only if
        // analysis did not crop it.
        if (!isNeedChecked) {
            IMLog.i(TAG + "check stop after analyse, task:" + task);
            task.cacheCheckCost = costTime(costTimeinner);
            printCostTime(task);
            mIsChecking = false;
            task.onFinish(this);
            return new Pair<>(task.msgList, !task.isCropByAnalyse);
        }

        boolean isNeedRequestLocalMsg = checkByRange(task);
        task.cacheCheckCost = costTime(costTimeinner);
        // No holes found, so checkByRange has already set preConList to the whole list and merged
        // the span.
        if (!isNeedRequestLocalMsg) {
            IMLog.i(TAG + "check stop after range, task:" + task);
            printCostTime(task);
            mIsChecking = false;
            task.onFinish(this);
            return new Pair<>(task.preConList, true);
        }
        if (sync) {
            afterRangeCheck(task);
            mIsChecking = false;
            task.onFinish(this);
            // After the full pipeline allConList holds the repaired list, and only FULL_SUCCESS
            // reports true.
            return new Pair<>(task.allConList, task.fixStatus == IFixCallback.FIX_RESULT_FULL_SUCCESS);
        }
        // Async callers get the messages before the first hole at once, flagged false; the
        // repaired rest reaches fixCallback after the background stages finish.
        final List<Message> frontMsgList = new ArrayList<>(task.preConList);
        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                IMLog.i(TAG + "check async onRun");
                afterRangeCheck(task);
                task.onFinish(FixMessageModel.this);
                return null;
            }
        }, new ITaskCallback<Boolean>() {
            @Override
            public void onCallback(Boolean result) {
                IMLog.i(TAG + "check async onCallback");
                if (fixCallback != null) {
                    fixCallback.onFixResult(task);
                }
                // Clearing the flag only here keeps other checks on this model rejected until the
                // callback has run.
                mIsChecking = false;
            }
        }, ExecutorFactory.getDefaultExecutor());
        // 异步：front、request
        return new Pair<>(frontMsgList, false);

    }

    /**
     * Narrows task.missIndexV2List to indexes IMMsgDao still reports missing. Returns true when a
     * network fetch is needed, after setting missIndexV2Range to the remaining holes.
     */
    private boolean checkByDB(FixTask task) {
        task.step = FixTask.STEP_DB;
        IMLog.i(TAG + "checkByDB start, task:" + task);
        IMMsgDao.checkMissedMsgIndexV2List(mConversationId, task.missIndexV2List);
        // 无漏洞，本地成功，无需拉取
        if (task.missIndexV2List.isEmpty()) {
            // The range scan stopped at the threshold, so the indexes beyond it were never
            // examined; returns false without setting allConList or fixStatus.
            if (task.isCropByRangeCheck) {
                IMLog.e(TAG + "checkByDB success but range crop, amazing!!!");
                return false;
            }
            task.mergeRangeCost = mergeRange(task.indexV2Range);
            task.allConList = task.msgList;
            // moreConList is every message in the list that was not already returned early through
            // preConList, matched by uuid.
            Set<String> preSet = new HashSet<>();
            for (Message message : task.preConList) {
                preSet.add(message.getUuid());
            }
            for (Message message : task.allConList) {
                if (!preSet.contains(message.getUuid())) {
                    task.moreConList.add(message);
                }
            }
            task.fixStatus = task.isCropByAnalyse ? IFixCallback.FIX_RESULT_PART_SUCCESS : IFixCallback.FIX_RESULT_FULL_SUCCESS;
            IMLog.i(TAG + "checkByDB success");
            return false;
        }
        // 仍然有漏洞，需要拉取
        task.missIndexV2Range.start = task.missIndexV2List.get(task.missIndexV2List.size() - 1);
        task.missIndexV2Range.end = task.missIndexV2List.get(0);
        if (task.missIndexV2Range.start > task.missIndexV2Range.end) {
            task.missIndexV2Range.reverse();
        }
        IMLog.i(TAG + "checkByDB end, missRange:" + task.missIndexV2Range);
        // The part of the span on the verified side of the remaining holes is gap-free and is
        // recorded now.
        mergeContinuousByCheck(task.missIndexV2Range, task.indexV2Range, task.direction);
        return true;
    }

    /**
     * Walks indexV2Range index by index in the task's direction and collects missing indexes that
     * are neither in the list nor in mCheckedRangeList. Returns true when holes were found, after
     * splitting off preConList, the messages that can be shown before the first hole.
     */
    private boolean checkByRange(FixTask task) {
        task.step = FixTask.STEP_RANGE;
        IMLog.i(TAG + "checkByRange start, task:" + task);
        Range missRange = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
        // 从indexV2Range一旦发现miss就划出一个missRange
        long currIndex = (task.direction == 2) ? task.indexV2Range.start : task.indexV2Range.end;
        // Direction 1 walks from the span end downward, direction 2 from the start upward; the
        // loop ends when the index leaves the span.
        while (currIndex >= task.indexV2Range.start && currIndex <= task.indexV2Range.end) {
            if (task.indexV2MsgMap.get(currIndex) == null && !mCheckedRangeList.check(currIndex)) {
                // 漏洞达到阈值，直接取消后续任务
                if (missRange.end - missRange.start + 1 >= task.threshold) {
                    task.isCropByRangeCheck = true;
                    IMLog.i(TAG + "checkByRange adjust missRange:" + missRange + ", threshold:" + task.threshold);
                    break;
                }
                task.missIndexV2List.add(currIndex);
                missRange.start = Math.min(missRange.start, currIndex);
                missRange.end = Math.max(missRange.end, currIndex);
            }
            if (task.direction == 2) {
                currIndex++;
            } else {
                currIndex--;
            }
        }
        // No holes: the whole span is verified, and the list is both what to show now and the
        // final result.
        if (task.missIndexV2List.isEmpty()) {
            task.mergeRangeCost = mergeRange(task.indexV2Range);
            task.allConList = task.preConList = task.msgList;
            task.fixStatus = task.isCropByAnalyse ? IFixCallback.FIX_RESULT_PART_SUCCESS : IFixCallback.FIX_RESULT_FULL_SUCCESS;
            IMLog.i(TAG + "checkByRange success");
            return false;
        }
        List<Message> preConList = new ArrayList<>();
        // 一旦到达漏洞位置，之后的消息都不再加入
        boolean isOverAdd = false;
        // Take messages in list order until the first one that reaches the holes; everything from
        // there on waits for the fix, since isOverAdd never resets.
        if (task.direction == 1) {
            long preIndex = -1;
            for (Message message : task.msgList) {
                long index = message.getIndexInConversationV2();
                // Without a verified range at or above the base, the cut only triggers on a
                // message that is in base or follows one, so leading below-base messages are still
                // shown early.
                if (mCheckedRange == null || mCheckedRange.start < mBaseIndexV2) {
                    if ((index >= mBaseIndexV2 || preIndex >= mBaseIndexV2) && index <= missRange.end) {
                        isOverAdd = true;
                    }
                } else if (index <= missRange.end) {
                    isOverAdd = true;
                }
                if (!isOverAdd) {
                    preConList.add(message);
                }
                preIndex = index;
            }
        } else {
            long preIndex = -1;
            for (Message message : task.msgList) {
                long index = message.getIndexInConversationV2();
                if (mCheckedRange == null || mCheckedRange.end < mBaseIndexV2) {
                    if ((index >= mBaseIndexV2 || preIndex >= mBaseIndexV2) && index >= missRange.start) {
                        isOverAdd = true;
                    }
                } else if (index >= missRange.start) {
                    isOverAdd = true;
                }
                if (!isOverAdd) {
                    preConList.add(message);
                }
                preIndex = index;
            }
        }
        // missRange spans from the lowest to the highest hole found and is the range request pulls
        // from the server.
        task.missIndexV2Range = missRange;
        task.preConList = preConList;
        IMLog.i(TAG + "checkByRange end, missRange:" + missRange + ", preConList:" + preConList.size());
        mergeContinuousByCheck(task.missIndexV2Range, task.indexV2Range, task.direction);
        return true;
    }

    private static long costTime(long startTime) {
        return SystemClock.uptimeMillis() - startTime;
    }

    private static boolean isDirectionValid(int direction) {
        return direction == 1 || direction == 2;
    }

    /**
     * Marks as verified the part of checkRange on the scan's starting side of missRange, which the
     * scan covered without finding a hole. Example with direction 1: checkRange [100,200] and
     * missRange [150,170] merge [171,200]; with direction 2, missRange [120,170] merges [100,119].
     */
    private void mergeContinuousByCheck(Range missRange, Range checkRange, int direction) {
        IMLog.i(TAG + "mergeContinuous start, missRange:" + missRange + ", fullRange:" + checkRange +
                ", direction:" + direction);
        Range continuousRange = new Range();
        if (direction == 1) {
            if (missRange.end < checkRange.end) {
                continuousRange.start = missRange.end + 1;
                continuousRange.end = checkRange.end;
                IMLog.i(TAG + "mergeContinuous find continuous right range:" + continuousRange +
                        ", missRange:" + missRange + ", range:" + checkRange);
                mergeRange(continuousRange);
            }
        } else {
            if (missRange.start > checkRange.start) {
                continuousRange.start = checkRange.start;
                continuousRange.end = missRange.start - 1;
                IMLog.i(TAG + "mergeContinuous find continuous left range:" + continuousRange +
                        ", missRange:" + missRange + ", range:" + checkRange);
                mergeRange(continuousRange);
            }
        }
        IMLog.i(TAG + "mergeContinuous end");
    }

    /**
     * Builds the repaired list after a successful fetch by rereading the conversation from
     * IMMsgDao over an orderIndex range that covers the local page and the fetched messages. It
     * fills moreConList with messages not already returned in preConList and records their index
     * span as verified.
     */
    private void mergeMsgList(FixTask task, LoadMsgByIndexV2RangeResult loadResult) {
        long costTimeTmp = SystemClock.uptimeMillis();
        IMLog.i(TAG + "mergeMsgList start, task:" + task + "loadResult:" + loadResult);
        Range fixedOrderRange = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
        for (Message message : loadResult.msgList) {
            long orderIndex = message.getOrderIndex();
            if (orderIndex > 0) {
                fixedOrderRange.start = Math.min(fixedOrderRange.start, orderIndex);
                fixedOrderRange.end = Math.max(fixedOrderRange.end, orderIndex);
            }
        }
        Range preOrderRange = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
        Set<String> preSet = new HashSet<>();
        for (Message message : task.preConList) {
            long orderIndex = message.getOrderIndex();
            preSet.add(message.getUuid());
            if (orderIndex > 0) {
                preOrderRange.start = Math.min(preOrderRange.start, orderIndex);
                preOrderRange.end = Math.max(preOrderRange.end, orderIndex);
            }
        }
        Range allOrderRange = new Range();
        // The side where the scan started always uses the page's own orderRange; the far side,
        // past the holes, uses the whole page only on full success, otherwise just preConList, so
        // unrepaired local messages past the holes are left out.
        if (task.direction == 2) {
            allOrderRange.start = Math.min(task.orderRange.start, fixedOrderRange.start);
            Range nMax = task.fixStatus == IFixCallback.FIX_RESULT_FULL_SUCCESS ? task.orderRange : preOrderRange;
            allOrderRange.end = Math.max(nMax.end, fixedOrderRange.end);
        } else {
            allOrderRange.end = Math.max(task.orderRange.end, fixedOrderRange.end);
            Range nMin = task.fixStatus == IFixCallback.FIX_RESULT_FULL_SUCCESS ? task.orderRange : preOrderRange;
            allOrderRange.start = Math.min(nMin.start, fixedOrderRange.start);
        }
        IMLog.i(TAG + "mergeMsgList, orderRange:" + task.orderRange + ", fixedOrderRange:" + fixedOrderRange + ", allOrderRange:" + allOrderRange);
        List<Message> allMsgList = new ArrayList<>();
        // If the range is rejected or the query returns nothing, allConList ends up empty.
        if (allOrderRange.isValid()) {
            List<Message> tmpMsgList = IMMsgDao.queryByOrderRange(mConversationId, allOrderRange,
                    task.direction, mFilterMsgTypes);
            if (tmpMsgList != null && !tmpMsgList.isEmpty()) {
                allMsgList = tmpMsgList;
            }
        }

        Range moreOrderRange = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
        for (Message message : allMsgList) {
            if (!preSet.contains(message.getUuid())) {
                task.moreConList.add(message);
            }

            // Though named orderIndex, this reads the conversation index, so moreOrderRange is an
            // index span that mergeRange can record.
            long orderIndex = message.getIndexInConversationV2();
            if (orderIndex > 0) {
                moreOrderRange.start = Math.min(orderIndex, moreOrderRange.start);
                moreOrderRange.end = Math.max(orderIndex, moreOrderRange.end);
            }
        }
        mergeRange(moreOrderRange);

        task.allConList = allMsgList;
        task.mergeMsgCost = costTime(costTimeTmp);
        IMLog.i(TAG + "mergeMsgList end, preConList:" + task.preConList.size() + ", moreConList:" + task.moreConList.size() +
                ", allConList:" + task.allConList.size());
    }

    /**
     * Adds a range to both verified stores and persists the list; returns the elapsed
     * milliseconds, or 0 without changes when the range fails isValid.
     */
    private long mergeRange(Range range) {
        IMLog.i(TAG + "mergeRange start, checkedList:" + mCheckedRangeList + ", checked:" + mCheckedRange + ", range:" + range);
        long costTimeinner = SystemClock.uptimeMillis();

        if (!range.isValid()) {
            IMLog.e(TAG + "mergeRange invalid range:" + range);
            return 0;
        }
        // Copying keeps the caller's Range from being altered, and mCheckedRange gets its own copy
        // so the two stores do not share an object.
        range = range.copy();
        mCheckedRangeList.merge(range);
        if (mCheckedRange != null) {
            mCheckedRange.merge(range);
        } else {
            mCheckedRange = range.copy();
        }
        IMLog.i(TAG + "mergeRange end, checkedList:" + mCheckedRangeList + ", checked:" + mCheckedRange);
        CheckRangeListStore.update(mConversationId, mCheckedRangeList);
        return costTime(costTimeinner);
    }

    /**
     * Loads the persisted verified ranges and the base index once per instance; later checks reuse
     * the cached values.
     */
    private void prepareCheckRange() {
        if (mCheckedRangeList == null) {
            mCheckedRangeList = CheckRangeListStore.get(mConversationId);
        }
        if (mBaseIndexV2 < 0) {
            mBaseIndexV2 = SPUtils.get().getBaseMsgIndexV2();
        }
        IMLog.i(TAG + "prepareCheckRange, mBaseIndexV2:" + mBaseIndexV2 +
                ", mCheckedRange:" + mCheckedRange + ", mCheckedRangeList:" + mCheckedRangeList);
    }

    private static void printCostTime(FixTask task) {
        if (IMClient.inst().getOptions().debuggable) {
            IMLog.i(TAG + "check " + task.costTimeLog());
        }
    }

    /**
     * Asks the server for missIndexV2Range in the task's direction and blocks the calling thread
     * until a listener method or unregister counts down the latch.
     */
    private void request(final FixTask task) {
        task.step = FixTask.STEP_NET;
        IMLog.i(TAG + "fixFromNet start, task:" + task);
        mCountDownLatch = new CountDownLatch(1);
        final long requestStartTime = SystemClock.uptimeMillis();
        LoadMsgByIndexV2RangeHandler handler = new LoadMsgByIndexV2RangeHandler(new IRequestListener<LoadMsgByIndexV2RangeResult>() {
            @Override
            public void onSuccess(LoadMsgByIndexV2RangeResult result) {
                IMLog.i(TAG + "fixFromNet fetch net onSuccess, result:" + result);
                task.requestError = result.error;
                task.isRequestSuccess = result.isFullSuccess;
                task.requestCost = SystemClock.uptimeMillis() - requestStartTime;
                long nCostTime = SystemClock.uptimeMillis();
                // A response with an invalid checkedRange is treated as a failure, and the caller
                // falls back to the messages before the first hole.
                if (!result.checkedRange.isValid()) {
                    task.fixStatus = IFixCallback.FIX_RESULT_FAILED;
                    task.allConList = task.preConList;
                } else {
                    // Even a full server response reports only PART_SUCCESS if analysis or the
                    // range scan cropped the task.
                    task.fixStatus = (result.isFullSuccess && !task.isCropByAnalyse && !task.isCropByRangeCheck) ? IFixCallback.FIX_RESULT_FULL_SUCCESS : IFixCallback.FIX_RESULT_PART_SUCCESS;
                    mergeMsgList(task, result);
                }
                task.processRespCost = costTime(nCostTime);
                mCountDownLatch.countDown();
            }

            @Override
            public void onFailure(IMError error) {
                IMLog.e(TAG + "fixFromNet fetch net onFailure:" + error);
                task.fixStatus = IFixCallback.FIX_RESULT_FAILED;
                task.requestError = error;
                task.isRequestSuccess = false;
                task.requestCost = SystemClock.uptimeMillis() - requestStartTime;
                task.allConList = task.preConList;
                mCountDownLatch.countDown();
            }
        });
        handler.pull(mConversationId, task.missIndexV2Range.start, task.missIndexV2Range.end, task.direction);
        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            IMLog.e(TAG, e);
        }
    }

    /**
     * Rejects a task while another check is running, or when the conversation id is empty, the
     * list is empty, the direction is not 1 or 2, or the recent link has never been used.
     */
    private boolean validate(FixTask task) {
        if (mIsChecking) {
            IMLog.e(TAG + "validate, checking now!!!");
            return false;
        }
        if (TextUtils.isEmpty(mConversationId)) {
            IMLog.e(TAG + "validate, invalid cid:" + mConversationId);
            return false;
        }
        if (CollectionUtils.isEmpty(task.msgList)) {
            IMLog.i(TAG + "validate, invalid list");
            return false;
        }
        if (!isDirectionValid(task.direction)) {
            IMLog.e(TAG + "validate, invalid direction");
            return false;
        }
        if (!SPUtils.get().isEverUseRecentLink()) {
            IMLog.i(TAG + "validate, no recent mode");
            return false;
        }
        return true;
    }

    /**
     * Releases a request that is blocked in await so the checking thread can move on; it has no
     * effect when no latch exists.
     */
    public void unregister() {
        IMLog.i(TAG + "unregister");
        if (mCountDownLatch != null) {
            mCountDownLatch.countDown();
        }
    }

    /**
     * Checks the first page, scanning with direction 1, asynchronously. The returned pair holds
     * the list to show now; once the background repair ends, the callback hands the full list to
     * onProcessInit if nothing was shown early, otherwise the extra messages to onProcessLoadMore.
     */
    public Pair<List<Message>, Boolean> checkInit(final List<Message> list, final boolean hasMoreLocal, final int pageLimit) {
        IMLog.i(TAG + "checkInit start, list:" + (list != null ? list.size() : null) + ", hasMoreLocal:" + hasMoreLocal);
        FixTask checkTask = new FixTask(list, 1, FixTask.LABEL_INIT);
        checkTask.hasMoreLocal = hasMoreLocal;
        Pair<List<Message>, Boolean> pair = check(checkTask, false, new IFixCallback() {
            @Override
            public void onFixResult(FixTask task) {
                IMLog.i(TAG + "checkInit onFixResult, task:" + task);
                boolean isFullFix = task.fixStatus == IFixCallback.FIX_RESULT_FULL_SUCCESS;
                if (task.preConList.isEmpty()) {
                    onProcessInit(task.allConList, isFullFix, pageLimit);
                } else if (!task.moreConList.isEmpty()) {
                    // The extra messages count as complete only when no more local pages remain
                    // and the fix fully succeeded.
                    onProcessLoadMore(task.moreConList, !hasMoreLocal && isFullFix);
                }
                IMPerfMonitor.monitorFixMsg(mConversationId, task);
            }
        });
        // A true flag means the check finished during this call, so it is reported here; the async
        // callback reports its own task.
        if (pair.second) {
            IMPerfMonitor.monitorFixMsg(mConversationId, checkTask);
        }
        return pair;
    }

    /**
     * Synchronous check of an older page, scanning with direction 1; the caller waits for any DB
     * and network repair.
     */
    public Pair<List<Message>, Boolean> checkLoadMore(List<Message> list, boolean hasMoreLocal) {
        IMLog.i(TAG + "checkLoadMore start, list:" + (list != null ? list.size() : null) + ", hasMoreLocal:" + hasMoreLocal);
        FixTask checkTask = new FixTask(list, 1, FixTask.LABEL_LOAD_MORE);
        checkTask.hasMoreLocal = hasMoreLocal;
        Pair<List<Message>, Boolean> pair = check(checkTask, true, null);
        IMPerfMonitor.monitorFixMsg(mConversationId, checkTask);
        return pair;
    }

    /**
     * Synchronous check of a newer page, scanning with direction 2, the same way as checkLoadMore.
     */
    public Pair<List<Message>, Boolean> checkLoadNewer(List<Message> list, boolean hasMoreLocal) {
        IMLog.i(TAG + "checkLoadNewer start, list:" + (list != null ? list.size() : null) + ", hasMoreLocal:" + hasMoreLocal);
        FixTask checkTask = new FixTask(list, 2, FixTask.LABEL_LOAD_NEWER);
        checkTask.hasMoreLocal = hasMoreLocal;
        Pair<List<Message>, Boolean> pair = check(checkTask, true, null);
        IMPerfMonitor.monitorFixMsg(mConversationId, checkTask);
        return pair;
    }

    /**
     * Checks a list of received messages on the common single executor and delivers the checked
     * list to onProcessGetMessage, skipping delivery when it is empty. An empty or null input is
     * dropped without calling the hook.
     */
    public void checkOnGet(List<Message> list, int msgSource) {
        if (list == null || list.isEmpty()) {
            IMLog.e(TAG + "checkOnGet list empty, msgSource:" + msgSource);
            return;
        }
        // Without the recent link, no check runs and the list goes straight to the hook.
        if (!SPUtils.get().isEverUseRecentLink()) {
            IMLog.i(TAG + "onGetMessageInner, no recent mode");
            onProcessGetMessage(list, msgSource);
            return;
        }
        IMLog.i(TAG + "checkOnGet start, list:" + list.size() + ", msgSource:" + msgSource);
        Task.execute(new ITaskRunnable<Pair<List<Message>, Boolean>>() {
            @Override
            public Pair<List<Message>, Boolean> onRun() {
                IMLog.i(TAG, "checkOnGet onRun");
                FixTask task = new FixTask(list, 2, FixTask.LABEL_GET);
                Pair<List<Message>, Boolean> result = check(task, true, null);
                IMPerfMonitor.monitorFixMsg(mConversationId, task);
                return result;
            }
        }, new ITaskCallback<Pair<List<Message>, Boolean>>() {
            @Override
            public void onCallback(Pair<List<Message>, Boolean> result) {
                IMLog.i(TAG, "checkOnGet onCallback, result:" + result.first.size() + ", isFullSuccess:" + result.second);
                if (!result.first.isEmpty()) {
                    onProcessGetMessage(result.first, msgSource);
                }
            }
        }, ExecutorFactory.getCommonSingleExecutor());
    }

    /**
     * Empty here; subclasses override these hooks to receive results.
     */
    public void onProcessInit(List<Message> list, boolean isFullSuccess, int pageLimit) {
    }

    public void onProcessLoadMore(List<Message> list, boolean isFullSuccess) {
    }

    public void onProcessLoadNewer(List<Message> list, boolean isFullSuccess) {
    }

    public void onProcessGetMessage(List<Message> list, int msgSource) {

    }

    /**
     * fixStatus values for a finished check; FixTask starts at -2 until a stage decides.
     */
    public interface IFixCallback {
        int FIX_RESULT_FULL_SUCCESS = 1;
        int FIX_RESULT_FAILED = -1;
        int FIX_RESULT_PART_SUCCESS = 0;

        void onFixResult(FixTask task);
    }

    // 性能信息监控也可以复用这个类
    public static class FixTask {
        /**
         * Stage markers stored in step as the task moves through check.
         */
        private static final int STEP_DEFAULT = 0;
        private static final int STEP_ANALYSE = 1;
        private static final int STEP_RANGE = 2;
        private static final int STEP_DB = 3;
        private static final int STEP_NET = 4;
        /**
         * Upper bound and default for the hole span checkByRange accepts before it stops scanning.
         */
        private static final int MAX_THRESHOLD = 40;
        private static final int LABEL_INIT = 1;
        private static final int LABEL_LOAD_MORE = 2;
        private static final int LABEL_LOAD_NEWER = 3;
        private static final int LABEL_GET = 4;
        public int label = 0;
        public List<Message> msgList;
        public int direction = 1;
        public int threshold = MAX_THRESHOLD;
        public boolean onlyCheckCurrentList = false;
        public boolean hasMoreLocal = false;
        public Map<Long, Message> indexV2MsgMap = new HashMap<>();
        public List<Long> missIndexV2List = new ArrayList<>();
        /**
         * allConList is the final list, preConList the part that can be shown before the first
         * hole, and moreConList the messages in allConList that are not in preConList.
         */
        public List<Message> allConList = new ArrayList<>();
        public List<Message> preConList = new ArrayList<>();
        public List<Message> moreConList = new ArrayList<>();
        public int fixStatus = -2;
        public boolean isCropByAnalyse = false;
        public boolean isCropByRangeCheck = false;
        /**
         * All three ranges start empty, with start Long.MAX_VALUE and end Long.MIN_VALUE, so the
         * first min and max calls set both ends.
         */
        public Range missIndexV2Range = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
        public Range indexV2Range = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
        public Range orderRange = new Range(Long.MAX_VALUE, Long.MIN_VALUE);
        /**
         * Unmodified copy of the input; msgList is the working copy that analysis may crop.
         */
        public List<Message> originList;
        public int step = STEP_DEFAULT;
        public boolean isRequestSuccess = false;
        public IMError requestError;
        public Range checkedRangeBefore;
        public Range checkedRangeAfter;
        public RangeList checkedRangeListBefore;
        public RangeList checkedRangeListAfter;
        public long requestCost = 0;
        public long prepareCost = 0;
        public long cacheCheckCost = 0;
        public long dbCheckCost = 0;
        public long mergeRangeCost = 0;
        public long netFixCost = 0;
        public long mergeMsgCost = 0;
        public long processRespCost = 0;
        public IFixCallback asyncCallback;

        public FixTask(List<Message> msgList, int direction, int label) {
            this(msgList, direction, MAX_THRESHOLD, label);
        }

        /**
         * Both lists are copied from msgList; a direction other than 1 or 2 keeps the default 1,
         * and a threshold outside 1 to 39 keeps 40.
         */
        public FixTask(List<Message> msgList, int direction, int threshold, int label) {
            originList = new ArrayList<>(msgList);
            this.msgList = new ArrayList<>(msgList);
            if (direction == 1 || direction == 2) {
                this.direction = direction;
            }
            boolean isValid = (threshold > 0) & (threshold < MAX_THRESHOLD);
            if (isValid) {
                this.threshold = threshold;
            }
            this.label = label;
        }

        /**
         * Only top-level stages are summed; request, merge and response costs are measured inside
         * them.
         */
        public long totalCost() {
            return prepareCost + cacheCheckCost + dbCheckCost + netFixCost;
        }

        public String costTimeLog() {
            return "costTime:{total:" + totalCost() + ", prepare:" + prepareCost + ", cacheCheck:" + cacheCheckCost +
                    ", dbCheck:" + dbCheckCost + ", mergeRange:" + mergeRangeCost + ", netFix:" + netFixCost +
                    ", mergeMsg:" + mergeMsgCost + ", processResp:" + processRespCost + "}";
        }

        public String debugAll() {
            return toString() + ", " + costTimeLog();
        }

        @Override
        public String toString() {
            return "CheckTask:{msgList:" + msgList.size() + ", hasMoreLocal:" + hasMoreLocal +
                    ", missIndexV2List:" + missIndexV2List + ", indexV2Range:" + indexV2Range +
                    ", missIndexV2Range:" + missIndexV2Range + ", orderRange" + orderRange +
                    ", preConList" + preConList.size() + ", moreConList:" + moreConList.size() +
                    ", allConList:" + allConList.size() + ", fixStatus:" + fixStatus + ", direction:" + direction +
                    ", threshold:" + threshold + ", isCropByAnalyse:" + isCropByAnalyse + ", isCropByRangeCheck:" + isCropByRangeCheck + "}";
        }

        /**
         * Snapshots of the verified ranges before and after a check, kept on the task for
         * monitoring.
         */
        private void onStart(FixMessageModel messageModel) {
            checkedRangeListBefore = messageModel.mCheckedRangeList != null ? messageModel.mCheckedRangeList.copy() : null;
            checkedRangeBefore = messageModel.mCheckedRange != null ? messageModel.mCheckedRange.copy() : null;
        }

        private void onFinish(FixMessageModel messageModel) {
            checkedRangeListAfter = messageModel.mCheckedRangeList != null ? messageModel.mCheckedRangeList.copy() : null;
            checkedRangeAfter = messageModel.mCheckedRange != null ? messageModel.mCheckedRange.copy() : null;
        }
    }

}
