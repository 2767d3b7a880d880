/*
 * Reads one stream's frames over an HTTP streaming request as server-sent-event style lines and
 * passes each data payload to the registered listeners. startRead queues the blocking read on a
 * shared thread pool. The request carries the token, uid and app id from the client bridge, plus
 * the stream ID and start offset. release only sets a flag that the read loop checks before each
 * line, and a stopped loop then notifies onCancel. A natural end of stream removes the reader from
 * the pool, while a null stream or a read error goes to onFailed.
 */
package com.bytedance.im.imcloud.stream;

import android.util.Log;

import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.stream.interfaces.StreamPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSource;
import okio.Okio;

public class StreamReader {

    private static String TAG = "StreamReader ";
    /**
     * Cached pool shared by all readers: each active stream holds a thread for its whole blocking
     * read, and idle threads are reused.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Copy-on-write, so listeners can be added from another thread while the reader thread
     * iterates the list during callbacks.
     */
    private List<OnReadFrameListener> listenerList = new CopyOnWriteArrayList<>();

    /**
     * Written by release on the caller's thread and read by the reader thread, hence volatile.
     */
    private volatile boolean isUserStop = false;
    private StreamPool streamPool;
    private String streamId;
    private String uuid;
    private long startOffset;

    private String stopReason = "";

    /**
     * A listener added after frames were delivered misses those frames and receives only later
     * callbacks.
     */
    public void addListener(OnReadFrameListener listener) {
        listenerList.add(listener);
    }

    public StreamReader(StreamPool streamPool, String streamId, String uuid, long startOffset) {
        this.streamPool = streamPool;
        this.streamId = streamId;
        this.startOffset = startOffset;
        this.uuid = uuid;

        IMLog.i(TAG + "StreamReader constructor streamId: " + streamId + " uuid: " + uuid + " startOffset:" + startOffset);
    }

    public interface OnReadFrameListener {
        void onFrame(String streamId, String uuid, String data);

        void onFailed(int errorCode, String msg, Exception e, String uuid);

        void onCancel(String streamId, String uuid);
    }

    private void notifyFailed(int errorCode, String msg, Exception e) {
        for (OnReadFrameListener listener : listenerList) {
            listener.onFailed(errorCode, msg, e, uuid);
        }
    }

    public void release(String reason) {
        IMLog.i(TAG + "release() reason: " + reason);
        // The flag is checked only between lines, so a read blocked waiting for data keeps
        // blocking until a line arrives or the stream ends.
        isUserStop = true;
        stopReason = reason;
    }

    private void startInner() {
        IMLog.i(TAG + "startInner() streamId: " + streamId + " uuid: " + uuid + " startOffset:" + startOffset);

        HttpStreamRequest request = new HttpStreamRequest();
        Map<String, String> queryMap = new HashMap<>();

        queryMap.put("token", IMClient.inst().getBridge().getToken());
        queryMap.put("stream_id", streamId);
        queryMap.put("offset", String.valueOf(startOffset));

        queryMap.put("uid", "" + IMClient.inst().getBridge().getUid());
        queryMap.put("app_id", "" + IMClient.inst().getBridge().getAppId());

        request.setUrl(IMClient.inst().getOptions().httpHost);
        request.setPath("v1/get/stream_message");
        request.setQueryMap(queryMap);

        InputStream inputStream = IMClient.inst().getBridge().sendHttpStream(request);

        // A null stream is reported with code -1, and the method returns before the try block, so
        // no close is attempted.
        if (inputStream == null) {
            IMLog.i(TAG + "inputStream is null uuid: " + uuid + " streamId: " + streamId);
            notifyFailed(-1, "inputStream is null" + uuid, null);
            return;
        }
        BufferedSource source;
        try {
            source = Okio.buffer(Okio.source(inputStream));
            while (true) {
                // exhausted() blocks until more bytes arrive or the server closes, and a stop
                // request ends the loop at the next check.
                if (source.exhausted() || isUserStop) {
                    break;
                }
                String line = source.readUtf8Line();

                // readUtf8Line gives null only at end of input; continuing sends control back to
                // the exhaustion check, which then exits.
                if (line == null) {
                    continue;
                }

                if (line.startsWith("data:")) {
                    // For a line "data:{...}" the listeners get "{...}", and a space after the
                    // colon is kept.
                    String dataJson = line.substring(5);
                    IMLog.i(TAG + "StreamFrameData read dataJson: " + dataJson);
                    for (OnReadFrameListener listener : listenerList) {
                        listener.onFrame(streamId, uuid, dataJson);
                    }
                } else if (line.startsWith("event:")) {
                    String event = line.substring(6);
                } else if (line.startsWith("id:")) {
                    String frameId = line.substring(3);
                } else {
                    // Blank separator lines between events also land in this branch and are only
                    // logged.
                    IMLog.i(TAG + "StreamFrameData read unSupport line: " + line);
                }
            }
            inputStream.close();
            // A stopped reader notifies onCancel but is not removed from the pool here, while a
            // naturally ended stream is removed from the pool with no listener callback.
            if (isUserStop) {
                IMLog.i(TAG + "cancel close streamId: " + streamId + " reason: " + stopReason);
                for (OnReadFrameListener listener : listenerList) {
                    listener.onCancel(streamId, uuid);
                }
            } else {
                IMLog.i(TAG + "normal close remove streamId: " + streamId);
                streamPool.readerRemove(streamId);
            }
        } catch (IOException e) {
            IMLog.i(TAG + "startInner() read exception: " + Log.getStackTraceString(e));
            notifyFailed(-1, "exception! uuid: " + uuid + " streamId: " + streamId, e);
        } finally {
            try {
                // Closing in finally also covers the error path, and any exception from close is
                // ignored.
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Returns at once; all callbacks run later on the executor thread.
     */
    public void startRead() {
        IMLog.i(TAG + "startRead() streamId: " + streamId + " uuid: " + uuid + " startOffset:" + startOffset);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                startInner();
            }
        });
    }
}
