package com.bytedance.im.core.service.cs;

/**
 * Result of a contact lookup; a failure gives the BIMErrorCode value.
 */
public interface InnerFriendCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);
}
