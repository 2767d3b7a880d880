/*
 * Immutable request made through the nested Builder: build copies the builder's url, media type
 * and body reference into a new object, so later builder calls leave an already built request
 * unchanged.
 */
package com.bytedance.im.core.service.net.http;

import android.net.Uri;

/**
 * A POST to the IM host: full url, body bytes and their media type.
 */
public class HttpRequest {
    private final String url;
    private final String mediaType;
    /**
     * The array is taken by reference from the builder, not copied.
     */
    private final byte[] data;

    private HttpRequest(Builder builder) {
        url = builder.url;
        mediaType = builder.mediaType;
        data = builder.data;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Parsed again on every call and returns only the path part of the url, without scheme, host
     * or query; a null url gives null without parsing.
     */
    public String getPath() {
        return url == null ? null : Uri.parse(url).getPath();
    }

    public String getMediaType() {
        return mediaType;
    }

    public byte[] getData() {
        return data;
    }

    public static class Builder {
        private String url;
        private String mediaType;
        private byte[] data;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Reads back the url set so far, which stays null until url() is called.
         */
        public String getUrl() {
            return url;
        }

        public Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder data(byte[] data) {
            this.data = data;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
