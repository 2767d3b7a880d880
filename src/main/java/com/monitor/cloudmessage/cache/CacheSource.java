/*
 * Single-method contract whose load() supplies a CacheData instance.
 */
package com.monitor.cloudmessage.cache;

public interface CacheSource {
    CacheData load();
}
