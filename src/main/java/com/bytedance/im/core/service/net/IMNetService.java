package com.bytedance.im.core.service.net;

import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;

import java.io.InputStream;

/**
 * HTTP transport of the SDK: posts a request and answers through the callback, or opens a stream.
 */
public abstract class IMNetService implements ExpandService {
    public abstract void enqueue(HttpRequest request, HttpCallback callback);

    public abstract InputStream getHttpStream(HttpStreamRequest request);
}
