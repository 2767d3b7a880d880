package com.bytedance.im.imcloud.internal.queue;

import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.WeakHandler;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.Response;

/**
 * Entry point of the request queue: handlers send their items here and the WebSocket hands its
 * payloads here. The core queue and its thread are made on first use.
 */
public class IMRequestQueueManager {
    private static volatile IMRequestQueueManager sInstance;

    private final LazyRequestManager coreManager = new LazyRequestManager(new LazyRequestManager.Producer() {
        @Override
        public IRequestManager create() {
            return new ParallelCoreRequestManager();
        }
    });

    public static IMRequestQueueManager inst() {
        if (sInstance == null) {
            synchronized (IMRequestQueueManager.class) {
                if (sInstance == null) {
                    sInstance = new IMRequestQueueManager();
                }
            }
        }
        return sInstance;
    }

    public void init(WeakHandler mainHandler) {
        coreManager.init(mainHandler);
    }

    public void instRightNow() {
        coreManager.instRightNow();
    }

    public void send(RequestItem item) {
        coreManager.send(item);
    }

    /**
     * A payload that does not decode is dropped.
     */
    public void receive(String encoding, byte[] payload, TraceStruct traceStruct) {
        Response response = SSEncodeAndDecode.decode(encoding, payload);
        if (response == null) {
            IMLog.e("IMRequestQueueManager receive, drop undecodable payload");
            return;
        }
        coreManager.receiveWs(response, traceStruct);
    }

    public void clear() {
        coreManager.clear();
    }
}
