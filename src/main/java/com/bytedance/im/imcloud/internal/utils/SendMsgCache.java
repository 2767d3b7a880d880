package com.bytedance.im.imcloud.internal.utils;

/**
 * The send path's cache, reset when the engine's tasks are cleaned. This build caches nothing
 * between sends, so reset has nothing to drop.
 */
public class SendMsgCache {
    private static final SendMsgCache INSTANCE = new SendMsgCache();

    public static SendMsgCache inst() {
        return INSTANCE;
    }

    public void reset() {
    }
}
