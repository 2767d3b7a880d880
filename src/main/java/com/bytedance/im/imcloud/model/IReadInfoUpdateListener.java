package com.bytedance.im.imcloud.model;

import java.util.List;

/**
 * Hears conversations' read info change or get queried.
 */
public interface IReadInfoUpdateListener {
    void onConReadInfoUpdate(List<String> conversationIds);

    void onQueryRadInfo();
}