package com.bytedance.im.core.service.download;

/**
 * Progress and outcome of one download; success gives the saved file's path.
 */
public interface DownLoadCallback {
    void onProgress(int progress);

    void onSuccess(String path);

    void onFailed(int code, String message);
}
