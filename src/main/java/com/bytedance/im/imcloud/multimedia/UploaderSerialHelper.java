/*
 * Queues media-message uploads and runs them one after another through UploaderManager.
 * uploadMsgSerial enqueues a message and starts the loop when none is running. takeAndUpload polls
 * the head, uploads it, forwards every listener event to the caller, and polls the next entry only
 * after onComplete. cancel removes a message that is still waiting in the queue. The volatile
 * isRunning flag is shared between enqueuing and the upload loop.
 */
package com.bytedance.im.imcloud.multimedia;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UploaderSerialHelper {

    private static final String TAG = "UploaderSerialHelper";
    /**
     * Pending uploads in arrival order; the entry being uploaded has already been polled off.
     */
    private BlockingQueue<SerialWrapper> queue;
    /**
     * True while an upload started by takeAndUpload has not completed; it is cleared only when
     * takeAndUpload finds the queue empty.
     */
    private volatile boolean isRunning = false;
    private UploaderManager uploaderManager;

    public UploaderSerialHelper(UploaderManager uploaderManager) {
        this.uploaderManager = uploaderManager;
        queue = new LinkedBlockingQueue<>();
    }

    // Uploads queued messages one at a time; the next one starts when the current one completes
    private void takeAndUpload() {
        // With an empty queue the loop stops and resets the flag, so the next uploadMsgSerial call
        // restarts it.
        if (!queue.isEmpty()) {
            isRunning = true;
            SerialWrapper wrapper = queue.poll();
            final BIMConversation conversation = wrapper.getConversation();
            final BIMMessage bimMessage = wrapper.getBimMessage();
            final UploaderManager.UploadListener listener = wrapper.getListener();
            IMLog.i(TAG, "takeAndUpload cid: " + conversation.getConversationID() + " shortId:" + conversation.getConversationShortID() + " uuid:" + bimMessage.getUuid() + " rest size:" + queue.size());
            uploaderManager.uploadMediaMessage(conversation, bimMessage, new UploaderManager.UploadListener() {
                @Override
                public void onComplete(BIMMessage message, boolean isFileUpload) {
                    if (null != listener) {
                        listener.onComplete(message, isFileUpload);
                    }
                    // Only onComplete advances the queue; onFailed, onProgress, onStart and
                    // onSuccess just forward to the caller's listener.
                    takeAndUpload();
                }

                @Override
                public void onFailed(BIMMessage message, int code) {
                    if (null != listener) {
                        listener.onFailed(message, code);
                    }
                }

                @Override
                public void onProgress(BIMMessage message, int percent, int total) {
                    if (null != listener) {
                        listener.onProgress(message, percent, total);
                    }
                }

                @Override
                public void onStart(BIMMessage message, int total) {
                    if (null != listener) {
                        listener.onStart(message, total);
                    }
                }

                @Override
                public void onSuccess(BIMMessage message, int code) {
                    if (null != listener) {
                        listener.onSuccess(message, code);
                    }
                }
            });
        } else {
            isRunning = false;
        }
    }

    /**
     * Cancels only messages still waiting in the queue, matched by uuid; an upload already in
     * progress is not found and gets BIM_PARAMETER_ERROR. The callback must not be null, since it
     * is called without a check. The wrapper's listener is told onFailed with code 0 so the caller
     * sees the upload end.
     */
    public void cancel(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        if (null == message) {
            IMLog.e(TAG, "try remove task: msg is null");
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        IMLog.i(TAG, "try remove task: " + message.getUuid());
        // Removing the matched wrapper during iteration does not throw, because
        // LinkedBlockingQueue iterators are weakly consistent, and the method returns right after.
        for (SerialWrapper wrapper : queue) {
            if (null != wrapper.getBimMessage() && wrapper.getBimMessage().getUuid().equals(message.getUuid())) {
                queue.remove(wrapper);
                callback.onSuccess(wrapper.getBimMessage());
                IMLog.i(TAG, "remove task: " + message.getUuid());
                if (null != wrapper.getListener()) {
                    wrapper.getListener().onFailed(wrapper.getBimMessage(), 0);
                }
                return;
            }
        }
        IMLog.e(TAG, "try remove task not found: " + message.getUuid());
        callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
    }

    /**
     * Example: three messages sent while idle; the first starts at once and the other two wait in
     * the queue until each previous upload calls onComplete.
     */
    public void uploadMsgSerial(final BIMConversation conversation, final BIMMessage bimMessage, UploaderManager.UploadListener listener) {
        IMLog.i(TAG, "conversationId: " + conversation.getConversationID() + " shortId:" + conversation.getConversationShortID() + " uuid: " + bimMessage.getUuid());
        queue.offer(new SerialWrapper(conversation, bimMessage, listener));
        if (!isRunning) {
            takeAndUpload();
        }
    }

    /**
     * Holds the conversation, message and caller listener of one queued upload so they travel
     * together until takeAndUpload polls them.
     */
    public class SerialWrapper {

        private BIMMessage bimMessage;
        private BIMConversation conversation;
        private UploaderManager.UploadListener listener;

        public SerialWrapper(BIMConversation conversation, BIMMessage bimMessage, UploaderManager.UploadListener listener) {
            this.bimMessage = bimMessage;
            this.conversation = conversation;
            this.listener = listener;
        }

        public BIMMessage getBimMessage() {
            return bimMessage;
        }

        public BIMConversation getConversation() {
            return conversation;
        }

        public UploaderManager.UploadListener getListener() {
            return listener;
        }
    }
}
