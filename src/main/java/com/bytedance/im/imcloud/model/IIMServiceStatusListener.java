package com.bytedance.im.imcloud.model;

/**
 * Hears the IM service status change.
 */
public interface IIMServiceStatusListener {
    void onStatusUpdate(int status);
}