package com.bytedance.im.imcloud.client;

/**
 * Threads of the request managers; DEFAULT is the engine's own choice.
 */
public class RequestManagerThreadConfig {
    public static final RequestManagerThreadConfig DEFAULT = new RequestManagerThreadConfig();
}
