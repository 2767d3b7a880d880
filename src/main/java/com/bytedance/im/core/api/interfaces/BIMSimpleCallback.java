package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMErrorCode;

/**
 * Result of an API call without a value.
 */
public abstract class BIMSimpleCallback {
    public abstract void onSuccess();

    public abstract void onFailed(BIMErrorCode code);

    public void success() {
        onSuccess();
    }

    public void failed(Object data, BIMErrorCode code) {
        onFailed(code);
    }
}
