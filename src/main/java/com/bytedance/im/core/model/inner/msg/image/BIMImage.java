package com.bytedance.im.core.model.inner.msg.image;

/**
 * One size of an image message: its size, remote URL and local download path.
 */
public class BIMImage {
    private final int width;
    private final int height;
    private final String url;
    private final String downloadPath;

    public BIMImage(int width, int height, String url, String downloadPath) {
        this.width = width;
        this.height = height;
        this.url = url;
        this.downloadPath = downloadPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getURL() {
        return url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }
}
