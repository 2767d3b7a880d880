/*
 * Mutable holder whose url, path and query map are stored apart; nothing here joins them into one
 * address or checks that they agree.
 */
package com.bytedance.im.core.service.net.http;

import java.util.Map;

/**
 * A GET whose body is read as a stream.
 */
public class HttpStreamRequest {
    private String url;
    private String path;
    /**
     * Kept by reference, so changes the caller makes after setQueryMap show through getQueryMap.
     */
    private Map<String, String> queryMap;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Map<String, String> getQueryMap() {
        return queryMap;
    }

    public void setQueryMap(Map<String, String> queryMap) {
        this.queryMap = queryMap;
    }
}
