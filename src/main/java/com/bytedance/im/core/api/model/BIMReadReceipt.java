/*
 * Holds mutable read counts for one message, filled through setters. Nothing here links the read
 * and unread counts or checks them against each other.
 */
package com.bytedance.im.core.api.model;

/**
 * Read counts of one of self's messages, with the reader this receipt came from.
 */
public class BIMReadReceipt {
    private BIMMessage message;
    private int readCount;
    private int unReadCount;
    /**
     * Stays 0 until setReadUID runs.
     */
    private long readUID;

    public BIMMessage getMessage() {
        return message;
    }

    public void setMessage(BIMMessage message) {
        this.message = message;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getReadUID() {
        return readUID;
    }

    public void setReadUID(long readUID) {
        this.readUID = readUID;
    }
}
