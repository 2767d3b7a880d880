// Replacement for the websocket channel SDK (not served): the retry policy UrlSelector reads.
package com.bytedance.common.wschannel.channel.impl.okhttp.retry;

public interface RetryPolicy {
}
