/*
 * Converts between message content JSON and typed element objects. fromJson picks the element
 * class from the numeric message type. Custom types go through the message manager's decoder.
 * Media and file types are built directly from the Message and its attachment list. The remaining
 * known types are parsed from the JSON string with the shared Gson instance, and anything
 * unparseable or unknown falls back to a plain BIMBaseElement. toJson serialises an element with
 * the same Gson instance and yields an empty string on failure.
 */
package com.bytedance.im.core.model.inner.msg.convert;

import android.util.Log;

import com.bytedance.im.core.model.inner.msg.BIMAudioElement;
import com.bytedance.im.core.model.inner.msg.BIMBaseElement;
import com.bytedance.im.core.model.inner.msg.BIMCustomElement;
import com.bytedance.im.core.model.inner.msg.BIMFileElement;
import com.bytedance.im.core.model.inner.msg.BIMImageElement;
import com.bytedance.im.core.model.inner.msg.BIMPoiElement;
import com.bytedance.im.core.model.inner.msg.BIMSystemElement;
import com.bytedance.im.core.model.inner.msg.BIMTextElement;
import com.bytedance.im.core.model.inner.msg.BIMTextStreamElement;
import com.bytedance.im.core.model.inner.msg.BIMVideoElement;
import com.bytedance.im.core.model.inner.msg.BIMVideoElementV2;
import com.bytedance.im.core.service.manager.BIMMessageManager;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageType;
import com.google.gson.Gson;

import java.util.List;

public class ContentGsonUtils {

    private static final String TAG = "ContentGsonUtils";
    /**
     * Shared by fromJson and toJson; it is public and non-final, so reassigning it changes how
     * every later conversion parses and serialises.
     */
    public static Gson gson = new Gson();

    public static BIMBaseElement fromJson(Message info, int messageType, String content, List<BIMAttachment> attachmentList) {

        // Default target class: any message type not matched below is parsed from the JSON content
        // as a plain BIMBaseElement.
        Class clazz = BIMBaseElement.class;

        if (messageType == MessageType.MESSAGE_TYPE_TEXT.getValue()) {
            clazz = BIMTextElement.class;

        } else if (messageType == MessageType.MESSAGE_TYPE_STREAM_TEXT.getValue()) {
            clazz = BIMTextStreamElement.class;

        } else if (messageType == MessageType.MESSAGE_TYPE_LOCATION.getValue()) {
            //地址消息
            clazz = BIMPoiElement.class;

        } else if (messageType == MessageType.MESSAGE_TYPE_SYSTEM.getValue()) {
            clazz = BIMSystemElement.class;

        } else if (messageType == MessageType.MESSAGE_TYPE_CUSTOM.getValue()
                || messageType == MessageType.MESSAGE_TYPE_CUSTOM_P2P.getValue()) {
            // Custom content is decoded by the manager rather than by Gson, and the raw content
            // string is then also stored on the returned element through setData.
            BIMCustomElement customElement = BIMMessageManager.getInstance().decode(content);
            if (customElement != null) {
                customElement.setData(content);
                return customElement;
            }
            IMLog.i(TAG, "customElement is null! messageType: " + messageType + " json: " + content);
            //默认生成自定义消息
            return new BIMCustomElement();
        } else if (messageType == MessageType.MESSAGE_TYPE_IMAGE.getValue()) {
            // Media and file elements ignore the content string and are built from the Message and
            // its attachments, so for these types the Gson step below is never reached.
            return new BIMImageElement(info, attachmentList);

        } else if (messageType == MessageType.MESSAGE_TYPE_VIDEO.getValue()) {
            return new BIMVideoElement(info, attachmentList);
            
        } else if (messageType == MessageType.MESSAGE_TYPE_VIDEO_V2.getValue()) {
            return new BIMVideoElementV2(info, attachmentList);

        } else if (messageType == MessageType.MESSAGE_TYPE_AUDIO.getValue()) {
            return new BIMAudioElement(info, attachmentList);

        } else if (messageType == MessageType.MESSAGE_TYPE_FILE.getValue()) {
            return new BIMFileElement(info, attachmentList);
        }

        BIMBaseElement baseElement = null;
        try {
            // Gson returns null for null or empty input, and parse errors are caught here, so both
            // cases end in the fallback below.
            baseElement = (BIMBaseElement) gson.fromJson(content, clazz);
        } catch (Exception e) {
            //防止服务器这边下发json数据有问题，对应BIMBaseElement而已
            IMLog.i(TAG, "fromJson() error: " + Log.getStackTraceString(e));
        }
        // Guarantees a non-null result on every path that reaches the Gson step.
        if (baseElement == null) {
            baseElement = new BIMBaseElement();
        }

        return baseElement;
    }

    public static String toJson(BIMBaseElement element) {
        // Callers get an empty string, not null, when serialisation throws.
        String ret = "";
        try {
            ret = gson.toJson(element);
        } catch (Exception e) {
            IMLog.i(TAG, "toJson() error: " + Log.getStackTraceString(e));
        }
        return ret;
    }
}
