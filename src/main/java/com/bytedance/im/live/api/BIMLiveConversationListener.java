package com.bytedance.im.live.api;

import com.bytedance.im.core.api.model.BIMConversation;

/**
 * A joined live group's own info changed.
 */
public interface BIMLiveConversationListener {
    void onConversationChanged(BIMConversation conversation);
}
