package com.bytedance.im.core.service.model;

import com.bytedance.im.imcloud.model.Message;

import java.util.List;

/**
 * One page of older messages fetched from the server, and whether older ones remain.
 */
public class LoadOlderMessageResult {
    private final List<Message> list;
    private final boolean hasMore;

    public LoadOlderMessageResult(List<Message> list, boolean hasMore) {
        this.list = list;
        this.hasMore = hasMore;
    }

    public List<Message> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
