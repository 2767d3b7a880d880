package com.bytedance.im.imcloud.client;

/**
 * The host's full-text search index, when it keeps one.
 */
public interface IFTSProxy {
}
