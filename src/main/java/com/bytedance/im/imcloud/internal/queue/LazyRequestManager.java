/*
 * Defers building a real IRequestManager until one is first needed, then forwards calls to it. A
 * placeholder stands in until then; send, receiveWs and instRightNow create the real manager
 * through the Producer under a lock and hand it the handler stored by an earlier init. Before
 * creation, clear and unsubscribe do nothing and getIdentification returns null.
 */
package com.bytedance.im.imcloud.internal.queue;

import com.bytedance.im.imcloud.internal.queue.wrapper.RequestManagerIdentification;
import com.bytedance.im.imcloud.internal.utils.WeakHandler;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.Response;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LazyRequestManager implements IRequestManager {

    // Placeholder used until the real manager is created by the producer
    private static final IRequestManager DEFAULT_VALUE = new IRequestManager() {
        @Override
        public void clear() {
            throw new IllegalStateException("can't access here");
        }

        @Override
        public void init(WeakHandler handler) {
            throw new IllegalStateException("can't access here");
        }

        @Nullable
        @Override
        public RequestManagerIdentification getIdentification() {
            return null;
        }

        @Override
        public void receiveWs(Response response, TraceStruct traceStruct) {
            throw new IllegalStateException("can't access here");
        }

        @Override
        public void send(RequestItem requestItem) {
            throw new IllegalStateException("can't access here");
        }

        @Override
        public void unsubscribe(List<Long> conversationShortIds) {
            throw new IllegalStateException("can't access here");
        }
    };
    private final Producer producer;
    private WeakHandler mainHandler;
    /**
     * Volatile so that a manager published inside makeSureInit is seen by threads that read it
     * without taking the lock.
     */
    private volatile IRequestManager realValue = DEFAULT_VALUE;

    public LazyRequestManager(@NotNull Producer producer) {
        if (null == producer) {
            throw new NullPointerException("producer is null");
        }
        this.producer = producer;
    }

    private boolean checkInit() {
        return realValue != DEFAULT_VALUE;
    }

    /**
     * Checks again under the lock so two racing callers create only one manager; init runs before
     * publication, so no caller gets a manager that lacks its handler.
     */
    private synchronized void makeSureInit() {
        if (realValue != DEFAULT_VALUE) {
            return;
        }
        IRequestManager value = producer.create();
        value.init(mainHandler);
        realValue = value;
    }

    @Override
    public void clear() {
        if (checkInit()) {
            realValue.clear();
        }
    }


    @Override
    public void init(WeakHandler handler) {
        // Before creation the handler is only stored, to be passed on in makeSureInit; a later
        // call replaces it.
        if (checkInit()) {
            realValue.init(handler);
        } else {
            mainHandler = handler;
        }
    }

    @Nullable
    @Override
    public RequestManagerIdentification getIdentification() {
        return realValue.getIdentification();
    }

    public synchronized void instRightNow() {
        if (!checkInit()) {
            makeSureInit();
        }
    }

    public boolean isInst() {
        return checkInit();
    }

    @Override
    public void receiveWs(Response response, TraceStruct traceStruct) {
        if (!checkInit()) {
            makeSureInit();
        }
        realValue.receiveWs(response, traceStruct);
    }

    @Override
    public void send(RequestItem requestItem) {
        if (!checkInit()) {
            makeSureInit();
        }
        realValue.send(requestItem);
    }

    @Override
    public void unsubscribe(List<Long> conversationShortIds) {
        // Does not create the manager, so the call is dropped before creation.
        if (checkInit()) {
            realValue.unsubscribe(conversationShortIds);
        }
    }

    /**
     * create is marked not-null; its result is initialized once and kept for all later calls.
     */
    public interface Producer {
        @NotNull
        IRequestManager create();
    }
}
