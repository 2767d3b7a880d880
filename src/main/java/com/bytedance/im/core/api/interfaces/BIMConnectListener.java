package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMErrorCode;

/**
 * Hears the WebSocket connection state and token expiry.
 */
public interface BIMConnectListener {
    void onConnectStatusChanged(BIMConnectStatus status);

    void onTokenInvalid(BIMErrorCode code);
}
