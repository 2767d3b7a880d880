package com.bytedance.im.imcloud.model;

/**
 * Extra data handed along with received messages.
 */
public class ReceiveMsgExtra {
}
