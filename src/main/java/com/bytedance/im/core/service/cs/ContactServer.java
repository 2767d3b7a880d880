package com.bytedance.im.core.service.cs;

import com.bytedance.im.core.service.ExpandService;

import java.util.List;

/**
 * The contact module as other modules reach it: friends, profiles and their changes.
 */
public interface ContactServer extends ExpandService {
    void getAllFriendList(InnerFriendCallback<List<InnerFriendSearchInfo>> callback);

    void getContactInfoList(List<Long> uids, InnerFriendCallback<List<InnerFriendSearchInfo>> callback);

    void setOnFriendChangedListener(OnFriendChangedListener listener);
}
