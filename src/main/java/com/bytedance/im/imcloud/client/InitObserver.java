package com.bytedance.im.imcloud.client;

/**
 * Hears the progress of the first sync after login.
 */
public interface InitObserver {
    void onInboxInitMessageEnd(int inboxType, boolean success);

    void onInboxInitEnd(int inboxType);

    void onInitMessageEnd();

    void onInitEnd();
}
