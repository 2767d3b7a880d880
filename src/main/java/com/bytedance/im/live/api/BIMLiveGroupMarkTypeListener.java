package com.bytedance.im.live.api;

import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.live.api.model.BIMLiveGroupMarkTypeChangeInfo;

/**
 * Mark types added to or deleted from a joined live group.
 */
public interface BIMLiveGroupMarkTypeListener {
    void onMarkTypesAdd(BIMConversation conversation, BIMLiveGroupMarkTypeChangeInfo markTypeChangeInfo);

    void onMarkTypesDeleted(BIMConversation conversation, BIMLiveGroupMarkTypeChangeInfo markTypeChangeInfo);
}
