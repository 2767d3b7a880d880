/*
 * Tracks which conversations and stream IDs want live stream-text updates, and hands each tracked
 * stream to a StreamPool. Callers either subscribe a whole conversation with a listener or
 * subscribe a single message, and both paths record the stream ID in convStreamMap under the
 * message's conversation. A global observer registered in the constructor watches traffic for
 * tracked conversations. A new stream-text message with status 1 goes to the conversation listener
 * and is auto-subscribed, and an updated one with status 2 is unsubscribed. Unsubscribing drops
 * the stream ID from its conversation set and asks the pool to release it, passing a reason string
 * down for logging.
 */
package com.bytedance.im.imcloud.stream;

import android.text.TextUtils;

import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.ReceiveMsgExtra;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.stream.interfaces.StreamMessageListener;
import com.bytedance.im.imcloud.stream.interfaces.StreamMessageListenerWrapper;
import com.bytedance.im.imcloud.stream.interfaces.StreamPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 流消息管理
 */

public class StreamManager {
    private static final String TAG = "StreamManager ";

    //会话订阅内容
    private Map<String, HashSet<String>> convStreamMap = new HashMap<>();
    //会话监听
    private Map<String, StreamMessageListener> convListenerMap = new ConcurrentHashMap<>();
    //流消息池
    private StreamPool streamPool;

    //解订阅流消息
    public synchronized void unSubscribeStreamMessage(Message message) {
        // The reason "userStopMsg" is forwarded unchanged to the pool as the stop reason.
        unSubscribeStreamMessage(message, "userStopMsg");
    }

    public synchronized void unSubscribeStreamMessage(Message message, String reason) {
        IMLog.i(TAG + "unSubscribeStreamMessage " + message.getUuid() + " type: " + message.getMsgType() + " reason: " + reason);
        // Only stream-text messages carry a stream to release; any other type returns without
        // touching the maps or the pool.
        if (message.getMsgType() != MessageType.MESSAGE_TYPE_STREAM_TEXT.getValue()) {
            IMLog.i(TAG + "unSubscribeStreamMessage return!");
            return;
        }

        // The set is null if the conversation was never tracked or has already been unsubscribed,
        // but the pool release below still runs in that case.
        HashSet<String> set = convStreamMap.get(message.getConversationId());

        if (set != null) {
            set.remove(message.getStreamId());
        }

        releaseStreamPool(message.getStreamId(), reason);
    }

    /**
     * Holds the shared instance, which is created when getInstance first reads the field; each
     * extra StreamManager built through the public constructor registers its own global observer.
     */
    public static class SingleHolder {
        private static final StreamManager instance = new StreamManager();

        private SingleHolder() {}
    }

    public StreamManager() {
        streamPool = new StreamPool();
        //内部监听
        ObserverUtils.inst().registerGlobal(new StreamMessageReceiver() {
            @Override
            public void onGetMessage(List<Message> messages, int bizScene, @NotNull ReceiveMsgExtra receiveMsgExtra) {
                IMLog.i(TAG + "onGetMessage()");
                if (messages == null) {
                    return;
                }
                for (Message message : messages) {
                    // A conversation counts as tracked whether its entry came from a conversation
                    // subscription or from a single-message subscription.
                    if (isConvTracked(message.getConversationId())) {
                        if (message.getMsgType() == MessageType.MESSAGE_TYPE_STREAM_TEXT.getValue()) {
                            String streamId = message.getStreamId();
                            int streamStatus = message.getStreamStatus();
                            String replyMsgId = (String) message.getExt().get("s:reply_message");
                            IMLog.i(TAG + "StreamTest onGetMessage uuid: " + message.getUuid() + " streamStatus: " + streamStatus + " streamId: " + streamId + " replyMsgID: " + replyMsgId);
                            //流开始
                            if (streamStatus == 1) {
                                StreamMessageListener listener = convListenerMap.get(message.getConversationId());
                                // 仅通过单条消息订阅的会话没有会话监听
                                if (listener != null) {
                                    // The listener first receives the message, then the stream is
                                    // subscribed with the same listener, which also adds the
                                    // stream ID to the conversation's set so a later conversation
                                    // unsubscribe releases it.
                                    listener.receiveStreamMsg(message);

                                    subscribeStreamMessage(message, listener);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onUpdateMessage(List<Message> messages, Map<String, Map<String, String>> upgradeExt, int bizScene) {
                if (messages == null) {
                    return;
                }
                for (Message message : messages) {
                    if (isConvTracked(message.getConversationId())) {
                        if (message.getMsgType() == MessageType.MESSAGE_TYPE_STREAM_TEXT.getValue()) {
                            String streamId = message.getStreamId();
                            int streamStatus = message.getStreamStatus();
                            IMLog.i(TAG + "onUpdateMessage streamStatus: " + streamStatus + " streamId: " + streamId + " uuid:" + message.getUuid() + " msgId:" + message.getMsgId());
                            // Status 2 means a command message ended the stream; it takes the same
                            // unsubscribe path as a user stop, with reason "cmdMsgComplete".
                            if (streamStatus == 2) {//收到cmd消息终结的情况
                                unSubscribeStreamMessage(message, "cmdMsgComplete");
                            }
                        }
                    }
                }
            }
        });
    }

    public static StreamManager getInstance() {
        return StreamManager.SingleHolder.instance;
    }

    private synchronized void releaseStreamPool(String streamId, String reson) {
        IMLog.i(TAG + "releaseStream " + streamId + " reason:" + reson);
        streamPool.unSubscribeStream(streamId, reson);
    }

    /**
     * Locking here keeps reads of the plain HashMap in step with the synchronized writers, since
     * observer callbacks can come from other threads.
     */
    private synchronized boolean isConvTracked(String convId) {
        return convStreamMap.containsKey(convId);
    }

    private synchronized void subscribeStreamMessageInner(Message message, StreamMessageListener listener) {
        IMLog.i(TAG + "subscribeStreamMessageInner message: " + message.getUuid() + " listener:" + listener);
        String streamId = message.getStreamId();
        // Without a stream ID nothing can be read, so nothing is recorded and the pool is not
        // asked to subscribe.
        if (TextUtils.isEmpty(streamId)) {
            IMLog.i(TAG + "subscribeStreamMessageInner return! streamId is Empty!");
            return;
        }

        int streamStatus = message.getStreamStatus();
        long offset = message.getStreamOffset();
        IMLog.i(TAG + "subscribeStreamMessageInner streamId: " + streamId + " offset: " + offset + " status:" + streamStatus);

        String convId = message.getConversationId();
        HashSet<String> set = convStreamMap.get(message.getConversationId());
        // Creating the set on demand means a single-message subscription starts tracking its
        // conversation too, so the observer then processes that conversation, though without a
        // conversation listener it never auto-subscribes.
        if (set == null) {
            set = new HashSet<>();
        }
        set.add(streamId);

        // The put is needed when the set was just created; for an existing set it stores the same
        // object again.
        convStreamMap.put(convId, set);

        // A repeated stream ID collapses in the set, but the pool is still called on every
        // subscribe.
        streamPool.subscribeStream(streamId, message.getUuid(), offset, new StreamMessageListenerWrapper(listener));
    }

    //订阅会话流消息
    public synchronized void subscribeConversationStreamMessage(String conversationID, StreamMessageListener listener) {
        IMLog.i(TAG + "subscribeConversationStreamMessage conversationID: " + conversationID + " listener: " + listener);
        // A null listener is dropped silently with no error callback.
        if (listener == null) {
            IMLog.i(TAG + "subscribeConversationStreamMessage return!");
            return;
        }

        // A second subscription for the same conversation is reported on the new listener with
        // code -1, and the first listener stays in place; this also triggers when the conversation
        // is tracked only through a single-message subscription.
        if (convStreamMap.containsKey(conversationID)) {
            listener.error(null, -1, "already subscribe!", null);
            return;
        }

        // The set starts empty and fills as the observer sees stream-start messages.
        convStreamMap.put(conversationID, new HashSet<>());
        convListenerMap.put(conversationID, listener);
    }

    //订阅流消息
    public synchronized void subscribeStreamMessage(Message message, StreamMessageListener listener) {
        IMLog.i(TAG + "subscribeStreamMessage message: " + message.getUuid() + " listener:" + listener);

        subscribeStreamMessageInner(message, listener);
    }

    //解订阅会话流消息
    public synchronized void unSubscribeConversationStreamMessage(String conversationID) {
        IMLog.i(TAG + "unSubscribeConversationStreamMessage conversationID: " + conversationID);
        // Both maps are cleared before releasing, so the observer stops handling this
        // conversation. Then each stream still in its set is released with reason "userStopConv!";
        // streams already removed by a single-message unsubscribe are not released again here.
        convListenerMap.remove(conversationID);
        HashSet<String> set = convStreamMap.remove(conversationID);
        if (set != null) {
            for (String s : set) {
                releaseStreamPool(s, "userStopConv!");
            }
        }
    }
}
