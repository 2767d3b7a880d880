package com.bytedance.im.imcloud.client;

/**
 * Options of IMOptions.reportDBInfoConfig; the engine reads none of them yet.
 */
public class ReportDBInfoConfig {
}
