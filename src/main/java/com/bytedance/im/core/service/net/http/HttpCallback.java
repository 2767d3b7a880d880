package com.bytedance.im.core.service.net.http;

/**
 * Result of one HTTP exchange made through the client bridge.
 */
public interface HttpCallback {
    void onFailure(Exception e, String url, String cmd, int jobId);

    void onResponse(HttpResponse response, String url, String cmd, int jobId);
}
