package com.bytedance.im.imcloud.client.callback;

import com.bytedance.im.imcloud.model.IMError;

/**
 * Also told the request's status and log id on success.
 */
public interface IRequestListener2<T> extends IRequestListener<T> {
    void onSuccessWithInfo(T result, IMError info);
}
