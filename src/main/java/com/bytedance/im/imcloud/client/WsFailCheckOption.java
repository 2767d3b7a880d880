package com.bytedance.im.imcloud.client;

/**
 * WebSocket failure detection: wsFailMaxCount fallbacks within wsFailCheckSeconds mark the socket
 * failed, and it is skipped for wsDiscardSeconds.
 */
public class WsFailCheckOption {
    public long wsFailCheckSeconds;
    public int wsFailMaxCount;
    public long wsDiscardSeconds;

    public WsFailCheckOption(long wsFailCheckSeconds, int wsFailMaxCount, long wsDiscardSeconds) {
        this.wsFailCheckSeconds = wsFailCheckSeconds;
        this.wsFailMaxCount = wsFailMaxCount;
        this.wsDiscardSeconds = wsDiscardSeconds;
    }
}
