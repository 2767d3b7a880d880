package com.bytedance.im.imcloud.model;

/**
 * Hears point-to-point messages that are not stored.
 */
public interface IP2PMessageObserver {
    void onGetP2PMessage(int inboxType, int updateFlag, Message message);
}