/*
 * Provides the common base for command handlers. Each subclass fixes a command id and may hold one
 * listener. Subclasses build a `RequestBody` and call a `sendRequest` variant, which wraps it in a
 * `Request` with common headers, device fields and a process-wide sequence id. That request is
 * queued through `IMRequestQueueManager`. When a response comes back, `handleMsg` first reacts to
 * token and ticket status codes. It then passes the item to the subclass's `handleResponse` with a
 * default runnable that reports to the item's own `RequestCallback`. Subclasses deliver results
 * through the `callbackResult` and `callbackError` overloads.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.os.Build;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.BuildConfig;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IPageRequestListener;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.client.callback.IRequestListener2;
import com.bytedance.im.imcloud.internal.queue.IMRequestQueueManager;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.IMServiceStatusModel;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Refer;
import com.bytedance.im.imcloud.proto.Request;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendMessageRequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

public abstract class IMBaseHandler<T> {
    /**
     * Command id placed into every request this handler builds.
     */
    protected int cmd;
    /**
     * Stays null when no listener is given, and every callback method then returns without doing
     * anything.
     */
    private IRequestListener<T> listener;

    public IMBaseHandler(int cmd) {
        this.cmd = cmd;
    }

    public IMBaseHandler(int cmd, IRequestListener<T> listener) {
        this.cmd = cmd;
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Subclasses use this to check that the response carries the body they read; the default
     * runnable in handleMsg also uses it.
     */
    public abstract boolean isSuccess(RequestItem item);

    /**
     * Whether and when defaultHandler runs is left to each subclass.
     */
    public abstract void handleResponse(RequestItem item, Runnable defaultHandler);

    public void callbackError(RequestItem item) {
        callbackError(IMError.from(item));
    }

    public void callbackError(IMError error) {
        if (listener != null) {
            listener.onFailure(error);
        }
    }

    public void callbackResult(T result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    /**
     * Listeners implementing IRequestListener2 also receive an IMError built from the item; this
     * is the only overload that catches and reports exceptions thrown by the listener.
     */
    public void callbackResult(T result, RequestItem item) {
        if (listener != null) {
            try {
                if (listener instanceof IRequestListener2 && item != null) {
                    ((IRequestListener2<T>) listener).onSuccessWithInfo(result, IMError.from(item));
                } else {
                    listener.onSuccess(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                IMMonitor.monitorException(e);
            }
        }
    }

    /**
     * Non-paging listeners receive only the result, and the cursor and has-more values are
     * discarded.
     */
    public void callbackResult(T result, long nextCursor, boolean hasMore) {
        if (listener != null) {
            if (listener instanceof IPageRequestListener) {
                ((IPageRequestListener<T>) listener).onResult(result, nextCursor, hasMore);
            } else {
                listener.onSuccess(result);
            }
        }
    }

    private static Request buildCommonRequest(int inboxType, int cmd, RequestBody body) {
        // A null header map from the bridge is replaced by a new map, so headers are never null in
        // the built request.
        Map<String, String> requestCommonHeader = IMClient.inst().getBridge().getRequestCommonHeader();
        if (requestCommonHeader == null) {
            requestCommonHeader = new HashMap<>();
        }
        if (IMClient.inst().getOptions().enableExpectedUid) {
            // The expected_user_id header is added only when enableExpectedUid is set in the
            // options.
            requestCommonHeader.put("expected_user_id", String.valueOf(IMClient.inst().getBridge().getUid()));
        }
        return new Request.Builder()
                .sequence_id(SeqIdManager.inst().getSequenceId())
                .sdk_version("1.25.1")
                .token(IMClient.inst().getBridge().getToken())
                .refer(Refer.ANDROID)
                .device_id(IMClient.inst().getBridge().getDeviceId())
                .inbox_type(inboxType)
                .build_number(String.valueOf(BuildConfig.VERSION_CODE))
                .channel(IMClient.inst().getOptions().channel)
                .device_platform("android")
                .device_type(Build.MODEL)
                .os_version(Build.VERSION.RELEASE)
                .version_code(String.valueOf((IMClient.inst().getOptions().versionCode)))
                .cmd(cmd)
                .body(body)
                .headers(requestCommonHeader)
                .auth_type(BIMClient.getInstance().getAuthType())
                .build();
    }

    /**
     * Lazily created singleton using double-checked locking; the volatile field makes the
     * constructed instance visible to other threads.
     */
    public static class SeqIdManager {
        private static volatile SeqIdManager sInstance;

        private long mSequenceId = 0L;

        private SeqIdManager() {
            initSequenceId();
        }

        private void initSequenceId() {
            if (mSequenceId == 0L) {
                //随机生成sequenceId的起始值
                mSequenceId = (new Random()).nextInt(1000000);
            }
        }

        public static SeqIdManager inst() {
            if (sInstance == null) {
                synchronized (SeqIdManager.class) {
                    if (sInstance == null) {
                        sInstance = new SeqIdManager();
                    }
                }
            }
            return sInstance;
        }

        public synchronized long getSequenceId() {
            // A start of 0, or a value that has overflowed to negative, resets to 1; for example a
            // start of 0 returns 1 and then 2, while a start of 500 returns 500 and then 501.
            if (mSequenceId <= 0) {
                mSequenceId = 1L;
            }
            return mSequenceId++;
        }
    }

    public long sendRequest(RequestBody body, Object ... objects) {
        // Shortcut for inbox 0 with no RequestCallback.
        return sendRequest(0, body, null, objects);
    }

    public long sendRequest(int inboxType, RequestBody body, RequestCallback callback, Object ... objects) {
        return send(buildCommonRequest(inboxType, cmd, body), callback, objects);
    }

    public long sendEmptyRequest(Object ... objects) {
        // Sends a request with a null body to inbox 0.
        return send(buildCommonRequest(0, cmd, null), null, objects);
    }

    private long send(Request request, RequestCallback callback, Object ... objects) {
        RequestItem item = new RequestItem(request.sequence_id, this);
        // The hook runs before the request and settings are attached, so it sees an item holding
        // only the sequence id and this handler, and the setters below overwrite any of the same
        // fields it sets.
        interceptRequestItem(item);
        item.setRequest(request);
        item.setParams(objects);
        item.setForceHttp(forceHttp());
        item.setWsMaxRetryCount(getWsMaxRetryCount());
        item.setWsRetryInterval(getWsRetryInterval());
        item.setCallback(callback);
        IMRequestQueueManager.inst().send(item);
        // The returned id is the request's sequence id, which callers can use to match the
        // response.
        return item.getSeqId();
    }

    /**
     * Subclasses override these three to force HTTP or to change WebSocket retry settings; the
     * values are copied onto each RequestItem in send.
     */
    public boolean forceHttp() {
        return false;
    }

    public int getWsMaxRetryCount() {
        return -1;
    }

    public int getWsRetryInterval() {
        return -1;
    }

    public void interceptRequestItem(@NotNull RequestItem item) {

    }

    /**
     * Runs the status-code reactions first and then always calls handleResponse, whatever the
     * outcome.
     */
    public void handleMsg(final RequestItem item) {
        if (!item.isSuccess()) {
            if (item.getCode() == IMEnum.StatusCode.INVALID_TOKEN ||
                    item.getCode() == IMEnum.StatusCode.EXPIRED_TOKEN
            ) {
                // Both token codes notify the bridge with the exact code and mark the service
                // status as token-invalid.
                IMClient.inst().getBridge().onTokenInvalid(item.getCode());
                IMServiceStatusModel.getInstance().tokenInvalid();
            } else if (item.getCode() == IMEnum.StatusCode.INVALID_TICKET) {
                // An invalid ticket on a send-message request triggers a conversation info fetch
                // for the target conversation; other commands ignore this code.
                if (cmd == IMCMD.SEND_MESSAGE.getValue()) {
                    SendMessageRequestBody messageRequestBody = null;
                    if (item.getRequest().body != null) {
                        messageRequestBody = item.getRequest().body.send_message_body;
                    }
                    if (messageRequestBody != null) {
                        IMHandlerCenter.inst().getConversationInfo(messageRequestBody.conversation_id);
                    }
                }
            }
        }
        // do other things after deal specific code
        handleResponse(item, new Runnable() {
            @Override
            public void run() {
                if (item.getCallback() != null) {
                    // The item's callback gets onFailure when either the transport or the
                    // subclass's isSuccess check fails, and gets nothing when it is null.
                    if (!item.isSuccess() || !isSuccess(item)) {
                        item.getCallback().onFailure(item);
                    } else {
                        item.getCallback().onSuccess(item);
                    }
                }
            }
        });
    }
}
