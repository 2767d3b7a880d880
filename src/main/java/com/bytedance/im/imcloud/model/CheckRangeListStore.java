package com.bytedance.im.imcloud.model;

/**
 * The checked ranges a message fix reads and writes; they are the repaired ranges of
 * LeakMsgRepairedRangeStore.
 */
public class CheckRangeListStore {

    public static RangeList get(String conversationId) {
        return LeakMsgRepairedRangeStore.get(conversationId);
    }

    public static void update(String conversationId, RangeList rangeList) {
        LeakMsgRepairedRangeStore.update(conversationId, rangeList);
    }
}
