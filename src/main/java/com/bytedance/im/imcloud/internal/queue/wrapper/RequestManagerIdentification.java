package com.bytedance.im.imcloud.internal.queue.wrapper;

/**
 * Names a request manager; the core queue has none.
 */
public class RequestManagerIdentification {
}
