package com.bytedance.im.imcloud.internal.task;

/**
 * Gets a task's result on the main thread.
 */
public interface ITaskCallback<T> {
    void onCallback(T result);
}
