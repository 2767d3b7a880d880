/*
 * Adds between(start, end), which returns a List, on top of Snapshot's latest().
 */
package com.monitor.cloudmessage.query;

import java.util.List;

public interface RangeQuery extends Snapshot {
    List between(long start, long end);
}
