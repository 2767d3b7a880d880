package com.bytedance.im.imcloud.metric;

/**
 * A host's log reporter, kept by IMClient.
 */
public interface IIMLogReporter {
}
