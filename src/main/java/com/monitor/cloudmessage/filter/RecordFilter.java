/*
 * Predicate contract: accept returns true when a CloudCommand passes the filter.
 */
package com.monitor.cloudmessage.filter;

import com.monitor.cloudmessage.result.CloudCommand;

public interface RecordFilter {
    boolean accept(CloudCommand item);
}
