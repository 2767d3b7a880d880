package com.bytedance.im.core.service.interfaces;

/**
 * Result of a service call: a value, or a code and message.
 */
public interface IMCommonCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
