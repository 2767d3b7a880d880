package com.bytedance.im.core.service.uploader;

/**
 * An upload in flight, which can be stopped.
 */
public interface IMUploader {
    void stop();
}
