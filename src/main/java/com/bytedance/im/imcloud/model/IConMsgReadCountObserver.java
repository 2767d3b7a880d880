package com.bytedance.im.imcloud.model;

import java.util.List;

/**
 * Hears read counts of messages change.
 */
public interface IConMsgReadCountObserver {
    void onReadCountChange(List<MessageReadStatusModel> models);
}