package com.bytedance.im.imcloud.model;

/**
 * One request's client send/receive times and the server's arrival/end times, in wall-clock ms.
 */
public class RequestTimestampModel {
    public int cmd;
    public long clientStartTime;
    public long clientEndTime;
    public long serverArrivedTime;
    public long serverExecutionEndTime;

    @Override
    public String toString() {
        return "RequestTimestampModel{cmd=" + cmd + ", clientStartTime=" + clientStartTime + ", clientEndTime="
                + clientEndTime + ", serverArrivedTime=" + serverArrivedTime + ", serverExecutionEndTime="
                + serverExecutionEndTime + "}";
    }
}
