package com.bytedance.im.core.service.cs;

import java.util.List;

/**
 * Told when a friend is added or changed, deleted, or when user profiles are updated.
 */
public interface OnFriendChangedListener {
    void onInsertOrUpdate(InnerFriendSearchInfo info);

    void onDelete(InnerFriendSearchInfo info);

    void onUserInfoUpdate(List<InnerFriendSearchInfo> infoList);
}
