package com.bytedance.im.imcloud.client;

/**
 * Options of IMOptions.optimizeConvListPullConfig; the engine reads none of them yet.
 */
public class OptimizeConvListPullConfig {
}
