/*
 * Keeps at most one StreamReader per stream id. The first subscribeStream for an id builds a
 * reader from its uuid and offset, adds the listener and starts reading. Later calls only add
 * their listener, so their uuid and offset go unused. unSubscribeStream removes and releases the
 * reader, while readerRemove only drops the entry. All three methods are synchronized on the pool,
 * so a lookup and its put or remove act as one step.
 */
package com.bytedance.im.imcloud.stream.interfaces;

import com.bytedance.im.imcloud.stream.StreamReader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One reader per stream id; later subscribers of a stream share its reader.
 */
public class StreamPool {
    private final Map<String, StreamReader> readers = new ConcurrentHashMap<>();

    public synchronized void subscribeStream(String streamId, String uuid, long offset, StreamReader.OnReadFrameListener listener) {
        StreamReader reader = readers.get(streamId);
        if (reader == null) {
            reader = new StreamReader(this, streamId, uuid, offset);
            reader.addListener(listener);
            readers.put(streamId, reader);
            reader.startRead();
        } else {
            reader.addListener(listener);
        }
    }

    public synchronized void unSubscribeStream(String streamId, String reason) {
        StreamReader reader = readers.remove(streamId);
        if (reader != null) {
            reader.release(reason);
        }
    }

    /**
     * Called by a reader whose stream ended.
     */
    public synchronized void readerRemove(String streamId) {
        readers.remove(streamId);
    }
}
