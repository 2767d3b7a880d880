package com.bytedance.im.imcloud.client.callback;

/**
 * Also told the cursor of the next page and whether there is one.
 */
public interface IPageRequestListener<T> extends IRequestListener<T> {
    void onResult(T result, long nextCursor, boolean hasMore);
}
