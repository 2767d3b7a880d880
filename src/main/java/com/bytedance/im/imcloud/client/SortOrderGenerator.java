package com.bytedance.im.imcloud.client;

/**
 * The host's ordering of conversations, when it sets one.
 */
public interface SortOrderGenerator {
}
