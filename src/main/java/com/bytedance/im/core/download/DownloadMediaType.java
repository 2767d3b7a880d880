package com.bytedance.im.core.download;

import java.util.Locale;

/**
 * Which file of a media message a download is for.
 */
public enum DownloadMediaType {
    IMG_SMALL,
    IMG_LARGE,
    IMG_ORIGIN,
    VIDEO,
    VIDEO_COVER,
    AUDIO,
    FILE,
    UNKNOWN;

    /**
     * The folder a download of this kind is saved under, e.g. "img_small".
     */
    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
