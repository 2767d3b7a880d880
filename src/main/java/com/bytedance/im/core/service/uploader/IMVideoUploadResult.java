package com.bytedance.im.core.service.uploader;

/**
 * Where an uploaded video was stored: its uri, video id and cover uri.
 */
public class IMVideoUploadResult {
    private final String uri;
    private final String vid;
    private final String coverUri;

    public IMVideoUploadResult(String uri, String vid, String coverUri) {
        this.uri = uri;
        this.vid = vid;
        this.coverUri = coverUri;
    }

    public String getUri() {
        return uri;
    }

    public String getVid() {
        return vid;
    }

    public String getCoverUri() {
        return coverUri;
    }
}
