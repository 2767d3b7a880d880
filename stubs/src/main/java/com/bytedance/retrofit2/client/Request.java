// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.List;

/** An HTTP request: method, full url, headers, body. */
public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;

    private Request(Builder builder) {
        method = builder.method;
        url = builder.url;
        headers = builder.headers;
        body = builder.body;
    }

    public Request(String method, String url, List<Header> headers, TypedOutput body) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? new ArrayList<Header>() : headers;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public TypedOutput getBody() {
        return body;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.method = method;
        builder.url = url;
        builder.headers = new ArrayList<>(headers);
        builder.body = body;
        return builder;
    }

    public static final class Builder {
        private String method;
        private String url;
        private List<Header> headers = new ArrayList<>();
        private TypedOutput body;

        public Builder headers(List<Header> headers) {
            this.headers = headers == null ? new ArrayList<Header>() : new ArrayList<>(headers);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
