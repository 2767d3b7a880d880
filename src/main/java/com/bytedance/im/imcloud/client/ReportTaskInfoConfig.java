package com.bytedance.im.imcloud.client;

/**
 * Options of IMOptions.reportTaskInfoConfig; the engine reads none of them yet.
 */
public class ReportTaskInfoConfig {
}
