/*
 * Sends an audio-recognition request built from a sent message. When the answer carries recognized
 * audio, a worker task writes the text and the check fields onto that same message and saves it.
 * Its callback then notifies observers and the listener. The message rides with the request as its
 * first parameter, and handleResponse reads it back from there. Every exit of handleResponse runs
 * doneCall and reports a monitor event.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.AudioRecognitionRequestInfo;
import com.bytedance.im.imcloud.proto.AudioRecognitionResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.HashMap;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Asks the server to turn a sent audio message into text. The text is kept in the message's local
 * ext, the check code and message in its ext, and the stored message is updated.
 */
public class AudioRecognitionHandler extends IMBaseHandler<Message> {
    private static final String LOCAL_KEY_AUDIO_TEXT = "a:audio_recognition_text";

    public AudioRecognitionHandler(IRequestListener<Message> listener) {
        super(IMCMD.AUDIO_RECOGNITION.getValue(), listener);
    }

    /**
     * A message not yet sent fails with -1015.
     */
    public void requestAndUpdateLocal(Message message) {
        if (message == null || message.getMsgId() <= 0) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            return;
        }
        AudioRecognitionRequestInfo body = new AudioRecognitionRequestInfo.Builder()
                .content(message.getContent())
                .uid(message.getSender())
                .server_message_id(message.getMsgId())
                .conv_short_id(message.getConversationShortId())
                .build();
        // The message is passed as the request's extra parameter so the response handler can
        // update the same object.
        sendRequest(0, new RequestBody.Builder().audio_recognition_body(body).build(), null, message);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Needs the body, its audio_recognition_body and the audio inside it; item.isSuccess() is
        // checked separately in handleResponse.
        return item.getResponse().body != null && item.getResponse().body.audio_recognition_body != null
                && item.getResponse().body.audio_recognition_body.audio != null;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        if (!(item.isSuccess() && isSuccess(item))) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final Message message = (Message) item.getParams()[0];
        final AudioRecognitionResponseBody response = item.getResponse().body.audio_recognition_body;
        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                message.addLocalExt(LOCAL_KEY_AUDIO_TEXT, response.audio.audio_text);
                // The ext is copied before the check fields are added, so the map the message held
                // is not changed in place; a null ext starts from an empty map. Going through
                // String.valueOf, an absent check code or message is stored as the text null.
                Map<String, String> ext = message.getExt() != null ? new HashMap<>(message.getExt()) : new HashMap<String, String>();
                ext.put(IMInfoKeys.SDK_RECOGNITION_RESPONSE_CHECK_CODE, String.valueOf(response.check_code));
                ext.put(IMInfoKeys.SDK_RECOGNITION_RESPONSE_CHECK_MSG, String.valueOf(response.check_message));
                message.setExt(ext);
                return IMMsgDao.updateMessage(message);
            }
        }, new ITaskCallback<Boolean>() {
            @Override
            public void onCallback(Boolean saved) {
                // The saved flag is not consulted: the in-memory message already holds the text,
                // and observers and the listener get it whether or not the row was updated.
                ObserverUtils.inst().onUpdateMessage(message);
                callbackResult(message);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
