/*
 * Downloads one URL to destPath with an HTTP GET on a shared pool of six threads. The body is
 * streamed into the file, and progress and the result go to the callback on that pool thread. url,
 * destPath and callback are read when the job runs, so they must be set before downloadFile.
 * Progress is a percentage of the expected length, sent at most about once a second, and each
 * failure path reports code -1000.
 */
package com.bytedance.im.download.model;

import android.util.Log;

import com.bytedance.im.core.service.download.DownLoadCallback;
import com.bytedance.im.core.service.log.IMLogService;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadTask {
    public static String TAG = "DownloadTask";

    /**
     * Shared by all tasks: at most six downloads run at once and the rest wait in the pool's
     * queue.
     */
    public static Executor executor = Executors.newFixedThreadPool(6);

    private String url;
    private int retryCount = 0;
    private String destPath;
    private DownLoadCallback callback;
    private IMLogService logger;

    public DownloadTask(IMLogService logger) {
        this.logger = logger;
    }

    public void downloadFile () {
        logger.log(IMLogService.level_info, TAG, "download start " + this.toString());
        // Returns immediately; the fields are read later on the pool thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                logger.log(IMLogService.level_info, TAG, "download real start " + url);
                try {
                    Request request = new Request.Builder().get().url(url).build();
                    Call call = new OkHttpClient().newCall(request);

                    if (call != null) {
                        File file = new File(destPath);
                        // 创建目录
                        File parent = file.getParentFile();
                        // A failed mkdirs is only logged; createNewFile then throws an
                        // IOException, which the outer catch turns into onFailed(-1000, ...).
                        if(!(parent.exists() && parent.isDirectory())){
                            if(!parent.mkdirs()){
                                logger.log(IMLogService.level_error, TAG, "create dir failed: " + parent.getAbsolutePath());
                            }
                        }
                        // 删除文件
                        if (file.exists() && file.isFile()) {
                            if(!file.delete()){
                                logger.log(IMLogService.level_info, TAG, "delete file failed: " + destPath);
                            }
                        }
                        // 创建文件
                        if(!file.createNewFile()){
                            logger.log(IMLogService.level_info, TAG, "create file failed: " + destPath);
                        }
                        // Blocks this pool thread until headers arrive; network errors throw into
                        // the outer catch.
                        Response response = call.execute();
                        if (response.isSuccessful()) {
                            long totalCount = response.body().contentLength();
                            // contentLength is -1 when the length is unknown, so the X-Length
                            // header is tried instead.
                            if(totalCount <= 0){
                                try {
                                    // 获取不到Content-Length时改用X-Length头
                                    totalCount = Long.parseLong(response.header("X-Length"));
                                }catch (Exception e){
                                    // A missing header makes parseLong throw
                                    // NumberFormatException; totalCount then stays at or below
                                    // zero and no progress is sent.
                                    logger.log(IMLogService.level_info, TAG, "" + e.getMessage());
                                }
                            }
                            final long finalTotalCount = totalCount;
                            // An AtomicLong gives the anonymous source a mutable counter it can
                            // update.
                            AtomicLong readCount = new AtomicLong(0);
                            Source source = Okio.buffer(Okio.source(response.body().byteStream()));
                            ForwardingSource forwardingSource = new ForwardingSource(source) {
                                long notifyTime = System.currentTimeMillis();
                                @Override
                                public long read(Buffer sink, long byteCount) throws IOException {
                                    // At end of stream super.read returns -1, which the
                                    // increaseCount > 0 check keeps from sending a notification.
                                    long increaseCount = super.read(sink, byteCount);
                                    readCount.getAndAdd(increaseCount);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    if(increaseCount > 0 && (currentTimeMillis - notifyTime) > 1000 &&
                                            finalTotalCount >= readCount.get() && finalTotalCount > 0){
                                        notifyTime = currentTimeMillis;
                                        // Multiplying before dividing keeps precision: 500,000 of
                                        // 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25.
                                        int progress = (int)(readCount.get() * 100 / finalTotalCount);
                                        // 通知下载进度
                                        callback.onProgress(progress);
                                    }
                                    return increaseCount;
                                }
                            };
                            BufferedSink sink = Okio.buffer(Okio.sink(file));
                            try {
                                // writeAll pulls every byte through forwardingSource, so each read
                                // updates the counter.
                                sink.writeAll(forwardingSource);
                                sink.flush();
                            } finally {
                                // Both streams are closed even when the write throws, and the
                                // exception then reaches the outer catch.
                                source.close();
                                sink.close();
                            }
                            logger.log(IMLogService.level_info, TAG, "download file from " + url + " to " + destPath + " success");
                            // Success is reported only after the file is flushed and closed, with
                            // destPath as the path.
                            callback.onSuccess(destPath);
                        } else {
                            logger.log(IMLogService.level_info, TAG, "download file from " + url + " to " + destPath + " failed, response is not success, " + response.message());
                            // The unsuccessful response is closed here to release its connection,
                            // because its body is never read.
                            response.close();
                            callback.onFailed(-1000, "");
                        }
                    } else {
                        logger.log(IMLogService.level_info, TAG, "download file from " + url + " to " + destPath + " failed, inputstream is null");
                        callback.onFailed(-1000, "inputstream is null");
                    }
                } catch (Throwable throwable) {
                    // Catches any Throwable from this job, including exceptions thrown by
                    // callback.onSuccess. A null message becomes the text "null".
                    logger.log(IMLogService.level_info, TAG, "request failed, " + Log.getStackTraceString(throwable));
                    callback.onFailed(-1000, "" + throwable.getMessage());
                }
            }
        });
    }

    public String getDestPath() {
        return destPath;
    }


    public int getRetryCount() {
        return retryCount;
    }

    public String getUrl() {
        return url;
    }

    public void setCallback(DownLoadCallback callback) {
        this.callback = callback;
    }

    public void setDestPath(String destPath) {
        this.destPath = destPath;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Used in the start log; it includes the callback's own toString.
        return "DownloadTask{" +
                "url='" + url + '\'' +
                ", destPath='" + destPath + '\'' +
                ", callback=" + callback +
                '}';
    }
}
