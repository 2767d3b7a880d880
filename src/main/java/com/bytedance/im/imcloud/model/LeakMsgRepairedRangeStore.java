/*
 * A static map from conversation id to its RangeList, shared across the process until clear
 * empties it.
 */
package com.bytedance.im.imcloud.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per conversation, the index ranges already checked for missing messages in this login.
 */
public class LeakMsgRepairedRangeStore {
    private static final Map<String, RangeList> STORE = new ConcurrentHashMap<>();

    /**
     * Synchronized so that two threads missing the same id do not each create a list. A miss
     * stores and returns a new empty RangeList, so the result is never null.
     */
    public static synchronized RangeList get(String conversationId) {
        RangeList list = STORE.get(conversationId);
        if (list == null) {
            list = new RangeList();
            STORE.put(conversationId, list);
        }
        return list;
    }

    static void update(String conversationId, RangeList rangeList) {
        if (conversationId != null && rangeList != null) {
            STORE.put(conversationId, rangeList);
        }
    }

    public static void clear() {
        STORE.clear();
    }
}
