/*
 * Keeps a process-wide queue of upload proxies keyed by uuid and path, so the upload for a message
 * can be found again, reused or cancelled. getProxy returns a cached match, or creates and caches
 * a proxy with no listener and no container; the caller then attaches both with setUploadListener
 * and setContainer. As an IMUploadListener the proxy forwards upload events to the attached
 * listener and drops its cache entry on success or failure. stop and cancelAll halt the real
 * upload through the container's abstract stop, and the static cache methods share the class lock.
 */
package com.bytedance.im.core.service.uploader;

import android.text.TextUtils;

import com.bytedance.im.core.service.log.IMLogService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

public class IMUploaderProxy<T, R> implements IMUploadListener<T>, IMUploader {

    private static final String TAG = "IMUploaderProxy";
    private String uuid;
    private String path;
    private IMLogService logger;
    /**
     * Holds the cached proxies. Its iterators are weakly consistent, so the remove that stop runs
     * inside cancelAll's loop does not throw.
     */
    private static final ConcurrentLinkedQueue<IMUploaderProxy<?, ?>> cacheMsgUploader = new ConcurrentLinkedQueue<>();

    private IMUploaderContainer container;
    private IMUploadListener<T> uploadListener;

    private int progress = 0;

    public static synchronized void add(IMUploaderProxy<?, ?> proxy) {
        if (proxy != null) {
            cacheMsgUploader.add(proxy);
        }
    }

    /**
     * Stops every cached proxy with this uuid whatever its path: proxies for uuid "u" with paths
     * "a.jpg" and "b.mp4" both get stop(). Returns true if at least one matched, even when that
     * proxy had no container and stop did nothing.
     */
    public static synchronized boolean cancelAll(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        boolean hasCancel = false;
        for (IMUploaderProxy<?, ?> uploader : cacheMsgUploader) {
            if (uploader != null && uuid.equals(uploader.getUuid())) {
                uploader.stop();
                hasCancel = true;
            }
        }
        return hasCancel;
    }

    public static synchronized void clear() {
        cacheMsgUploader.clear();
    }

    /**
     * Returns the first cached proxy matching both uuid and path, or null when either argument is
     * empty or nothing matches.
     */
    public static synchronized IMUploader get(String uuid, String path) {
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(path)) {
            return null;
        }
        for (IMUploaderProxy<?, ?> uploader : cacheMsgUploader) {
            if (uploader != null && uuid.equals(uploader.getUuid()) && path.equals(uploader.getPath())) {
                return uploader;
            }
        }
        return null;
    }

    // K是真正需要使用的request类型
    public static <T, K> IMUploaderProxy<T, K> getProxy(String uuid, String path, IMLogService logger) {
        // A cached proxy is reused as it is and keeps its listener and container. A new proxy
        // starts with a null listener and a null container, so the caller must set both before
        // events arrive and before stop can act.
        IMUploaderProxy<T, K> uploadProxy = null;
        try {
            uploadProxy = (IMUploaderProxy<T, K>) IMUploaderProxy.get(uuid, path);
            if (uploadProxy != null) {
                logger.log(IMLogService.level_error, TAG, "uuid: " + uuid + ", use cache proxy path: " + path);
                uploadProxy.setPath(path);
                uploadProxy.setUuid(uuid);
            }
        } catch (Throwable t) {
            logger.log(IMLogService.level_error, TAG, "" + t.getMessage());
            uploadProxy = null;
        }
        // Also reached when the lookup threw, because the catch resets uploadProxy to null.
        if (uploadProxy == null) {
            logger.log(IMLogService.level_info, TAG, "uuid: " + uuid + ", use new proxy and cache path: " + path);
            uploadProxy = new IMUploaderProxy(uuid, path, null, null, logger);
            IMUploaderProxy.add(uploadProxy);
        }
        return uploadProxy;
    }

    /**
     * Matches are collected first and then removed with removeAll, which compares with equals on
     * uuid and path, so every cached entry with that pair is removed.
     */
    public static synchronized void remove(String uuid, String path) {
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(path)) {
            return;
        }
        List<IMUploaderProxy<?, ?>> needRemove = new ArrayList<>();
        for (IMUploaderProxy<?, ?> uploader : cacheMsgUploader) {
            if (uploader != null && uuid.equals(uploader.getUuid()) && path.equals(uploader.getPath())) {
                needRemove.add(uploader);
            }
        }
        cacheMsgUploader.removeAll(needRemove);
    }

    public IMUploaderProxy(String uuid, String path, IMUploadListener<T> uploadListener,
                           IMUploaderContainer container, IMLogService logger) {
        this.uuid = uuid;
        this.path = path;
        this.logger = logger;
        this.container = container;
        this.uploadListener = uploadListener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IMUploaderProxy<?, ?> that = (IMUploaderProxy<?, ?>) o;
        // Equality uses only uuid and path, the same fields hashCode uses, which lets remove and
        // removeAll treat two proxies for one upload as the same entry.
        return Objects.equals(uuid, that.uuid) &&
                Objects.equals(path, that.path);
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the container's stored data, typed as R through getData's inferred type, or null
     * when no container is set.
     */
    public R getUploader(){
        if(container != null){
            return this.container.getData();
        }else {
            return null;
        }
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, path);
    }

    @Override
    public void onCancel() {
        if (this.uploadListener != null) {
            this.uploadListener.onCancel();
        }
    }

    @Override
    public void onFailed(long errorCode, String errorMessage) {
        if (this.uploadListener != null) {
            this.uploadListener.onFailed(errorCode, errorMessage);
        }
        // Removal comes after the listener call, so the proxy is still cached while the listener
        // runs.
        IMUploaderProxy.remove(uuid, path);
        logger.log(IMLogService.level_info, TAG, "onFailed and remove: " + uuid + ", " + path);
    }

    @Override
    public void onProgress(int progress) {
        // Forwards only values that do not go down: after 40 a report of 30 is dropped, while 40
        // or 55 pass. With no listener the stored value is not updated.
        if (this.uploadListener != null && this.progress <= progress) {
            this.progress = progress;
            this.uploadListener.onProgress(progress);
        }
    }

    @Override
    public void onStart() {
        if (this.uploadListener != null) {
            this.uploadListener.onStart();
        }
    }

    @Override
    public void onSuccess(T response) {
        if (this.uploadListener != null) {
            this.uploadListener.onSuccess(response);
        }
        IMUploaderProxy.remove(uuid, path);
        logger.log(IMLogService.level_info, TAG, "onSuccess and remove: " + uuid + ", " + path);
    }

    // 停止上传；若仍有监听则回调取消并从缓存中移除
    @Override
    public void stop() {
        logger.log(IMLogService.level_info, TAG, "stop upload: " + uuid);
        // Without a container nothing is stopped, no cancel is reported and the proxy stays
        // cached.
        if (container != null) {
            container.stop();
            if(uploadListener != null) {
                onCancel();
                IMUploaderProxy.remove(uuid, path);
                // Once the listener is cleared, later onProgress, onSuccess or onCancel events
                // from the stopped upload reach no listener, and a second stop skips the cancel
                // callback.
                uploadListener = null;
            }
            logger.log(IMLogService.level_info, TAG, "stop upload done: " + uuid);
        }
    }

    public void setContainer(IMUploaderContainer container) {
        this.container = container;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUploadListener(IMUploadListener<T> uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Wraps the real uploader: data holds whatever object the caller stores and getUploader reads
     * it back, while a subclass's stop halts that upload.
     */
    public static abstract class IMUploaderContainer {
        private Object data = null;

        public <V> V getData(){
            return (V) this.data;
        }

        public void setData(Object data){
            this.data = data;
        }

        public abstract void stop();

    }
}
