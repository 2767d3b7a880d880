/*
 * Gets a request's result on success or its IMError on failure.
 */
package com.bytedance.im.imcloud.client.callback;

import com.bytedance.im.imcloud.model.IMError;

public interface IRequestListener<T> {
    void onSuccess(T result);

    void onFailure(IMError error);
}
