/*
 * Collects the result of checking messages over an index range. It starts with the whole range
 * still to check. Each processCheckedResult call adds the returned messages and moves the line
 * between the checked part and the part still to check to the reported next index. Which end moves
 * depends on direction.
 */
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.internal.utils.CollectionUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.ArrayList;
import java.util.List;

public class LoadMsgByIndexV2RangeResult {
    public List<Message> msgList;
    public Range originToCheckRange;
    public Range toCheckRange;
    public Range checkedRange;
    public int direction;
    public boolean isFullSuccess;
    public IMError error;

    public LoadMsgByIndexV2RangeResult() {
    }

    /**
     * The original and to-check ranges are separate Range objects, so shrinking toCheckRange
     * leaves originToCheckRange as first requested.
     */
    public LoadMsgByIndexV2RangeResult(long beginIndex, long endIndex, int direction) {
        this.direction = direction;
        this.originToCheckRange = new Range(beginIndex, endIndex);
        this.toCheckRange = new Range(beginIndex, endIndex);
        this.checkedRange = new Range();
        this.msgList = new ArrayList<>();
    }

    public void processCheckedResult(List<Message> checkedMsgList, Long nextIndexV2, boolean checkCancel) {
        if (!CollectionUtils.isEmpty(checkedMsgList)) {
            msgList.addAll(checkedMsgList);
        }

        // Only ever sets the flag to true; a cancelled check leaves it as it was.
        if (!checkCancel) {
            isFullSuccess = true;
        }

        if (nextIndexV2 != null && nextIndexV2 >= 0) {
            // direction 1: the checked part grows downward from the end of the range
            if (direction == 1) {
                // Example: toCheck 10..100, next 60 gives checked 61..100 and toCheck 10..60.
                checkedRange.start = nextIndexV2 + 1;
                if (checkedRange.end <= 0) {
                    checkedRange.end = toCheckRange.end;
                }

                toCheckRange.end = nextIndexV2;
            } else {
                // Example: toCheck 10..100, next 40 gives checked 10..39 and toCheck 40..100.
                if (checkedRange.start <= 0) {
                    checkedRange.start = toCheckRange.start;
                }

                checkedRange.end = nextIndexV2 - 1;
                toCheckRange.start = nextIndexV2;
            }
        } else {
            // Ranges stay unchanged, though messages and the success flag were already applied
            // above.
            IMLog.e("LoadMsgByIndexV2RangeHandler invalid nextIndexV2:" + nextIndexV2);
        }
    }

    @Override
    public String toString() {
        return "Result{" +
                "direction=" + direction +
                ", origin=" + originToCheckRange +
                ", toCheck=" + toCheckRange +
                ", checked=" + checkedRange +
                ", success=" + isFullSuccess +
                ", size=" + msgList.size() +
                ", logId=" + (error == null ? null : error.getLogId()) +
                '}';
    }
}
