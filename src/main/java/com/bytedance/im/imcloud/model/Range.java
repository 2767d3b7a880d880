/*
 * Mutable pair of bounds; the no-argument constructor builds an empty range, start above end, that
 * merge can grow from.
 */
package com.bytedance.im.imcloud.model;

/**
 * A closed range of message indexes, [start, end].
 */
public class Range {
    public long start;
    public long end;

    public Range() {
        // Example: new Range() then merge([3,5]) gives min(MAX,3)=3 and max(MIN,5)=5, so [3,5].
        this(Long.MAX_VALUE, Long.MIN_VALUE);
    }

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean isValid() {
        return start <= end;
    }

    public boolean contains(long index) {
        return index >= start && index <= end;
    }

    public Range copy() {
        return new Range(start, end);
    }

    /**
     * Swaps the bounds, so [2,5] becomes the invalid [5,2]; only a one-point range stays valid.
     */
    public void reverse() {
        long tmp = start;
        start = end;
        end = tmp;
    }

    /**
     * Widens this range to cover the other one too.
     */
    public void merge(Range other) {
        if (other == null || !other.isValid()) {
            return;
        }
        start = Math.min(start, other.start);
        end = Math.max(end, other.end);
    }

    @Override
    public String toString() {
        return "[" + start + "," + end + "]";
    }
}
