/*
 * Holds index ranges behind this instance's lock: merge folds a new range into every range it
 * touches, check and getMaxRange read them, and copy gives a deep copy.
 */
package com.bytedance.im.imcloud.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Disjoint index ranges kept sorted by start; overlapping or adjacent ranges are joined on merge.
 */
public class RangeList {
    private final List<Range> ranges = new ArrayList<>();

    public synchronized void merge(Range range) {
        if (range == null || !range.isValid()) {
            return;
        }
        // Works on a copy, so the caller's range object is never stored or changed.
        Range merged = range.copy();
        List<Range> result = new ArrayList<>();
        for (Range r : ranges) {
            // A gap of at least one index keeps r apart; otherwise it is absorbed. Example:
            // [1,3],[7,9] plus [4,6]: 3+1<4 and 6+1<7 are both false, giving [1,9].
            if (r.end + 1 < merged.start || merged.end + 1 < r.start) {
                result.add(r);
            } else {
                merged.merge(r);
            }
        }
        int i = 0;
        while (i < result.size() && result.get(i).start < merged.start) {
            i++;
        }
        result.add(i, merged);
        ranges.clear();
        ranges.addAll(result);
    }

    public synchronized boolean check(long index) {
        for (Range r : ranges) {
            if (index >= r.start && index <= r.end) {
                return true;
            }
        }
        return false;
    }

    /**
     * The range with the highest end, or null when empty.
     */
    public synchronized Range getMaxRange() {
        // Ranges are sorted and disjoint, so the last by start also ends highest; the stored
        // object is returned, not a copy.
        return ranges.isEmpty() ? null : ranges.get(ranges.size() - 1);
    }

    public synchronized boolean isRangeListNullOrEmpty() {
        return ranges.isEmpty();
    }

    public synchronized RangeList copy() {
        RangeList copy = new RangeList();
        for (Range r : ranges) {
            copy.ranges.add(r.copy());
        }
        return copy;
    }

    @Override
    public synchronized String toString() {
        return ranges.toString();
    }
}
