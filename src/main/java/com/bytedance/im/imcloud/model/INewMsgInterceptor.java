package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.proto.NewMessageNotify;

/**
 * May take a new-message notify before the engine handles it; true means taken.
 */
public interface INewMsgInterceptor {
    boolean interceptorMessage(int inboxType, NewMessageNotify notify);
}