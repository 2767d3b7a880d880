package com.bytedance.im.imcloud.stream.interfaces;

import com.bytedance.im.imcloud.model.Message;

/**
 * Hears a streamed message grow, finish, stop or fail.
 */
public interface StreamMessageListener {
    void receiveStreamMsg(Message message);

    void streamAppend(Message message);

    void streamComplete(Message message);

    void streamCancel(Message message);

    void error(Message message, int code, String msg, Exception e);
}
