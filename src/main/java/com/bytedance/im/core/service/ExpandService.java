package com.bytedance.im.core.service;

/**
 * A service module that can be loaded by class name; it is also told the server's config JSON.
 */
public interface ExpandService extends InnerService {
    void onConfigReady(String config);
}
