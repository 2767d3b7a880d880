package com.bytedance.im.imcloud.model;

/**
 * One message's read status: the message and how many members other than its sender have read
 * it and have not.
 */
public class MessageReadStatusModel {
    private Message message;
    private int readCount;
    private int unreadCount;

    public MessageReadStatusModel(Message message, int readCount, int unreadCount) {
        this.message = message;
        this.readCount = readCount;
        this.unreadCount = unreadCount;
    }

    public Message getMessage() {
        return message;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
