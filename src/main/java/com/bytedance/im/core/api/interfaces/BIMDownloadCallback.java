package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.model.BIMMessage;

/**
 * Result of a media download. success, progress and error are the entry points the SDK calls.
 */
public abstract class BIMDownloadCallback {

    public abstract void onSuccess(BIMMessage message);

    public abstract void onProgress(BIMMessage message, int progress);

    public abstract void onError(BIMMessage message, BIMErrorCode code);

    public void success(BIMMessage message) {
        onSuccess(message);
    }

    public void progress(BIMMessage message, int progress) {
        onProgress(message, progress);
    }

    public void error(BIMMessage message, BIMErrorCode code) {
        onError(message, code);
    }
}
