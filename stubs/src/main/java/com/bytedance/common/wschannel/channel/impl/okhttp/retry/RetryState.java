// Replacement for the websocket channel SDK (not served): retry counters of one channel.
package com.bytedance.common.wschannel.channel.impl.okhttp.retry;

import android.content.Context;

public class RetryState implements RetryPolicy {
    public final Context context;
    public final int maxRetries;
    public int attempt;
    public int retryCount;

    public RetryState(Context context, int maxRetries) {
        this.context = context;
        this.maxRetries = maxRetries;
    }
}
