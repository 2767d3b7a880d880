/*
 * Each setter stores its value as given and no getter computes anything, so every field keeps its
 * default (0, false or null) until a caller sets it; toString prints all twelve fields in
 * declaration order.
 */
package com.bytedance.im.imcloud.metric;

/**
 * Timings of one received message, from the sender's send to the local notify, reported with
 * the receive event.
 */
public class ReceiverMsgMetricsModel {
    private long recieve_start_time;
    private long recieve_end_time;
    /**
     * Not derived from the start and end times above; a caller must compute and set it.
     */
    private long recieve_cost_time;
    private long send_start_time;
    private long sTime;
    private long sEndTime;
    /**
     * Set independently of the other fields; nothing here checks it against them.
     */
    private long end_end_cost;
    private long load_cost_time;
    private long total_cost_time;
    /**
     * An int code stored unchecked; any value is accepted.
     */
    private int pull_msg_reaseon;
    private boolean ws;
    /**
     * The only reference field; null until set, and toString then prints "null".
     */
    private String logId;

    public long getRecieve_start_time() {
        return recieve_start_time;
    }

    public void setRecieve_start_time(long recieve_start_time) {
        // No ordering check against recieve_end_time, so an end before the start is kept as is.
        this.recieve_start_time = recieve_start_time;
    }

    public long getRecieve_end_time() {
        return recieve_end_time;
    }

    public void setRecieve_end_time(long recieve_end_time) {
        this.recieve_end_time = recieve_end_time;
    }

    public long getRecieve_cost_time() {
        return recieve_cost_time;
    }

    public void setRecieve_cost_time(long recieve_cost_time) {
        this.recieve_cost_time = recieve_cost_time;
    }

    public long getSend_start_time() {
        return send_start_time;
    }

    public void setSend_start_time(long send_start_time) {
        this.send_start_time = send_start_time;
    }

    public long getSTime() {
        return sTime;
    }

    public void setSTime(long sTime) {
        this.sTime = sTime;
    }

    public long getSEndTime() {
        return sEndTime;
    }

    public void setSEndTime(long sEndTime) {
        this.sEndTime = sEndTime;
    }

    public long getEnd_end_cost() {
        return end_end_cost;
    }

    public void setEnd_end_cost(long end_end_cost) {
        this.end_end_cost = end_end_cost;
    }

    public long getLoad_cost_time() {
        return load_cost_time;
    }

    public void setLoad_cost_time(long load_cost_time) {
        this.load_cost_time = load_cost_time;
    }

    public long getTotal_cost_time() {
        return total_cost_time;
    }

    public void setTotal_cost_time(long total_cost_time) {
        this.total_cost_time = total_cost_time;
    }

    public int getPull_msg_reaseon() {
        return pull_msg_reaseon;
    }

    public void setPull_msg_reaseon(int pull_msg_reaseon) {
        this.pull_msg_reaseon = pull_msg_reaseon;
    }

    public boolean isWs() {
        return ws;
    }

    public void setWs(boolean ws) {
        this.ws = ws;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so it does not throw on unset fields.
        return "ReceiverMsgMetricsModel{" +
                "recieve_start_time=" + recieve_start_time +
                ", recieve_end_time=" + recieve_end_time +
                ", recieve_cost_time=" + recieve_cost_time +
                ", send_start_time=" + send_start_time +
                ", sTime=" + sTime +
                ", sEndTime=" + sEndTime +
                ", end_end_cost=" + end_end_cost +
                ", load_cost_time=" + load_cost_time +
                ", total_cost_time=" + total_cost_time +
                ", pull_msg_reaseon=" + pull_msg_reaseon +
                ", ws=" + ws +
                ", logId=" + logId +
                "}";
    }
}
