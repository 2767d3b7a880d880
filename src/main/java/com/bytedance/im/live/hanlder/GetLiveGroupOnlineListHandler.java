package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.live.api.model.BIMLiveMemberListResult;

/**
 * The members online in a live group: a live group's participants are the members in it now, so
 * this pages its participant list.
 */
public class GetLiveGroupOnlineListHandler extends GetLiveGroupMemberListHandler {

    public GetLiveGroupOnlineListHandler(IRequestListener<BIMLiveMemberListResult> listener) {
        super(listener);
    }

    public long load(long conversationShortId, long cursor, long count) {
        return get(conversationShortId, cursor, (int) count);
    }

    /**
     * The participant list request carries no intimacy cursor, so the page starts at cursor.
     */
    public long load(long conversationShortId, long cursor, long count, String intimacyCursor) {
        IMLog.i("GetLiveGroupOnlineListHandler", "load intimacyCursor: " + intimacyCursor);
        return load(conversationShortId, cursor, count);
    }
}
