package com.bytedance.im.imcloud.internal.queue;

/**
 * Told whether the request item ended in success or failure.
 */
public interface RequestCallback {
    void onSuccess(RequestItem item);

    void onFailure(RequestItem item);
}
