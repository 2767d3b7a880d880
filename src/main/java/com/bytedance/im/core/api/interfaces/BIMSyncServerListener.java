package com.bytedance.im.core.api.interfaces;

/**
 * Hears the first sync after login start, finish or fail.
 */
public interface BIMSyncServerListener {
    void onSyncServerStart();

    void onSyncServerFinish();

    void onSyncServerFailed();
}
