package com.bytedance.im.imcloud.internal.queue;

import com.bytedance.im.imcloud.internal.queue.wrapper.RequestManagerIdentification;
import com.bytedance.im.imcloud.internal.utils.WeakHandler;
import com.bytedance.im.imcloud.model.TraceStruct;
import com.bytedance.im.imcloud.proto.Response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A queue that sends request items and matches their responses; results go to the main handler
 * given to init.
 */
public interface IRequestManager {
    void init(WeakHandler mainHandler);

    void send(RequestItem item);

    void receiveWs(Response response, @Nullable TraceStruct traceStruct);

    void unsubscribe(List<Long> seqIdList);

    void clear();

    @Nullable
    RequestManagerIdentification getIdentification();
}
