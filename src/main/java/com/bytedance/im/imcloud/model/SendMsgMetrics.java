/*
 * Plain mutable holder of per-send timings and flags; every field starts at zero or false, and
 * nothing here derives one field from another.
 */
package com.bytedance.im.imcloud.model;

/**
 * Timings of one send, in uptime milliseconds, reported with the send event.
 */
public class SendMsgMetrics {
    public long sdk_start_time;
    public long sdk_end_time;
    /**
     * Not computed from sdk_start_time and sdk_end_time in this class; whoever fills the metrics
     * sets it.
     */
    public long sdk_cost_time;
    public long bs_save_switch_thread_cost_time;
    public long bs_db_operation_finish_time;
    public long bs_save_switch_thread_cost_time_2;
    public long bs_save_cost_time;
    public long bs_notify_conversation_cost_time;
    public long bs_notify_msg_sending_start_time;
    public boolean bs_has_fetch_conversation_info;
    public long bs_fetch_conversation_info_cost_time;
    public long bs_cost_time;
    public long handler_send_request_start_time;
    public long handler_response_start_time;
    public long handler_send_request_cost_time;
    public long afs_switch_thread_cost_time;
    public long afs_update_msg_cost_time;
    public long afs_notify_conversation_cost_time;
    public long afs_cost_time;
    /**
     * Flags default to false, so an unset flag reads the same as a false one.
     */
    public boolean push_before_response;
    public boolean from_push;
    public boolean is_ws;
    public boolean is_async_send;
}
