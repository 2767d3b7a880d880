package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.model.IMError;

/**
 * Progress of one message send: saved locally, upload progress, then success or error.
 */
public abstract class BIMSendCallback {
    public abstract void onSaved(BIMMessage message);

    public void onProgress(BIMMessage message, int progress) {
    }

    public abstract void onSuccess(BIMMessage message);

    public abstract void onError(BIMMessage message, BIMErrorCode code);

    /**
     * The same failure with the engine's error; nothing more by default.
     */
    public void onIMError(BIMMessage message, BIMErrorCode code, IMError error) {
    }
}
