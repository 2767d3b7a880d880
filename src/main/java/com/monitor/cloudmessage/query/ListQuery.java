/*
 * Query contract adding an all() list on top of range and latest lookups.
 */
package com.monitor.cloudmessage.query;

import java.util.List;

public interface ListQuery extends RangeQuery {
    List all();
}
