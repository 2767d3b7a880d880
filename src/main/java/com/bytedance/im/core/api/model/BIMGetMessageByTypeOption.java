/*
 * Holds the options of a paged query for messages of given types: the nested builder fills one
 * instance field by field and hands it out, and the query reads it back through the getters.
 * Fields left unset keep their defaults, which are a page of 20 messages in descending direction
 * with no anchor and no type list.
 */
package com.bytedance.im.core.api.model;

import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.enums.BIMPullDirection;

import java.util.List;

/**
 * How to page local messages of some types, in a direction from the anchor.
 */
public class BIMGetMessageByTypeOption {
    private BIMMessage anchorMessage;
    private int limit = 20;
    private BIMPullDirection direction = BIMPullDirection.DESC;
    private List<BIMMessageType> messageTypeList;
    private long beginTime;
    private long endTime;

    public static class Builder {
        /**
         * The builder owns a single instance, and build returns that same object rather than a
         * copy. A builder call made after build therefore changes the option already handed out,
         * and two builds return one shared object.
         */
        private final BIMGetMessageByTypeOption option = new BIMGetMessageByTypeOption();

        public Builder anchor(BIMMessage anchorMessage) {
            option.anchorMessage = anchorMessage;
            return this;
        }

        public Builder limit(int limit) {
            option.limit = limit;
            return this;
        }

        public Builder direction(BIMPullDirection direction) {
            option.direction = direction;
            return this;
        }

        public Builder messageTypeList(List<BIMMessageType> messageTypeList) {
            option.messageTypeList = messageTypeList;
            return this;
        }

        public BIMGetMessageByTypeOption build() {
            return option;
        }
    }

    public BIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    public int getLimit() {
        return limit;
    }

    public BIMPullDirection getDirection() {
        return direction;
    }

    public List<BIMMessageType> getMessageTypeList() {
        return messageTypeList;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
