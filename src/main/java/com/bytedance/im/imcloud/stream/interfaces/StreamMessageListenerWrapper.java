/*
 * Turns stream-reader frame callbacks into updates of a stored message and events for a
 * StreamMessageListener. Each callback first loads the message by its local id through IMMsgDao.
 * onFrame parses the frame JSON into StreamData and checks its status. It then checks that the
 * server offset moved by exactly the length of the new text, appends that text to the "text" field
 * of the message content, saves offset and status in the local ext map and only then notifies.
 * onFailed marks the message failed (status 4) and reports the error, and onFrame hands its parse
 * errors to it.
 */
package com.bytedance.im.imcloud.stream.interfaces;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.stream.StreamReader;
import com.bytedance.im.imcloud.stream.model.StreamData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamMessageListenerWrapper implements StreamReader.OnReadFrameListener {

    /**
     * Receives the outcome of each callback; an offset mismatch or an already completed message
     * ends a frame without any call to it.
     */
    private StreamMessageListener streamMessageListener;//对外接口

    private static final String TAG = "StreamMessageListenerWrapper ";

    /**
     * One Gson instance is shared by all wrappers and only used to read StreamData frames.
     */
    private static Gson gson = new Gson();// json解析工具
    public StreamMessageListenerWrapper(StreamMessageListener streamMessageListener) {
        this.streamMessageListener = streamMessageListener;
    }

    @Override
    public void onCancel(String streamId, String messageLocalId) {
        // When the message is missing, error is called with a null message and code -1.
        Message message =
                IMMsgDao.getMsg(messageLocalId);
        if(message == null){
            streamMessageListener.error(message, -1, "message not exist uuid: "+messageLocalId, null);
            return;
        }
        int messageStreamStatus = message.getStreamStatus();
        // 2: 本地消息已完成
        if(messageStreamStatus == 2){
            streamMessageListener.streamComplete(message);
            IMLog.i(TAG + "onCancel() streamComplete!");
        } else {
            streamMessageListener.streamCancel(message);
            IMLog.i(TAG + "onCancel() streamCancel!");
        }
    }
    @Override
    public void onFailed(int code, String message, Exception e, String messageLocalId) {
        // The failed status 4 is saved before the listener hears of it; if the message no longer
        // exists, error still fires with a null message.
        Message msg = IMMsgDao.getMsg(messageLocalId);
        if (msg != null) {
            Map<String,String> localmap = msg.getLocalExt();
            localmap.put("a:sdk_local_stream_status", String.valueOf(4));
            msg.setLocalExt(localmap);
            IMMsgDao.updateMessage(msg);
        }
        streamMessageListener.error(msg, code, message, e);
    }
    @Override
    public void onFrame(String streamId, String messageLocalId, String json) {
        IMLog.i(TAG + "onFrame() uuid: " + messageLocalId + " streamId: " + streamId +  " dataJson: " + json);
        try {
            StreamData data = gson.fromJson(json, StreamData.class);
            IMLog.i(TAG + "onFrame() streamData: "+ data);
            Message message = IMMsgDao.getMsg(messageLocalId);
            if(message == null){
                streamMessageListener.error(message, -1, "message not exist uuid: "+messageLocalId, null);
                return;
            }
            // Frames that arrive after completion are dropped, so the same text cannot be appended
            // twice to a finished message.
            if(message.getStreamStatus() == 2){
                IMLog.i(TAG + "onFrame() local message already complete return！");
                return;
            }
            int statusCode = data.getStatusCode();
            int streamStatus = data.getStreamStatus();

            // 4: 失败
            if(!(statusCode==0) || streamStatus == 4){
                IMLog.i(TAG + "onFrame() Stream failed! streamId:" + streamId);
                Map<String, String> localExtMap = message.getLocalExt();
                localExtMap.put("a:sdk_local_stream_status", String.valueOf(4));
                IMMsgDao.updateMessage(message);
                streamMessageListener.error(message, statusCode, "statusCode: " + statusCode + " streamStatus: " + streamStatus, null);
                return;
            }

            // 3: 中断
            if(streamStatus == 3){
                IMLog.i(TAG + "onFrame() Stream interrupt! streamId:" + streamId);
                Map<String, String> localExtMap = message.getLocalExt();
                localExtMap.put("a:sdk_local_stream_status", String.valueOf(streamStatus));
                IMMsgDao.updateMessage(message);
                streamMessageListener.streamCancel(message);
                return;
            }

            int serverOffset = data.getOffset();
            int localOffset = message.getStreamOffset();
            String appendText = data.getText();
            String messageContent = message.getContent();
            // The content must be a JSON object with a "text" key; otherwise a JSONException goes
            // to the catch block and marks the message failed.
            JSONObject jsonObject = new JSONObject(messageContent);
            String originContent = jsonObject.getString("text");

            int appendLength = 0;
            if(!TextUtils.isEmpty(appendText)){
                appendLength = appendText.length();
            }
            // The server offset is the total text length after this frame. With local 10, offset
            // 15 and text "hello", 5 == 5 and the frame is merged. With offset 20 it is dropped
            // silently. Null or empty text passes only when the offset has not changed.
            int needLength = serverOffset - localOffset;
            boolean total = needLength == appendLength;//merge string
            if(total){
                IMLog.i(TAG + "onFrame() checkOffset valid!");
            }else {
                IMLog.i(TAG + "onFrame() checkOffset invalid! offset:"+serverOffset+" localOffset:"+localOffset+" needLength "+needLength+" appendLength:"+appendLength);
                return;
            }

            String mergeText = originContent + (appendText == null ? "" : appendText);
            jsonObject.put("text", mergeText);
            message.setContent(jsonObject.toString());

            Map<String, String> localExtMap = message.getLocalExt();
            // The accepted offset becomes the base against which the next frame is checked.
            localExtMap.put("a:sdk_local_stream_offset", String.valueOf(serverOffset));
            localExtMap.put("a:sdk_local_stream_status", String.valueOf(streamStatus));
            IMMsgDao.updateMessage(message);

            // 1: 进行中, 2: 完成
            if(streamStatus == 1){
                streamMessageListener.streamAppend(message);//流式过程中外接口
                IMLog.i(TAG + "onFrame() read frame success!");

            } else if(streamStatus == 2){
                // Status 2 delivers the last chunk through streamAppend before streamComplete.
                streamMessageListener.streamAppend(message);
                streamMessageListener.streamComplete(message);
                IMLog.i(TAG + "onFrame() read frame end!");
            }else{
                // Any other status has already been saved with the merged text, and is then
                // reported as an error with the status as its code.
                IMLog.i(TAG + "onFrame() read frame error!");
                streamMessageListener.error(message, streamStatus, "server error" + streamStatus, null);
            }

        } catch (JsonSyntaxException | JSONException e) {
            IMLog.i(TAG + "onFrame() read frame exception" + Log.getStackTraceString(e));
            // Parse errors are reported with code -1 and leave the message marked failed.
            onFailed(-1, "StreamMessageListenerWrapper onFrame JsonSyntaxException", e, messageLocalId);

        }
    }
}
