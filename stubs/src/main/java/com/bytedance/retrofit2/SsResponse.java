// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Response;

/** A call's result: the raw response and its decoded body. */
public final class SsResponse<T> {
    private final Response raw;
    private final T body;

    public SsResponse(Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public Response raw() {
        return raw;
    }

    public T body() {
        return body;
    }

    public int code() {
        return raw.getStatus();
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }
}
