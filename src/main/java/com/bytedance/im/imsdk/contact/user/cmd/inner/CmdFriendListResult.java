/*
 * Bundles one page of a friend-command sync: the FriendCommandMessage list, the cursor for the
 * next request and whether more pages remain. Every value is set once in the constructor, and the
 * class has no setters.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.bytedance.im.imcloud.proto.FriendCommandMessage;

import java.util.List;

/**
 * 同步消息返回
 */
public class CmdFriendListResult {

    private long nextCursor;
    private boolean hasMore;
    private List<FriendCommandMessage> list;

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through getList.
     */
    public CmdFriendListResult(long nextCursor, boolean hasMore, List<FriendCommandMessage> list) {
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
        this.list = list;
    }

    public List<FriendCommandMessage> getList() {
        return list;
    }

    public long getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
