/*
 * Stateless helpers, each building one event with a fixed name and its own parameters and sending
 * it at once through the event monitor builder. Nothing is kept between calls, so they can be
 * called in any order. A result flag is sometimes sent as 1 or 0 rather than as a boolean.
 */
package com.bytedance.im.imcloud.report;

import android.content.Context;

import com.bytedance.im.imcloud.metric.TeaEventMonitorBuilder;
import com.bytedance.im.imcloud.model.FixMessageModel;
import com.bytedance.im.imcloud.model.IMError;

/**
 * Performance and failure events of the engine, sent through the event monitor.
 */
public class IMPerfMonitor {

    public static void monitorLoginOrLogoutError(boolean login, Throwable e, long initTime, String initContextName, Context context) {
        // The login flag picks between two event names. String.valueOf turns a null throwable into
        // the text "null" instead of failing.
        TeaEventMonitorBuilder.newBuilder().event(login ? "imsdk_login_error" : "imsdk_logout_error")
                .appendParam("error", String.valueOf(e))
                .appendParam("init_time", initTime)
                .appendParam("init_context", initContextName)
                .monitor();
    }

    /**
     * Both numbers go in one event, so the change from lastVersion to version can be read from a
     * single record.
     */
    public static void monitorRecoverByConfig(int version, int lastVersion) {
        TeaEventMonitorBuilder.newBuilder().event("imsdk_recover_by_config")
                .appendParam("version", version)
                .appendParam("last_version", lastVersion)
                .monitor();
    }

    public static void monitorSaveMsgError(int source, Exception e) {
        TeaEventMonitorBuilder.newBuilder().event("imsdk_save_msg_error")
                .appendParam("source", source)
                .appendParam("error", String.valueOf(e))
                .monitor();
    }

    public static void mobInvalidPull(int linkMode, int reason) {
        TeaEventMonitorBuilder.newBuilder().event("imsdk_invalid_pull")
                .appendParam("link_mode", linkMode)
                .appendParam("reason", reason)
                .monitor();
    }

    public static void mobPullerWakeupPull(boolean isRecent, boolean success, long duration, int normalMsgCount, int cmdMsgCount,
                                           int convCount, int unreadCount, IMError error, long buildRequestCost, long responseCost,
                                           long saveMsgCost, long saveConversationCost, long saveCallbackCost, long localPushCost,
                                           long spAndCheckWaitCost, String errorMsg) {
        // success goes out as imsdk_result 1 or 0, and a null error as error_code 0, so a
        // successful pull normally reads 1 and 0. Each cost argument is passed through unchanged,
        // and errorMsg is sent separately from the error object.
        TeaEventMonitorBuilder.newBuilder().event("imsdk_pull_msg")
                .appendParam("is_recent", isRecent)
                .appendParam("imsdk_result", success ? 1 : 0)
                .appendParam("duration", duration)
                .appendParam("normal_msg_count", normalMsgCount)
                .appendParam("cmd_msg_count", cmdMsgCount)
                .appendParam("conv_count", convCount)
                .appendParam("unread_count", unreadCount)
                .appendParam("error_code", error == null ? 0 : error.getCode())
                .appendParam("build_request_cost", buildRequestCost)
                .appendParam("response_cost", responseCost)
                .appendParam("save_msg_cost", saveMsgCost)
                .appendParam("save_conversation_cost", saveConversationCost)
                .appendParam("save_callback_cost", saveCallbackCost)
                .appendParam("local_push_cost", localPushCost)
                .appendParam("sp_and_check_wait_cost", spAndCheckWaitCost)
                .appendParam("error_msg", errorMsg)
                .monitor();
    }

    public static void monitorPullerCheckMsg(String conversationId, int conversationType, String repairedMsgs, int preCheckLeakCount,
                                             int newMsgCount, boolean repairedByV2, long cost, boolean isDupCheck) {
        // repairedMsgs is sent as one string under repaired_msg_ids, with whatever separator the
        // caller used.
        TeaEventMonitorBuilder.newBuilder().event("imsdk_check_msg")
                .appendParam("conversation_id", conversationId)
                .appendParam("conversation_type", conversationType)
                .appendParam("repaired_msg_ids", repairedMsgs)
                .appendParam("pre_check_leak_count", preCheckLeakCount)
                .appendParam("new_msg_count", newMsgCount)
                .appendParam("repaired_by_v2", repairedByV2)
                .appendParam("cost", cost)
                .appendParam("is_dup_check", isDupCheck)
                .monitor();
    }

    public static void monitorFixMsg(String conversationId, FixMessageModel.FixTask task) {
        // The task is sent in its toString form, or as "null" when absent.
        TeaEventMonitorBuilder.newBuilder().event("imsdk_fix_msg")
                .appendParam("conversation_id", conversationId)
                .appendParam("task", String.valueOf(task))
                .monitor();
    }

    public static void monitorUpload(String conversationId, int msgType, boolean success, long cost, String errorMsg, int errorCode) {
        // Unlike the pull event, the error code here comes straight from the caller rather than
        // from an IMError, and success again maps to 1 or 0.
        TeaEventMonitorBuilder.newBuilder().event("imsdk_upload")
                .appendParam("conversation_id", conversationId)
                .appendParam("msg_type", msgType)
                .appendParam("imsdk_result", success ? 1 : 0)
                .appendParam("cost", cost)
                .appendParam("error_msg", errorMsg)
                .appendParam("error_code", errorCode)
                .monitor();
    }
}
