package com.bytedance.im.imcloud.client;

/**
 * Options of IMOptions.recentLinkConfig; the engine reads none of them yet.
 */
public class RecentLinkConfig {
}
