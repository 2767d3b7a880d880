package com.bytedance.im.imcloud.model;

/**
 * What saving a received message did: the stored message, whether it was new, whether the save
 * succeeded.
 */
public class SaveMsgResult {
    public Message message;
    public boolean isNew;
    public boolean success;
}
