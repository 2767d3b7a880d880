package com.bytedance.im.core.api.model;

/**
 * How to page a conversation's history: from the anchor message back, limit messages, optionally
 * asking the server when the local page is short, within a time scope (0 is open).
 */
public class BIMGetMessageOption {
    private BIMMessage anchorMessage;
    private int limit = 20;
    private boolean needServer;
    private long beginTime;
    private long endTime;

    public static class Builder {
        private final BIMGetMessageOption option = new BIMGetMessageOption();

        public Builder anchor(BIMMessage anchorMessage) {
            option.anchorMessage = anchorMessage;
            return this;
        }

        public Builder limit(int limit) {
            option.limit = limit;
            return this;
        }

        public Builder isNeedServer(boolean needServer) {
            option.needServer = needServer;
            return this;
        }

        public Builder beginTime(long beginTime) {
            option.beginTime = beginTime;
            return this;
        }

        public Builder endTime(long endTime) {
            option.endTime = endTime;
            return this;
        }

        public BIMGetMessageOption build() {
            return option;
        }
    }

    public BIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isNeedServer() {
        return needServer;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
