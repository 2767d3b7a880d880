/*
 * Receives a RequestTimestampModel whenever request timestamps are updated.
 */
package com.bytedance.im.imcloud.client;

import com.bytedance.im.imcloud.model.RequestTimestampModel;

public interface IRequestTimestampListener {
    void onUpdate(RequestTimestampModel model);
}
