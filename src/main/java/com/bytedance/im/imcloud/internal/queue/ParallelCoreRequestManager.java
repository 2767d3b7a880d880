package com.bytedance.im.imcloud.internal.queue;

/**
 * The core queue: every item is sent as soon as it arrives, and items wait in parallel for their
 * responses, matched by sequence id.
 */
public class ParallelCoreRequestManager extends BaseRequestManager {

    /**
     * The action IMClient triggers to start the queue thread ahead of the first request.
     */
    public static Runnable create() {
        return new Runnable() {
            @Override
            public void run() {
                IMRequestQueueManager.inst().instRightNow();
            }
        };
    }

    @Override
    public String getQueueName() {
        return "ParallelCoreRequestManager";
    }

    @Override
    public void handleSend(RequestItem ri) {
        mQueue.add(ri);
        realSend(ri);
    }

    /**
     * A retry for an item that already got its response does nothing.
     */
    @Override
    public void handleRetry(RequestItem ri) {
        if (mQueue.contains(ri)) {
            realSend(ri);
        }
    }
}
