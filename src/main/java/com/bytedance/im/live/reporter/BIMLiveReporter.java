package com.bytedance.im.live.reporter;

import com.bytedance.im.imcloud.metric.TeaEventMonitorBuilder;

/**
 * Events of live group creation, join and leave: outcome, duration and error.
 */
public class BIMLiveReporter {
    private static final BIMLiveReporter INSTANCE = new BIMLiveReporter();

    public static BIMLiveReporter getInstance() {
        return INSTANCE;
    }

    public void reportCreateLive(boolean success, long startTime, long endTime, long conversationShortId, int errorCode, String errorMsg) {
        report("imsdk_create_live", success, startTime, endTime, conversationShortId, errorCode, errorMsg);
    }

    public void reportJoinLive(long startTime, long endTime, boolean success, int errorCode, String errorMsg, long conversationShortId) {
        report("imsdk_join_live", success, startTime, endTime, conversationShortId, errorCode, errorMsg);
    }

    public void reportLeaveLive(boolean success, long startTime, long endTime, long conversationShortId, int errorCode, String errorMsg) {
        report("imsdk_leave_live", success, startTime, endTime, conversationShortId, errorCode, errorMsg);
    }

    private void report(String event, boolean success, long startTime, long endTime, long conversationShortId, int errorCode, String errorMsg) {
        TeaEventMonitorBuilder.newBuilder()
                .event(event)
                .appendParam("result", success ? 1 : 0)
                .appendParam("duration", endTime - startTime)
                .appendParam("conversation_short_id", conversationShortId)
                .appendParam("error_code", errorCode)
                .appendParam("error_msg", errorMsg)
                .monitor();
    }
}
