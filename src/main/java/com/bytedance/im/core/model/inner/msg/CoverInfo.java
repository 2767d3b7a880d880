/*
 * Cover image details for a location element: a thumbnail URL with its width and height, mapped by
 * Gson from snake_case keys and set only through the constructor, with no getters in this class.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

/**
 * poi args cover info
 */
public class CoverInfo {

    @SerializedName("thumbnail_url")
    private String thumbnail;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public CoverInfo(String thumbnail, int width, int height) {
        this.thumbnail = thumbnail;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "CoverInfo{" +
                "thumbnail='" + thumbnail + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
