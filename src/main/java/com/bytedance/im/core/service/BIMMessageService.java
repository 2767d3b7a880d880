/*
 * Builds outgoing messages of several kinds (text, custom, image, audio, video, file, location,
 * system, P2P), runs message queries and edits against the local store or the server, and passes
 * message events on to registered listeners. The create methods only construct a Message with its
 * type, JSON or raw content and, for media, a single BIMAttachment whose ext map carries sizes and
 * type keys; they send nothing. sendMessage stamps the conversation id and hands the message to
 * MessageModel, and sendP2PMessage hands it to a P2PSendHandler. Queries do their database work
 * inside Task.execute and answer on its callback, wrapping each Message in a BIMMessage. Apart
 * from the Application saved by init, the shared state is the two listener lists, which the call*
 * methods iterate and which sendMessage feeds through callSendMessage and callUpdateMessage.
 */
package com.bytedance.im.core.service;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.enums.BIMPullDirection;
import com.bytedance.im.core.api.interfaces.BIMMessageListener;
import com.bytedance.im.core.api.interfaces.BIMP2PMessageListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMGetMessageByTypeOption;
import com.bytedance.im.core.api.model.BIMGetMessageOption;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageListResult;
import com.bytedance.im.core.api.model.BIMMessageReadReceipt;
import com.bytedance.im.core.api.model.BIMReadReceipt;
import com.bytedance.im.core.model.inner.msg.BIMCustomElement;
import com.bytedance.im.core.model.inner.msg.BIMPoiElement;
import com.bytedance.im.core.model.inner.msg.BIMSystemElement;
import com.bytedance.im.core.model.inner.msg.BIMTextElement;
import com.bytedance.im.core.model.inner.msg.CoverInfo;
import com.bytedance.im.core.model.inner.msg.convert.ContentGsonUtils;
import com.bytedance.im.core.service.model.LoadOlderMessageResult;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.CloudConfig;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.link.handler.ModifyMessageHandler;
import com.bytedance.im.imcloud.internal.link.handler.P2PSendHandler;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.MessageModel;
import com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg;
import com.bytedance.im.imcloud.multimedia.Util;
import com.bytedance.im.imcloud.proto.MessageStatus;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.proto.ReferenceInfo;
import com.bytedance.im.imcloud.repair.RepairManager;
import com.bytedance.im.imcloud.utils.BIMUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Implements InnerService; of its lifecycle hooks init, unInit, onLogin and onLogout, only init
 * and onLogout do any work.
 */
public class BIMMessageService implements InnerService {

    private static final String TAG = "BIMMessageService";

    /**
     * Divisor that turns a byte count into millions of bytes for isFileSizeValid; 3,500,000 bytes
     * becomes 3.5 before it is compared with the configured media limit.
     */
    private static final float M1B = 1E06F;

    /**
     * Copy-on-write lists, so each call* loop iterates a snapshot and a listener added or removed
     * during a callback or from another thread does not disturb the loop in progress; duplicates
     * are allowed, so a listener added twice is notified twice.
     */
    private List<BIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private List<BIMP2PMessageListener> messageP2PListeners = new CopyOnWriteArrayList<>();

    /**
     * Set by init; createImageMessage and createVideoMessage read a Uri through it, so init must
     * have run before either is given a Uri.
     */
    private Application application;

    /**
     * Only stores the Application and logs; no listeners or other state are set up here.
     */
    @Override
    public void init(Application application, IMAccessor imAccessor) {
        IMLog.i(TAG, "BIMMessageService init success!");
        this.application = application;
    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public void onLogin(Application application, long userId) {
    }

    @Override
    public void onLogout() {
        // Only the general listener list is emptied; P2P listeners stay registered across logout
        // until removeP2PMessageListener drops them.
        messageListeners.clear();
    }

    public BIMMessage createCustomMessage(byte[] bytes) {
        return new BIMMessage(null);
    }

    /**
     * Returns null for null or empty content; otherwise the string is stored as it is as the
     * content of a custom-type message, with no JSON wrapping.
     */
    public BIMMessage createCustomMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_CUSTOM.getValue()).content(content);
        Message message = builder.build();
        return new BIMMessage(message);
    }

    public BIMMessage createImageMessage(String path, Uri uri) {

        // Convenience form with no encryption and no copies value, so the copies ext key ends up
        // holding null.
        return createImageMessage(path, uri, false, null);
    }


    /**
     * 文本消息
     */
    public BIMMessage createTextMessage(String text) {
        // 封装一个bimTextElement对象
        BIMTextElement bimTextElement = new BIMTextElement();
        bimTextElement.setText(text);
        // The text is wrapped in a BIMTextElement and serialized to JSON, so the stored content is
        // the element's JSON rather than the raw text.
        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_TEXT.getValue()).content(ContentGsonUtils.toJson(bimTextElement));
        Message message = builder.build();
        return new BIMMessage(message);
    }

    /**
     * Text message that can also quote another message and mention users; hint is only used when
     * refBIMMessage is given, and a null or empty atUserIdList adds no mention key.
     */
    public BIMMessage createTextMessage(String text, BIMMessage refBIMMessage, List<Long> atUserIdList, String hint) {
        BIMTextElement bimTextElement = new BIMTextElement();
        bimTextElement.setText(text);
        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_TEXT.getValue()).content(ContentGsonUtils.toJson(bimTextElement));
        Message message = builder.build();
        // 引用消息
        if (refBIMMessage != null) {
            // The quoted message's content travels inside the reference ext under s:ref_content,
            // next to the entries of that message's extra map, so the quote can be shown from the
            // reference alone.
            String refContent = refBIMMessage.getContentData();
            Map<String, String> refExt = refBIMMessage.getExtra();
            if (refExt == null) {
                refExt = new HashMap<>();
            }
            refExt.put("s:ref_content", refContent);
            // The reference records the quoted message's type value, its server id and an
            // AVAILABLE status, so the quoted message needs a type for getMsgType().getValue() to
            // succeed.
            message.setRefMsg(new ReferenceInfo.Builder().hint(hint).ext(refExt)
                    .ref_message_type((long) refBIMMessage.getMsgType().getValue())
                    .referenced_message_id(refBIMMessage.getServerMsgId())
                    .referenced_message_status(MessageStatus.AVAILABLE)
                    .build());
        }
        // Ids are joined with commas and the trailing comma is cut off, e.g. [7, 9] gives "7,9";
        // the non-empty check guarantees there is a comma to cut.
        if (atUserIdList != null && !atUserIdList.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!atUserIdList.isEmpty()) {
                for (Long userId : atUserIdList) {
                    stringBuffer.append(userId.longValue());
                    stringBuffer.append(",");
                }
                String userIdStr = stringBuffer.substring(0, stringBuffer.length() - 1);
                message.getExt().put("s:mentioned_users", userIdStr);
            }
        }
        return new BIMMessage(message);
    }


    public void deleteMessage(BIMMessage bimMessage, BIMResultCallback<BIMMessage> callback) {
        // Deletes with onlyLocal false; deleteMessageLocal is the local-only counterpart over the
        // same helper.
        deleteMessageInner(bimMessage,false, callback);
    }

    public void deleteMessage(List<BIMMessage> bimMessageList, BIMSendCallback callback) {

    }

    /**
     * Shared by deleteMessage and deleteMessageLocal; every failure is reported as UNKNOWN without
     * the IMError code, and the callback is called without a null check, so callers have to pass
     * one.
     */
    private void deleteMessageInner(BIMMessage bimMessage, boolean onlyLocal, BIMResultCallback<BIMMessage> callback) {
        MessageModel.deleteMessage(bimMessage.getMessage(), onlyLocal, new IRequestListener<Message>() {
            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(new BIMMessage(message));
            }

            @Override
            public void onFailure(IMError imError) {
                callback.onFailed(BIMErrorCode.UNKNOWN);
            }
        });
    }

    /**
     * Needs a file path or a Uri; returns null when both are missing, when the Uri bitmap cannot
     * be read, or when a path-only file does not exist.
     */
    public BIMMessage createImageMessage(String filePath, Uri uri, boolean needEncrypt, String copies) {
        if (TextUtils.isEmpty(filePath) && uri == null) {
            return null;
        }
        // Fallback size used when neither source yields dimensions.
        float imageWidth = 200;
        float imageHeight = 200;
        long length = 0;
        // try to get bitmap
        if (uri != null) {
            try {
                // With a Uri the whole bitmap is decoded only to read its size and is recycled
                // straight away; this branch is taken whenever a Uri is given, even if a path is
                // given too.
                Bitmap image = MediaStore.Images.Media.getBitmap(application.getContentResolver(), uri);
                if (image != null) {
                    imageWidth = image.getWidth();
                    imageHeight = image.getHeight();
                    image.recycle();
                }
                IMLog.i(TAG, "createImageMessage image: " + image + " imageWidth: " + imageWidth + " imageHeight:" + imageHeight);
            } catch (IOException e) {
                e.printStackTrace();
                IMLog.i(TAG, "createImageMessage IOException: " + e);
                return null;
            }
        } else if (!TextUtils.isEmpty(filePath)) {
            // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
            // allocating pixels; if decoding fails they come back as -1, and the positive check
            // below then keeps the default box shapes.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            File imageFile = new File(filePath);
            if (!imageFile.exists()) {
                return null;
            }
            length = imageFile.length();
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
            imageWidth = (float) opts.outWidth;
            imageHeight = (float) opts.outHeight;
        }
        // Length is read from the path whenever that file exists, also in the Uri branch, so a
        // Uri-only image keeps length 0.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                length = file.length();
            }
        }
        long start = System.currentTimeMillis();
        DisplayMetrics dm = BIMClient.getInstance().getAppContext().getResources().getDisplayMetrics();
        // Thumbnail and preview boxes are 100 and 300 density-independent pixels; at density 2
        // they are 200 and 600 px.
        float thumbSize = 100 * dm.density;
        float previewSize = 300 * dm.density;
        float thumbImageHeight = thumbSize;
        float previewImageHeight = previewSize;
        // cal thumb size and preview size
        if (imageWidth > 0 && imageHeight > 0) {
            // These two first hold the box size scaled by the width-to-height ratio: a 400x200
            // image at density 2 gives 200*400/200 = 400 and 600*400/200 = 1200.
            thumbImageHeight = imageWidth * thumbSize / imageHeight;
            previewImageHeight = imageWidth * previewSize / imageHeight;
        }

        int degree = BIMUtils.getRotateDegree(application, uri, filePath);
        // For an upright image the pairs are exchanged so the fixed box size becomes the height
        // and the scaled value the width: the 400x200 example ends with thumb 400x200 and preview
        // 1200x600. At 90 or 270 degrees the fixed size stays the width and the scaled value the
        // height, and the original width and height are swapped to match the turned picture.
        if (degree != 90 && degree != 270) {
            float tmp = previewImageHeight;
            previewImageHeight = previewSize;
            previewSize = tmp;

            tmp = thumbImageHeight;
            thumbImageHeight = thumbSize;
            thumbSize = tmp;
        } else {
            float tmpW = imageWidth;
            imageWidth = imageHeight;
            imageHeight = tmpW;
        }
        IMLog.i(TAG, "degree:" + degree + " original {" + imageWidth + "," + imageHeight + "} thumb {" + thumbSize + "," + thumbImageHeight + "} preview {" + previewSize + "," + previewImageHeight + "}");
        // The message is built before the attachment so its uuid can tie the attachment back to
        // it.
        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_IMAGE.getValue());
        Message message = builder.build();
        BIMAttachment normalAttachment = new BIMAttachment();
        // Type and MIME type are fixed to jpg and image/jpeg whatever the source format is.
        normalAttachment.setType("jpg");
        normalAttachment.setLength(length);
        normalAttachment.setLocalPath(filePath);
        normalAttachment.setMsgUuid(message.getUuid());
        normalAttachment.setMimeType("image/jpeg");

        long tt1 = System.currentTimeMillis();
        // The MD5 hash is only computed when the client is not in ToB mode; it reads the whole
        // file, and the perftrace line logs how long it took.
        if (!BIMClient.getInstance().isToB()) {
            normalAttachment.setHash(Util.fileToMD5(filePath));
        }
        Log.i("perftrace", "start: " + (System.currentTimeMillis() - tt1));

        normalAttachment.setDisplayType("media");
        // Every size in the ext map is stored as a truncated int string; the image suffix is
        // always empty and copies is stored as passed, possibly null.
        Map<String, String> map = new HashMap<>();
        map.put("s:file_ext_key_type", "file_ext_value_type_image");
        map.put("s:file_ext_key_thumb_width", String.valueOf((int) thumbSize));
        map.put("s:file_ext_key_thumb_height", String.valueOf((int) thumbImageHeight));
        map.put("s:file_ext_key_preview_width", String.valueOf((int) previewSize));
        map.put("s:file_ext_key_preview_height", String.valueOf((int) previewImageHeight));
        map.put("s:file_ext_key_origin_width", String.valueOf((int) imageWidth));
        map.put("s:file_ext_key_origin_height", String.valueOf((int) imageHeight));
        map.put("s:file_ext_key_img_suffix", "");
        map.put("s:file_ext_key_copies", copies);
        normalAttachment.setExt(map);
        normalAttachment.setNeedEncrypt(needEncrypt);
        // The Uri is kept for the upload step next to the local path.
        normalAttachment.setUploadUri(uri);
        message.setAttachments(Collections.singletonList(normalAttachment));
        return new BIMMessage(message);
    }

    /**
     * Thin wrapper over addMessageInner that drops the conversation half of the result pair.
     */
    public void addMessage(BIMMessage bimMessage, String conversationId, BIMResultCallback<BIMMessage> resultCallback) {
        addMessageInner(bimMessage, conversationId, new BIMResultCallback<Pair<BIMConversation, BIMMessage>>() {
            @Override
            public void onSuccess(Pair<BIMConversation, BIMMessage> idConversationPair) {
                resultCallback.onSuccess(idConversationPair.second);
            }

            @Override
            public void onFailed(BIMErrorCode bimErrorCode) {
                resultCallback.onFailed(bimErrorCode);
            }
        });
    }

    /**
     * Inserts the message into the given conversation through MessageModel and wraps both the
     * conversation and the stored message; any failure is reported as UNKNOWN.
     */
    public void addMessageInner(BIMMessage bimMessage, String conversationId, BIMResultCallback<Pair<BIMConversation, BIMMessage>> resultCallback) {
        MessageModel.addMessage(bimMessage.getMessage(), conversationId, new IRequestListener<Pair<Conversation, Message>>() {
            @Override
            public void onSuccess(Pair<Conversation, Message> conversationMessagePair) {
                resultCallback.onSuccess(new Pair<>(new BIMConversation(conversationMessagePair.first), new BIMMessage(conversationMessagePair.second)));
            }

            @Override
            public void onFailure(IMError imError) {
                resultCallback.onFailed(BIMErrorCode.UNKNOWN);
            }
        });

    }

    public void addMessageListener(BIMMessageListener bimMessageListener) {
        // Listeners are called in registration order by the call* methods below.
        messageListeners.add(bimMessageListener);
    }

    public void addP2PMessageListener(BIMP2PMessageListener messageListener) {
        messageP2PListeners.add(messageListener);
    }

    /**
     * Reports the one cleared conversation as a single-element list.
     */
    public void callClearHistoryMessage(String conversationId) {
        for (BIMMessageListener messageListener : messageListeners) {
            if (messageListener != null) {
                messageListener.onConversationClearMessage(Collections.singletonList(conversationId));
            }
        }
    }

    /**
     * Each listener receives its own new BIMMessage wrapper around the same Message; null entries
     * in the list are skipped.
     */
    public void callDeleteMessage(Message message) {
        for (BIMMessageListener messageListener : messageListeners) {
            if (messageListener != null) {
                messageListener.onDeleteMessage(new BIMMessage(message));
            }
        }
    }

    public void callRecallMessage(Message message) {
        for (BIMMessageListener messageListener : messageListeners) {
            if (messageListener != null) {
                messageListener.onRecallMessage(new BIMMessage(message));
            }
        }
    }

    /**
     * Messages are delivered one at a time in list order, and for each message every listener is
     * called before the next message; a null or empty list notifies nobody.
     */
    public void callReceiveMessage(List<Message> messageList) {
        IMLog.i(TAG, "callReceiveMessage() ");
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        for (Message message : messageList) {
            for (BIMMessageListener messageListener : messageListeners) {
                if (messageListener != null) {
                    messageListener.onReceiveMessage(new BIMMessage(message));
                }
            }
        }
    }

    /**
     * The whole receipt list goes to each listener in a single call; null or empty lists are
     * skipped.
     */
    public void callReceiveMessageReadReceipt(List<BIMMessageReadReceipt> bimMessageReadReceiptList) {
        if (bimMessageReadReceiptList == null || bimMessageReadReceiptList.isEmpty()) {
            return;
        }
        for (BIMMessageListener messageListener : messageListeners) {
            if (messageListener != null) {
                messageListener.onReceiveMessagesReadReceipt(bimMessageReadReceiptList);
            }
        }
    }

    /**
     * Goes only to the P2P listeners, one wrapper per listener.
     */
    public void callReceiveP2PMessage(Message message) {
        for (BIMP2PMessageListener messageListener : messageP2PListeners) {
            if (messageListener != null) {
                messageListener.onReceiveP2PMessage(new BIMMessage(message));
            }
        }
    }

    public void callReceiveReadReceipt(List<BIMReadReceipt> bimReadReceiptList) {
        if (bimReadReceiptList == null || bimReadReceiptList.isEmpty()) {
            return;
        }
        for (BIMMessageListener messageListener : messageListeners) {
            if (messageListener != null) {
                messageListener.onReceiveReadReceipt(bimReadReceiptList);
            }
        }
    }

    /**
     * Called from sendMessage's onSaved, so listeners see the message once it is stored, before
     * the server answers; a null message is ignored.
     */
    public void callSendMessage(Message message) {
        if (message == null) {
            return;
        }
        for (BIMMessageListener messageListener : messageListeners) {
            if (messageListener != null) {
                messageListener.onSendMessage(new BIMMessage(message));
            }
        }
    }

    public void callSendP2PMessage(Message message) {
        for (BIMP2PMessageListener messageListener : messageP2PListeners) {
            if (messageListener != null) {
                messageListener.onSendP2PMessage(new BIMMessage(message));
            }
        }
    }

    /**
     * Called from sendMessage on both success and error, so listeners learn the final send state
     * through onUpdateMessage; each delivery is logged with its uuid and server id.
     */
    public void callUpdateMessage(List<Message> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        for (Message message : messageList) {
            for (BIMMessageListener messageListener : messageListeners) {
                if (messageListener != null) {
                    IMLog.i(TAG, "BIMMessageService callUpdateMessage message uuid: " + message.getUuid() + " msgId: " + message.getMsgId());
                    messageListener.onUpdateMessage(new BIMMessage(message));
                }
            }
        }
    }

    /**
     * Unlike the mention form of createTextMessage, a null or empty id list makes this return null
     * instead of a plain text message.
     */
    public BIMMessage createAtMessage(String content, List<Long> atUserIdList) {
        if (atUserIdList == null || atUserIdList.isEmpty()) {
            return null;
        }

        // The mention list is joined as in createTextMessage, [3] giving "3", and written into the
        // ext of the new text message.
        BIMMessage bimMessage = createTextMessage(content);
        StringBuffer stringBuffer = new StringBuffer();
        if (!atUserIdList.isEmpty()) {
            Iterator<Long> uuidIterator = atUserIdList.iterator();
            while (uuidIterator.hasNext()) {
                Long uuid = uuidIterator.next();
                stringBuffer.append(uuid);
                stringBuffer.append(",");
            }
            String uuidStr = stringBuffer.substring(0, stringBuffer.length() - 1);
            bimMessage.getMessage().getExt().put("s:mentioned_users", uuidStr);
        }

        return bimMessage;
    }

    /**
     * Needs an existing file at filePath even when a Uri is given; the Uri is only kept for the
     * upload.
     */
    public BIMMessage createAudioMessage(String filePath, Uri uri) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File audioFile = new File(filePath);
        if (!audioFile.exists()) {
            return null;
        }

        // The retriever is released in finally even when reading fails; a failure while releasing
        // is only logged.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        long duration = 0;
        try {
            mmr.setDataSource(filePath);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (durationStr != null) {
                // The duration metadata is in milliseconds and integer division turns it into
                // whole seconds, so "12500" becomes 12; missing metadata leaves 0.
                duration = Long.valueOf(durationStr)/1000;
            }
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                IMLog.i(TAG, "createAudioMessage release: " + e);
            }
        }

        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_AUDIO.getValue());
        Message message = builder.build();

        BIMAttachment normalAttachment = new BIMAttachment();
        // mp3 is only a default, replaced below by the file's own extension when it has one.
        normalAttachment.setType("mp3");
        normalAttachment.setLength(audioFile.length());
        normalAttachment.setLocalPath(filePath);
        normalAttachment.setMsgUuid(message.getUuid());
        normalAttachment.setMimeType("audio/*");
        if (!BIMClient.getInstance().isToB()) {
            normalAttachment.setHash(Util.fileToMD5(filePath));
        }
        normalAttachment.setDisplayType("media");

        normalAttachment.setUploadUri(uri);

        String type = getFileType(audioFile);
        if (!TextUtils.isEmpty(type)) {
            normalAttachment.setType(type);
        }

        // Audio attachments are marked as not needing encryption and carry the duration in
        // seconds.
        Map<String,String> map = new HashMap<>();
        map.put("s:file_ext_key_need_encrypt", "0");
        map.put("s:file_ext_key_type", "file_ext_value_type_audio");
        map.put("s:file_ext_key_audio_duration", String.valueOf(duration));
        normalAttachment.setExt(map);

        message.setAttachments(Collections.singletonList(normalAttachment));

        return new BIMMessage(message);
    }

    /**
     * Only a null Uri makes this return null; fileName serves as the local path and the hash
     * source, while filePath supplies the extension and the stored file name.
     */
    public BIMMessage createFileMessage(Uri uri, String fileName, String filePath, long fileLength) {
        if (uri == null) {
            return null;
        }

        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_FILE.getValue());
        Message message = builder.build();

        BIMAttachment normalAttachment = new BIMAttachment();
        normalAttachment.setLength(fileLength);
        normalAttachment.setMsgUuid(message.getUuid());
        normalAttachment.setDisplayType("media");
        normalAttachment.setLocalPath(fileName);
        // lastIndexOf > 0 skips names with no dot or only a leading dot: "report.pdf" gives pdf,
        // ".env" sets no type.
        if (filePath != null && filePath.lastIndexOf(".") > 0) {
            normalAttachment.setType(filePath.substring(filePath.lastIndexOf(".")+1));
        }

        // The MIME type is the fixed string mime, not one derived from the file.
        normalAttachment.setMimeType("mime");
        normalAttachment.setUploadUri(uri);
        if (!BIMClient.getInstance().isToB()) {
            normalAttachment.setHash(Util.fileToMD5(fileName));
        }
        IMLog.e("FileMsg", "uri length " +fileLength + " fileName " + fileName + " type " + normalAttachment.getType() + " mimeType " + normalAttachment.getMimeType() + " hash " + normalAttachment.getHash());
        Map<String,String> map = new HashMap<>();
        map.put("s:file_ext_key_need_encrypt", "0");
        map.put("s:file_ext_key_type", "file_ext_value_type_file");
        map.put("s:file_ext_key_file_name", filePath);
        normalAttachment.setExt(map);

        message.setAttachments(Collections.singletonList(normalAttachment));
        return new BIMMessage(message);
    }

    public BIMMessage createForwardMessage(BIMMessage bimMessage) {
        // Only type and content go into the freshly built message; the source's attachments, ext
        // and reference are not passed to the builder.
        Message.Builder builder = new Message.Builder().msgType(bimMessage.getMsgType().getValue()).content(bimMessage.getContentData());
        Message message = builder.build();
        return new BIMMessage(message);
    }

    /**
     * System message whose JSON content lists the added member ids; the two methods below build
     * the same shape for modified members with a text and for removed members.
     */
    public BIMMessage createGroupAddMemberMessage(List<Long> addedMemberList) {
        BIMSystemElement bimSystemElement = new BIMSystemElement();
        bimSystemElement.setAddedParticipant(addedMemberList);

        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_SYSTEM.getValue()).content(ContentGsonUtils.toJson(bimSystemElement));
        Message message = builder.build();

        return new BIMMessage(message);
    }

    public BIMMessage createGroupMemberModifyMessage(String text, List<Long> modifyMemberList) {
        BIMSystemElement bimSystemElement = new BIMSystemElement();
        bimSystemElement.setText(text);
        bimSystemElement.setModifiedParticipant(modifyMemberList);

        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_SYSTEM.getValue()).content(ContentGsonUtils.toJson(bimSystemElement));
        Message message = builder.build();

        return new BIMMessage(message);
    }


    public BIMMessage createGroupRemoveMemberMessage(List<Long> removedMemberList) {
        BIMSystemElement bimSystemElement = new BIMSystemElement();
        bimSystemElement.setRemovedParticipant(removedMemberList);

        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_SYSTEM.getValue()).content(ContentGsonUtils.toJson(bimSystemElement));
        Message message = builder.build();

        return new BIMMessage(message);
    }

    public BIMMessage createLocationMessage(String locationName, double longitude, double latitude) {
        // The cover info is fixed at 100 by 100 with a constant name, whatever the location is.
        CoverInfo coverInfo = new CoverInfo("thumbnail_android", 100, 100);

        BIMPoiElement bimPoiElement = new BIMPoiElement();
        // Coordinates are stored as Java decimal strings, e.g. 116.4 becomes "116.4".
        bimPoiElement.setLatitude(String.valueOf(latitude));
        bimPoiElement.setLongitude(String.valueOf(longitude));
        bimPoiElement.setPosition(locationName);
        bimPoiElement.setMsgHint("位置");
        bimPoiElement.setCoverInfo(coverInfo);

        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_LOCATION.getValue()).content(ContentGsonUtils.toJson(bimPoiElement));
        Message message = builder.build();
        return new BIMMessage(message);
    }

    /**
     * Null or empty content returns null; otherwise the content is stored raw, as for a custom
     * message, but under the P2P custom type.
     */
    public BIMMessage createP2PMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_CUSTOM_P2P.getValue()).content(content);
        Message message = builder.build();
        return new BIMMessage(message);
    }

    /**
     * Empty text returns null; otherwise the text goes into a BIMSystemElement serialized to JSON.
     */
    public BIMMessage createSystemMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        BIMSystemElement bimSystemElement = new BIMSystemElement();
        bimSystemElement.setText(text);
        String content = ContentGsonUtils.toJson(bimSystemElement);

        Message.Builder builder = new Message.Builder().msgType(MessageType.MESSAGE_TYPE_SYSTEM.getValue()).content(content);
        Message message = builder.build();
        return new BIMMessage(message);
    }

    /**
     * Reads width, height and rotation from the file path, or from the Uri through the Application
     * when there is no path; messageType sets both the message type and whether the ext type value
     * is the v2 one.
     */
    public BIMMessage createVideoMessage(String filePath, Uri uri, MessageType messageType) throws IOException {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(filePath) && uri == null) {
            return null;
        }
        BIMMessage bimMessage = null;
        String width = null;
        String height = null;
        String rotation = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long length = 0;

        try {
            if (!TextUtils.isEmpty(filePath)) {
                // Only a path gives a length; a Uri-only video keeps length 0.
                length = new File(filePath).length();
                retriever.setDataSource(filePath);
            } else if (uri != null) {
                retriever.setDataSource(application, uri);
            }

            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } finally {
            retriever.release();
        }

        // 旋转 90 / 270 度时宽高互换
        if(rotation.equals("90") || rotation.equals("270")){
            // E.g. a 1920x1080 clip with rotation 90 is recorded as width 1080 and height 1920.
            String tmp = height;
            height = width;
            width = tmp;
        }

        Message.Builder builder = new Message.Builder().msgType(messageType.getValue());
        Message message = builder.build();

        BIMAttachment normalAttachment = new BIMAttachment();
        normalAttachment.setMsgUuid(message.getUuid());
        normalAttachment.setType("mp4");
        normalAttachment.setIndex(0);
        normalAttachment.setLength(length);
        normalAttachment.setLocalPath(filePath);
        normalAttachment.setMsgUuid(message.getUuid());
        normalAttachment.setMimeType("video/mp4");
        long t = System.currentTimeMillis();
        Log.i("perftrace", "createVideoMessage info Cost:" + (t - start));
        if (!BIMClient.getInstance().isToB()) {
            normalAttachment.setHash(Util.fileToMD5(filePath));
        }
        Log.i("perftrace", "createVideoMessage md5 Cost:" + (System.currentTimeMillis() - t));
        normalAttachment.setDisplayType("media");
        // The extension from the path replaces mp4; a Uri-only video keeps mp4.
        String type = TextUtils.isEmpty(filePath) ? "" : getFileType(new File(filePath));
        if (!TextUtils.isEmpty(type)) {
            normalAttachment.setType(type);
        }

        Map<String,String> map = new HashMap<>();
        map.put("s:file_ext_key_need_encrypt", "0");
        map.put("s:file_ext_key_type", messageType == MessageType.MESSAGE_TYPE_VIDEO_V2 ? "file_ext_value_type_video_v2" : "file_ext_value_type_video");
        // The cover url key holds the local video path itself.
        map.put("s:file_ext_key_video_cover_url", filePath);
        map.put("s:file_ext_key_video_width", width);
        map.put("s:file_ext_key_video_height", height);
        normalAttachment.setExt(map);

        message.setAttachments(Collections.singletonList(normalAttachment));

        bimMessage = new BIMMessage(message);
        Log.i("perftrace", "createVideoMessage all Cost:" + (System.currentTimeMillis() - start));
        return bimMessage;
    }

    /**
     * Same helper as deleteMessage, with onlyLocal true.
     */
    public void deleteMessageLocal(BIMMessage bimMessage, BIMResultCallback<BIMMessage> callback) {
        deleteMessageInner(bimMessage,true, callback);
    }

    /**
     * Returns the text after the last dot, e.g. "a.tar.gz" gives gz; returns empty for a null or
     * missing file, a directory, a name without a dot, or one whose only dot leads.
     */
    public String getFileType(File file) {
        if (file != null && file.exists() && file.isFile()) {
            String fileName = file.getName();
            if (fileName != null && fileName.lastIndexOf(".") > 0) {
                return fileName.substring(fileName.lastIndexOf(".")+1);
            }
        }
        return "";
    }

    /**
     * Loads one page of older messages from the local database and, when that page is short and
     * the option asks for the server, tops it up from there; a null callback returns before any
     * work.
     */
    public void getHistoryMessageList(String conversationId, BIMGetMessageOption option, long conversationIdIndex, BIMResultCallback<BIMMessageListResult> callback) {
        IMLog.i(TAG, "getHistoryMessageList() conversationId: " + conversationId + " option: " + option);
        if (callback == null) {
            IMLog.i(TAG, "getHistoryMessageList() callback is null!");
            return;
        }
        Task.execute(new ITaskRunnable<BIMMessageListResult>() {
            @Override
            public BIMMessageListResult onRun() {
                BIMMessage anchorBIMMessage = option.getAnchorMessage();
                // With no anchor the query starts from Long.MAX_VALUE, so it begins at the newest
                // stored message.
                long anchorIndex = Long.MAX_VALUE;
                if (anchorBIMMessage != null) {
                    anchorIndex = anchorBIMMessage.getIndexInConversation();
                }
                long start = SystemClock.uptimeMillis();
                Pair<Long, Long> timeScope = new Pair<>(option.getBeginTime(), option.getEndTime());
                List<Message> messageList = IMMsgDao.queryOlderMessageListWithSkipRange(conversationId, anchorIndex, conversationIdIndex, option.getLimit(), null, null, false, timeScope);
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Query time goes to the monitor; any exception while building or sending that
                    // report is swallowed so it cannot break the query.
                    jsonObject.put("duration",SystemClock.uptimeMillis()-start);
                    IMMonitor.monitorDuration("im_load_more_msg_duration", jsonObject, null);
                } catch (Exception e) { }
                List<BIMMessage> bimMessageList = new ArrayList<>();
                if (messageList != null) {
                    for (Message message : messageList) {
                        bimMessageList.add(new BIMMessage(message));
                    }
                }
                BIMMessage nextPageAnchorMessageId = null;
                boolean hasMore = false;
                // A full page (size at least limit) is taken to mean more exist and its last
                // message becomes the next anchor; a shorter page reports no more and no anchor.
                if (!bimMessageList.isEmpty() && bimMessageList.size() >= option.getLimit()) {
                    nextPageAnchorMessageId = bimMessageList.get(bimMessageList.size() - 1);
                    hasMore = true;
                }
                BIMMessageListResult bimMessageListResult = new BIMMessageListResult(nextPageAnchorMessageId, hasMore, bimMessageList);
                return bimMessageListResult;
            }
        }, new ITaskCallback<BIMMessageListResult>() {
            @Override
            public void onCallback(BIMMessageListResult localResult) {
                IMLog.i(TAG, "getHistoryMessageList localResult: " + localResult);
                // The server fill only runs when the local page was short, so a full local page
                // never touches the network.
                if (!localResult.isHasMore() && option.isNeedServer()) { // 本地没有更多，从服务端补齐
                    // The server request is made with a null second argument, and its results are
                    // appended after the local page.
                    IMHandlerCenter.inst().loadHistoryMessage(conversationId, null, new IRequestListener<LoadOlderMessageResult>() {
                        @Override
                        public void onSuccess(LoadOlderMessageResult o) {
                            List<BIMMessage> localAndServerMessageList = new ArrayList<>();
                            localAndServerMessageList.addAll(localResult.getMessageList());

                            List<Message> localResults = o.getList();
                            // Server messages only fill the gap: with limit 20 and 5 local
                            // messages, at most 15 are appended.
                            int maxComplete = option.getLimit() - localAndServerMessageList.size();
                            for (int i = 0; i < Math.min(localResults.size(), maxComplete); i++) {
                                localAndServerMessageList.add(new BIMMessage(localResults.get(i)));
                            }
                            // The next anchor is the last message after merging, or null when both
                            // parts were empty.
                            BIMMessage nextPageAnchorMessage = localAndServerMessageList.size() > 0 ? localAndServerMessageList.get(localAndServerMessageList.size() - 1) : null;
                            // If local plus server counts fit within the limit the server's own
                            // hasMore is used; otherwise some server messages were left out, so
                            // more remain: 5 local plus 30 server exceeds 20 and gives true.
                            boolean hasMore = localResult.getMessageList().size()+localResults.size() <= option.getLimit() ? o.isHasMore() : true;
                            BIMMessageListResult localAndServerResult = new BIMMessageListResult(nextPageAnchorMessage, hasMore, localAndServerMessageList);
                            IMLog.i(TAG, "getHistoryMessageList onCallback result localAndServerResult: " + localAndServerResult);
                            callback.onSuccess(localAndServerResult);
                        }

                        @Override
                        public void onFailure(IMError imError) {
                            // The server could not fill the page: the caller is answered once,
                            // with the local page.
                            IMLog.e(TAG, "getHistoryMessageList server failed: " + imError);
                            callback.onSuccess(localResult);
                        }
                    });
                } else {
                    if (callback != null) {
                        IMLog.i(TAG, "getHistoryMessageList onCallback result local: " + localResult);
                        callback.onSuccess(localResult);
                    }
                }
                // The repair check runs once the local answer has been delivered or the server
                // request has been started, whichever path was taken.
                RepairManager.checkConversationMsg(conversationId);
            }
        });
    }

    /**
     * DESC walks back from the anchor (default Long.MAX_VALUE, the newest), ASC forward from it
     * (default index 0); a null type list leaves filterMsgTypes null, meaning no type filter.
     */
    public void getLocalMessageListByType(String conversationId, BIMGetMessageByTypeOption option, BIMResultCallback<BIMMessageListResult> callback) {
        Task.execute(new ITaskRunnable<BIMMessageListResult>() {
            @Override
            public BIMMessageListResult onRun() {
                List<BIMMessageType> bimMessageTypeList = option.getMessageTypeList();
                int[] filterMsgTypes = null;
                if (bimMessageTypeList != null) {
                    // Each BIMMessageType becomes its int value for the DAO filter, in list order.
                    filterMsgTypes = new int[bimMessageTypeList.size()];
                    for(int i = 0; i < bimMessageTypeList.size(); ++i) {
                        filterMsgTypes[i] = bimMessageTypeList.get(i).getValue();
                    }
                }
                Pair<Long, Long> timeScope = new Pair<>(option.getBeginTime(), option.getEndTime());
                List<Message> messageList = null;

                if (option.getDirection() == BIMPullDirection.DESC) {
                    long anchorIndex = Long.MAX_VALUE;
                    if (option.getAnchorMessage() != null) {
                        anchorIndex = option.getAnchorMessage().getIndexInConversation();
                    }
                    messageList = IMMsgDao.queryOlderMessageList(conversationId, anchorIndex, 0, option.getLimit(), filterMsgTypes, true, timeScope);
                    if (messageList != null && !messageList.isEmpty()) {
                        List<BIMMessage> bimMessageList = new ArrayList<>();
                        for (Message message : messageList) {
                            bimMessageList.add(new BIMMessage(message));
                        }
                        // hasMore is true only when exactly limit rows came back.
                        boolean hasMore = option.getLimit() == messageList.size();
                        return new BIMMessageListResult(bimMessageList.get(bimMessageList.size()-1), hasMore, bimMessageList);
                    } else {
                        // An empty result carries a null list, not an empty one.
                        return new BIMMessageListResult(null, false, null);
                    }
                } else if (option.getDirection() == BIMPullDirection.ASC) {
                    long anchorIndex = 0;
                    if (option.getAnchorMessage() != null) {
                        anchorIndex = option.getAnchorMessage().getIndexInConversation();
                    }
                    messageList = IMMsgDao.queryNewerMessageList(conversationId, anchorIndex, Long.MAX_VALUE, option.getLimit(), filterMsgTypes, true, true, timeScope);

                    if (messageList != null && !messageList.isEmpty()) {
                        List<BIMMessage> bimMessageList = new ArrayList<>();
                        // The rows are added from the end of the DAO list to its start, so the
                        // result is in the reverse of the DAO's order and the next anchor is the
                        // row the DAO returned first.
                        for (int i = messageList.size() - 1; i >= 0; --i){
                            Message message = messageList.get(i);
                            bimMessageList.add(new BIMMessage(message));
                        }
                        boolean  hasMore = option.getLimit() == bimMessageList.size();
                        return new BIMMessageListResult(bimMessageList.get(bimMessageList.size()-1), hasMore, bimMessageList);
                    } else {
                        return new BIMMessageListResult(null, false, null);
                    }
                }
                // A direction other than DESC or ASC gives a null result, which still reaches the
                // callback as a success.
                return null;
            }
        }, new ITaskCallback<BIMMessageListResult>() {
            @Override
            public void onCallback(BIMMessageListResult bimMessageListResult) {
                if (callback != null) {
                    callback.onSuccess(bimMessageListResult);
                }
            }
        });
    }

    /**
     * An empty uuid fails at once through callback.failed; otherwise the local lookup runs on a
     * task and a missing row is reported as BIM_DB_ERROR.
     */
    public void getMessage(String uuid, BIMResultCallback<BIMMessage> callback) {
        if (TextUtils.isEmpty(uuid)) {
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        Task.execute(new ITaskRunnable<BIMMessage>() {
            @Override
            public BIMMessage onRun() {
                Message message = IMMsgDao.getMsg(uuid);
                if (message != null) {
                    return new BIMMessage(message);
                }
                return null;
            }
        }, new ITaskCallback<BIMMessage>() {
            @Override
            public void onCallback(BIMMessage bimMessage) {
                if (callback != null) {
                    if (bimMessage == null) {
                        callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
                        return;
                    }
                    callback.onSuccess(bimMessage);
                }
            }
        });
    }

    /**
     * Group messages are fetched from the server by server id and session; otherwise the local
     * database is searched by server id alone and sessionId is not used. A non-positive id fails
     * with BIM_PARAMETER_ERROR.
     */
    public void getMessageByServerID(long msgServerID, long sessionId, boolean isGroup, BIMResultCallback<BIMMessage> callback) {
        if (msgServerID <= 0) {
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        if (isGroup) {
            IMHandlerCenter.inst().getMsgByServerID(msgServerID, sessionId, new IRequestListener<Message>() {
                @Override
                public void onSuccess(Message message) {
                    if (callback != null) {
                        callback.onSuccess(new BIMMessage(message));
                    }
                }

                @Override
                public void onFailure(IMError imError) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                    }
                }
            });
        } else {
            Task.execute(new ITaskRunnable<Message>() {
                @Override
                public Message onRun() {
                    return IMMsgDao.getMsg(msgServerID);
                }
            }, new ITaskCallback<Message>() {
                @Override
                public void onCallback(Message message) {
                    if (callback != null) {
                        if (message == null) {
                            callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
                            return;
                        }
                        callback.onSuccess(new BIMMessage(message));
                    }
                }
            });
        }
    }

    /**
     * The option's anchor message is dereferenced directly and the query runs from its index up to
     * Long.MAX_VALUE, so callers supply an anchor.
     */
    public void getNewerMessageList(String conversationId, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        Task.execute(new ITaskRunnable<BIMMessageListResult>() {
            @Override
            public BIMMessageListResult onRun() {
                Pair<Long, Long> timeScope = new Pair<>(option.getBeginTime(), option.getEndTime());
                List<Message> messageList = IMMsgDao.queryNewerMessageList(conversationId, option.getAnchorMessage().getIndexInConversation(), Long.MAX_VALUE, option.getLimit(), timeScope);
                if (messageList != null && !messageList.isEmpty()) {
                    List<BIMMessage> bimMessageList = new ArrayList<>();
                    // Reversed in the same way as the ASC branch of getLocalMessageListByType.
                    for (int i = messageList.size() - 1; i >= 0; --i){
                        Message message = messageList.get(i);
                        bimMessageList.add(new BIMMessage(message));
                    }
                    boolean  hasMore = option.getLimit() == messageList.size();
                    return new BIMMessageListResult(bimMessageList.get(bimMessageList.size()-1), hasMore, bimMessageList);
                } else {
                    return new BIMMessageListResult(null, false, null);
                }
            }
        }, new ITaskCallback<BIMMessageListResult>() {
            @Override
            public void onCallback(BIMMessageListResult bimMessageListResult) {
                if (callback != null) {
                    callback.onSuccess(bimMessageListResult);
                }
                // The repair check runs after every answer, empty results included.
                RepairManager.checkConversationMsg(conversationId);
            }
        });
    }

    public void getUnreadMessageList(BIMConversation bimConversation, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        IMLog.i(TAG, "getUnreadMessageList() conversationId: " + bimConversation.getConversationID() + " option: " + option);
        Task.execute(new ITaskRunnable<BIMMessageListResult>() {
            @Override
            public BIMMessageListResult onRun() {
                BIMMessage anchorBIMMessage = option.getAnchorMessage();
                long anchorIndex = Long.MAX_VALUE;
                if (anchorBIMMessage != null) {
                    anchorIndex = anchorBIMMessage.getIndexInConversation();
                }
                // The lower bound is one past the read index, so a conversation read up to index
                // 41 starts looking at 42.
                long conversationIdIndex = bimConversation.getConversation().getReadIndex()+1;
                long start = SystemClock.uptimeMillis();
                Pair<Long, Long> timeScope = new Pair<>(option.getBeginTime(), option.getEndTime());
                List<Message> messageList = IMMsgDao.queryUnreadMessageList(bimConversation.getConversationID(), anchorIndex, conversationIdIndex, option.getLimit(), false, true, timeScope);
                IMLog.i(TAG, "getUnreadMessageList cost: " + (SystemClock.uptimeMillis() - start));
                List<BIMMessage> bimMessageList = new ArrayList<>();
                if (messageList != null) {
                    for (Message message : messageList) {
                        bimMessageList.add(new BIMMessage(message));
                    }
                }
                BIMMessage nextPageAnchorMessageId = null;
                boolean hasMore = false;
                // Same full-page rule as getHistoryMessageList.
                if (!bimMessageList.isEmpty() && bimMessageList.size() >= option.getLimit()) {
                    nextPageAnchorMessageId = bimMessageList.get(bimMessageList.size() - 1);
                    hasMore = true;
                }
                BIMMessageListResult bimMessageListResult = new BIMMessageListResult(nextPageAnchorMessageId, hasMore, bimMessageList);
                return bimMessageListResult;
            }
        }, new ITaskCallback<BIMMessageListResult>() {
            @Override
            public void onCallback(BIMMessageListResult bimMessageListResult) {
                IMLog.i(TAG, "getUnreadMessageList localResult: " + bimMessageListResult);
                // The callback is called without a null check, so callers have to pass one.
                callback.onSuccess(bimMessageListResult);
            }
        });
    }

    /**
     * Every attachment needs a non-zero length no larger than the configured maximum in millions
     * of bytes: 3,500,000 bytes is 3.5 and fails against a limit of 3. A null attachment list
     * fails; an empty one passes.
     */
    public boolean isFileSizeValid(BIMMessage bimMessage) {
        List<BIMAttachment> normalAttachmentList = bimMessage.getMessage().getAttachments();
        if (normalAttachmentList == null) {
            return false;
        }
        for (BIMAttachment normalAttachment: normalAttachmentList) {
            if (normalAttachment.getLength() == 0 || normalAttachment.getLength()/M1B > CloudConfig.getMediaMaxSize()) {
                return false;
            }
        }
        return true;
    }

    public void modifyMessage(BIMMessage bimMessage, BIMResultCallback<BIMMessage> callback) {
        IMLog.i(TAG, "modifyMessage uuid:" + bimMessage.getUUId() + " serverId:" + bimMessage.getServerMsgId());
        String newContent = "";
        // Custom messages send their raw data string and text messages their element as JSON; any
        // other type sends empty content, while the extra map is sent in every case.
        if (bimMessage.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_CUSTOM) {
            newContent = ((BIMCustomElement)bimMessage.getElement()).getData();
            IMLog.i(TAG, "modifyMessage custom msg uuid:" + bimMessage.getUUId() + " serverId:" + bimMessage.getServerMsgId() + " newContent: " + newContent);
        } else if (bimMessage.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_TEXT) {
            newContent = ContentGsonUtils.toJson((BIMTextElement)bimMessage.getElement());
        }
        // A new handler per call owns the listener that maps the server reply, turning errors into
        // server common error codes.
        ModifyMessageHandler modifyMessageHandler = new ModifyMessageHandler(new IRequestListener<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    callback.onSuccess(new BIMMessage(message));
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        });
        // The request is keyed by the message uuid.
        modifyMessageHandler.modifyMessageContent(bimMessage.getUuid(), newContent, bimMessage.getExtra());
    }

    public void modifyMessageProperty(ModifyMsgPropertyMsg msg, BIMSimpleCallback callback) {
        // Null or invalid property changes fail locally with BIM_PARAMETER_ERROR and send no
        // request.
        if (msg == null || msg.invalid()) {
            IMLog.w(TAG, "modifyMessageProperty error: " + msg);
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        IMHandlerCenter.inst().modifyMsgProperty(msg, new IRequestListener<ModifyMsgPropertyMsg>() {
            @Override
            public void onSuccess(ModifyMsgPropertyMsg msg) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                IMLog.w(TAG, "modifyMessageProperty error log: " + imError);
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        });
    }

    public void recallMessage(BIMMessage bimMessage, BIMResultCallback<BIMMessage> callback) {
        // A null message fails locally; server errors are mapped from the IMError code.
        if (bimMessage == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        MessageModel.recallMessage(bimMessage.getMessage(), new IRequestListener<Message>() {
            @Override
            public void onSuccess(Message o) {
                if (callback != null) {
                    callback.onSuccess(new BIMMessage(o));
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        });
    }

    public void refreshMediaMessage(BIMMessage bimMessage, BIMResultCallback<BIMMessage> bimMessageBIMResultCallback) {
        // Hands the message and callback to the uploader manager unchanged.
        BIMClient.getInstance().getUploaderManager().refreshMediaUrl(0, bimMessage, false, bimMessageBIMResultCallback);
    }

    public void removeMessageListener(BIMMessageListener bimMessageListener) {
        messageListeners.remove(bimMessageListener);
    }

    public void removeP2PMessageListener(BIMP2PMessageListener messageListener) {
        messageP2PListeners.remove(messageListener);
    }

    /**
     * The conversation id is written into the message just before it goes to MessageModel, so a
     * created message is only bound to a conversation here; a null message or empty id fails
     * through onError.
     */
    public void sendMessage(BIMMessage bimMessage, String conversationId, BIMSendCallback callback) {
        IMLog.i(TAG, "messageService sendMessage()");
        if (bimMessage == null || TextUtils.isEmpty(conversationId)) {
            if (callback != null) {
                callback.onError(bimMessage, BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        bimMessage.getMessage().setConversationId(conversationId);
        MessageModel.sendMessage(bimMessage.getMessage(), new BIMSendCallback() {
            @Override
            public void onError(BIMMessage msg, BIMErrorCode error) {
                // On error the failed message is broadcast as an update before the caller hears of
                // it, so listeners can show its state.
                List<Message> messageList = new ArrayList<>();
                messageList.add(msg.getMessage());
                callUpdateMessage(messageList);
                if (callback != null ) {
                    callback.onError(msg, error);
                }
            }

            @Override
            public void onIMError(BIMMessage msg, BIMErrorCode error, IMError imError) {
                // Runs the base handling and then forwards to the caller; listeners are not
                // notified on this path.
                super.onIMError(msg, error, imError);
                if (callback != null ) {
                    callback.onIMError(msg, error, imError);
                }
            }

            // Upload progress is not passed on to the caller.
            @Override
            public void onProgress(BIMMessage msg, int cur) {
            }

            @Override
            public void onSaved(BIMMessage msg) {
                // onSaved is where listeners first see the message, through onSendMessage, before
                // the caller's own onSaved.
                callSendMessage(msg.getMessage());
                if (callback != null ) {
                    callback.onSaved(msg);
                }
            }

            @Override
            public void onSuccess(BIMMessage msg) {
                // Success is broadcast as an update first, then given to the caller.
                List<Message> messageList = new ArrayList<>();
                messageList.add(msg.getMessage());
                callUpdateMessage(messageList);
                if (callback != null ) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    public void sendP2PMessage(BIMMessage bimMessage, String conversationId, List<Long> uidList, BIMSimpleCallback callback) {

        // The conversation is looked up first and bound into the message, then a new
        // P2PSendHandler sends it to the listed user ids; a lookup failure goes straight to the
        // callback.
        BIMClient.getInstance().getConversation(conversationId, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation bimConversation) {
                bimMessage.buildConversation(bimConversation);
                P2PSendHandler p2PSendHandler = new P2PSendHandler(callback);
                p2PSendHandler.sendP2PMessage(bimMessage.getMessage(), bimConversation.getConversation(), uidList);
            }

            @Override
            public void onFailed(BIMErrorCode bimErrorCode) {
                if (callback != null) {
                    callback.onFailed(bimErrorCode);
                }
            }
        });
    }

    /**
     * Updates only the local ext map of the message with this uuid through MessageModel and
     * returns the stored message wrapped; failures are mapped from the IMError code.
     */
    public void setMessageLocalExt(String uuid, Map<String, String> map, BIMResultCallback<BIMMessage> callback) {
        MessageModel.updateMessageLocalExtOnly(uuid, map, new IRequestListener<Message>() {
            @Override
            public void onSuccess(Message o) {
                if (callback != null) {
                    callback.onSuccess(new BIMMessage(o));
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        });
    }

}
