package com.bytedance.im.core.service.uploader;

/**
 * Progress and outcome of one upload.
 */
public interface IMUploadListener<T> {
    void onStart();

    void onProgress(int progress);

    void onSuccess(T result);

    void onFailed(long code, String msg);

    void onCancel();
}
