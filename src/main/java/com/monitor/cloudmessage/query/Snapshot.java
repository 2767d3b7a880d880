/*
 * Single-method contract whose latest() yields a Result.
 */
package com.monitor.cloudmessage.query;

import com.monitor.cloudmessage.result.Result;

public interface Snapshot {
    Result latest();
}
