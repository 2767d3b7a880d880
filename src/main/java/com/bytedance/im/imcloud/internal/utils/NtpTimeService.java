package com.bytedance.im.imcloud.internal.utils;

import com.bytedance.im.imcloud.model.RequestTimestampModel;

/**
 * Server time estimated from request round trips, NTP style: the offset is
 * ((serverArrived - clientStart) + (serverEnd - clientEnd)) / 2, and the sample with the shortest
 * network time wins.
 */
public class NtpTimeService {
    private static long sOffset;
    private static long sBestDelay = Long.MAX_VALUE;

    public static synchronized void onUpdate(RequestTimestampModel model) {
        if (model == null) {
            return;
        }
        long delay = (model.clientEndTime - model.clientStartTime)
                - (model.serverExecutionEndTime - model.serverArrivedTime);
        if (delay < 0 || delay > sBestDelay) {
            return;
        }
        sBestDelay = delay;
        sOffset = ((model.serverArrivedTime - model.clientStartTime)
                + (model.serverExecutionEndTime - model.clientEndTime)) / 2;
    }

    public static synchronized long getCurrentServerTime() {
        return System.currentTimeMillis() + sOffset;
    }
}
