/*
 * Uploads the media attachments of chat messages, fetches their download URLs and writes the
 * results back into the message. uploadMediaMessage starts one upload per attachment through
 * uploadAttachment. That method first makes sure both cached upload tokens exist, then
 * uploadByType sends the attachment to the image uploader, the video uploader, or a combined
 * video-plus-generated-cover path, according to its type key. After each upload succeeds, a media
 * URL request follows; the attachment is then merged into the message content and a per-attachment
 * listener reports back, while uploadMediaMessage counts outcomes until every attachment has
 * finished. The two token fields are shared state, filled by refreshToken at login, when missing,
 * and after certain failure codes. Separate entry points refresh the URLs of a stored message and
 * cancel a queued or running upload.
 */
package com.bytedance.im.imcloud.multimedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMMessageStatus;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.service.uploader.IMImageUploadResult;
import com.bytedance.im.core.service.uploader.IMUploadListener;
import com.bytedance.im.core.service.uploader.IMUploadTokenInfo;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.uploader.IMVideoUploadResult;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.CloudConfig;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.AttachmentUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.MessageModel;
import com.bytedance.im.imcloud.multimedia.handler.GetMediaUrlHandler;
import com.bytedance.im.imcloud.multimedia.handler.GetUploadTokenHandler;
import com.bytedance.im.imcloud.proto.GetUploadTokenResponseBody;
import com.bytedance.im.imcloud.proto.MediaTokenType;
import com.bytedance.im.imcloud.proto.MediaType;
import com.bytedance.im.imcloud.proto.ReadURLFrom;
import com.bytedance.im.imcloud.proto.VideoOption;
import com.bytedance.im.imcloud.utils.BIMUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UploaderManager {
    private static final String TAG = "UploaderManager";

    /**
     * Turns a byte length into decimal megabytes for isFileSizeValid: 2,500,000 bytes divided by
     * 1,000,000 gives 2.5, which is then compared with CloudConfig.getMediaMaxSize().
     */
    private static final float megabyteDivisor = 1000.0f * 1000.0f;

    /**
     * Used only by generateCover, to open a content Uri and to find the files directory where
     * cover PNGs are written.
     */
    private Context context;
    /**
     * Performs the actual image and video transfers and the cancel by message uuid; this class
     * only supplies paths, upload types, tokens and listeners.
     */
    private IMUploaderService imUploaderService;
    /**
     * Written by refreshToken's image request as soon as that request succeeds, and null until
     * then. uploadAttachment forces a refresh while this field or the video token is null.
     */
    private IMUploadTokenInfo imImageTokenInfo = null;
    /**
     * Written by refreshToken's video request and read by the video and video_v2 paths; its null
     * check in uploadAttachment is shared with the image token.
     */
    private IMUploadTokenInfo imVideoTokenInfo = null;
    /**
     * Built with this manager so serial uploads and queue cancellation can call back into it; it
     * exists before any uploadMsgSerial or cancel call.
     */
    private UploaderSerialHelper serialHelper = null;

    /**
     * Per-message listener: the int is the attachment's index in the message. onComplete fires
     * once per message after every attachment has reported success or failure, with true only when
     * all of them succeeded.
     */
    public interface UploadListener {
        void onStart(BIMMessage bimMessage, int priority);
        void onProgress(BIMMessage bimMessage, int priority, int progress);
        void onSuccess(BIMMessage bimMessage, int priority);
        void onFailed(BIMMessage bimMessage, int priority);
        void onComplete(BIMMessage bimMessage, boolean isAllSuccess);
    }

    /**
     * Per-attachment listener used internally between the upload paths and uploadMediaMessage; a
     * cancellation is also reported through onFailed.
     */
    public interface UploadAttachListener {
        void onStart(BIMMessage bimMessage, int priority);
        void onProgress(BIMMessage bimMessage, int priority, int progress);
        void onSuccess(BIMMessage bimMessage, int priority);
        void onFailed(BIMMessage bimMessage, int priority);
    }

    public UploaderManager(Context context, IMUploaderService imUploaderService) {
        this.imUploaderService = imUploaderService;
        this.context = context;
        this.serialHelper = new UploaderSerialHelper(this);
    }

    /**
     * If either token is missing, it forces a refresh and uploads only after both tokens arrive;
     * otherwise it uploads at once. A failed refresh calls onFailed without the decorate helpers,
     * so neither the attachment nor the message status is changed on that path.
     */
    private void uploadAttachment(int inBoxType, BIMMessage bimMessage, BIMAttachment attachment, int priority, UploadAttachListener listener) {
        IMLog.i(TAG, "uploadMediaMessage inBoxType " + inBoxType  + " bimMessage: " + bimMessage.getUuid() + " position:" + priority);

        if (imImageTokenInfo == null || imVideoTokenInfo == null) {
            refreshToken(inBoxType, 1, true, new BIMSimpleCallback() {
                @Override
                public void onFailed(BIMErrorCode code) {
                    listener.onFailed(bimMessage, priority);
                }

                @Override
                public void onSuccess() {
                    // uploadByType reads the token fields when it is called, so it picks up the
                    // tokens stored by this refresh.
                    uploadByType(inBoxType, bimMessage, attachment, priority, listener);
                }
            });
        } else {
            uploadByType(inBoxType, bimMessage, attachment, priority, listener);
        }
    }

    private void uploadByType(int inBoxType, BIMMessage bimMessage, BIMAttachment attachment, int priority, UploadAttachListener listener) {
        // Routing: the image value in any case, or the file value in exact lower case, goes to the
        // image uploader; video or audio in any case goes to the video uploader; video_v2 goes to
        // the video-and-cover path. Any other value starts no upload and calls no listener method.
        String type = (String) attachment.getExt().get("s:file_ext_key_type");
        IMLog.i(TAG, "uploadByType() fileType:" + type + " msgType: " + bimMessage.getMsgType());
        if ("file_ext_value_type_image".equalsIgnoreCase(type) || "file_ext_value_type_file".equals(type)) {
            uploadWithImageUploader(inBoxType, bimMessage, attachment, imImageTokenInfo, priority, listener);
        } else if ("file_ext_value_type_video".equalsIgnoreCase(type) || "file_ext_value_type_audio".equalsIgnoreCase(type)) {
            uploadWithVideoUploader(inBoxType, bimMessage, attachment, imVideoTokenInfo, priority, listener);
        } else if ("file_ext_value_type_video_v2".equalsIgnoreCase(type)) {
            uploadVideoAndCover(inBoxType, bimMessage, attachment, imVideoTokenInfo, imImageTokenInfo, priority, listener);
        }
    }

    /**
     * Uploads one attachment with the image uploader, then fetches its URLs. Status 1 skips the
     * upload and reports onSuccess at once. During the upload, progress sets status 0, a
     * successful URL fetch sets status 3, and failure or cancel sets status 2 through the decorate
     * helpers. uploadVideoAndCover also uses this method for the generated cover.
     */
    private void uploadWithImageUploader(final int inBoxType, final BIMMessage bimMessage, final BIMAttachment attachment, IMUploadTokenInfo tokenInfo, final int priority, final UploadAttachListener listener) {
        if(attachment.getStatus() == 1) {
            IMLog.i(TAG, "uploadWithImageUploader already Success! remoteUrl:" + attachment.getRemoteUrl());
            listener.onSuccess(bimMessage, priority);
            return;
        }

        final boolean isEncrypt = attachment.isEncrypt();
        String type = (String) attachment.getExt().get("s:file_ext_key_type");
        // uploadType is 1 for the image value and 0 only for the exact lower-case file value;
        // every other type keeps 1. The generated cover carries the image value, so it is sent as
        // 1.
        int uploadType = 1;
        if (!"file_ext_value_type_image".equalsIgnoreCase(type)) {
            if ("file_ext_value_type_file".equals(type)) {
                uploadType = 0;
            }
        }

        // Passed to the uploader unchanged; if the key is absent, Map.get yields null.
        String copies = (String) attachment.getExt().get("s:file_ext_key_copies");
        IMLog.i(TAG, "uploadWithImageUploader inBoxType " + inBoxType  + " bimMessage: " + bimMessage.getUuid() + " position:" + priority + " tokenInfo:" + tokenInfo + " type:" + uploadType + " isEncrypt:" + isEncrypt);
        imUploaderService.uploadImage(bimMessage.getUuid(), attachment.getLocalPath(), attachment.getUploadUri(), uploadType, isEncrypt, copies, tokenInfo, new IMUploadListener<IMImageUploadResult>() {

            @Override
            public void onStart() {
                IMLog.i(TAG, "uploadWithImageUploader start() bimMessage: " + bimMessage.getUuid() + " position:" + priority);
                listener.onStart(bimMessage, priority);
            }

            @Override
            public void onProgress(int progress) {
                IMLog.i(TAG, "uploadWithImageUploader start() bimMessage: " + bimMessage.getUuid() + " position:" + priority + " progress:" + progress);
                // Every progress tick resets status to 0, so a status left over from an earlier
                // attempt is overwritten while this upload runs.
                attachment.setUploadProgress(progress);
                attachment.setStatus(0);
                listener.onProgress(bimMessage, priority, progress);
            }

            @Override
            public void onSuccess(IMImageUploadResult result) {
                IMLog.i(TAG, "uploadWithImageUploader success() bimMessage: " + bimMessage.getUuid() + " position:" + priority + " result:" + result);
                // Plain uploads keep only the origin key. Encrypted uploads store the origin key,
                // encrypted key, secret key and algorithm. In both cases the keys are on the
                // attachment before getMediaUrl is called with it.
                if (!result.isEncrypt()) {
                    attachment.setUri(result.getOriginTosKey());
                } else {
                    attachment.setEncryptUri(result.getOriginTosKey(), result.getEncryptTosKey(), result.getSecKey(), result.getAlgorithm());
                }

                // getMediaUrl routes the image value to URL_IMAGEX and the file value to URL_VSDK.
                getMediaUrl(inBoxType, attachment, new IRequestListener<GetMediaUrlInfo>() {
                    @Override
                    public void onSuccess(GetMediaUrlInfo urlInfo) {
                        IMLog.i(TAG, "uploadWithImageUploader getMedia Url success: " + urlInfo + " uuid: " + bimMessage.getUuid() + " position:" + priority);

                        // Encrypted results store the encrypted object URL in its own field and
                        // put the encrypted thumb and preview URLs under separate ext keys; plain
                        // results use the remote URL and the plain keys. The secret key and
                        // algorithm come from the upload result in both cases.
                        attachment.setStatus(3);
                        Map<String, String> extMap = new HashMap<>();
                        if (isEncrypt) {
                            attachment.setEncryptUrl(urlInfo.getEncryptedImgObjectUrl());
                            extMap.put("s:file_ext_key_thumb_encrypt_url", urlInfo.getEncryptedImgThumbUrl());
                            extMap.put("s:file_ext_key_preview_encrypt_url", urlInfo.getEncryptedPreviewUrl());
                        } else {
                            attachment.setRemoteUrl(urlInfo.getRemoteUrl());
                            extMap.put("s:file_ext_key_thumb_url", urlInfo.getImgThumbUrl());
                            extMap.put("s:file_ext_key_preview_url", urlInfo.getImgPreviewUrl());
                        }
                        attachment.setSecretKey(result.getSecKey());
                        attachment.setAlgorithm(result.getAlgorithm());
                        attachment.updateExt(extMap);
                        // Runs after every attachment field above is set, so the merge sees the
                        // final values before the caller hears of success.
                        AttachmentUtils.mergeAttachmentIntoContent(bimMessage.getMessage());
                        if (listener != null) {
                            listener.onSuccess(bimMessage, priority);
                        }

                    }

                    @Override
                    public void onFailure(IMError error) {
                        IMLog.i(TAG, "uploadWithImageUploader getMedia Url onFailure() error" + error + " uuid: " + bimMessage.getUuid() + " position:" + priority);
                        if (listener != null) {
                            // A URL failure after a successful upload still marks the attachment
                            // failed; the uploaded keys stay on it.
                            listener.onFailed(decorateFailed(bimMessage, attachment), priority);
                        }
                    }
                });
            }

            @Override
            public void onFailed(long code, String msg) {
                IMLog.i(TAG, "uploadWithImageUploader start() bimMessage: " + bimMessage.getUuid() + " position:" + priority + " code:" + code + " msg: " + msg);
                // The listener hears of the failure first. refreshToken then fetches new tokens
                // only for the codes it recognises and gets no callback, so this attachment is not
                // retried here; only later uploads use the new tokens.
                listener.onFailed(decorateFailed(bimMessage, attachment), priority);
                refreshToken(inBoxType, code, false, null);
            }

            @Override
            public void onCancel() {
                IMLog.i(TAG, "uploadWithImageUploader onCancel() bimMessage: " + bimMessage.getUuid() + " position:" + priority);
                // A cancel is reported through onFailed; decorateCancel sets the same attachment
                // status 2 and message status 3 as a failure.
                listener.onFailed(decorateCancel(bimMessage, attachment), priority);
            }
        });
    }

    /**
     * Same flow as the image path, but with the video uploader. uploadType is 3 only for the exact
     * lower-case audio value and 2 otherwise. uploadByType admits audio in any case, so audio
     * written in other casing uploads as 2 and, on success, stores only the URI.
     */
    private void uploadWithVideoUploader(final int inBoxType, final BIMMessage bimMessage, final BIMAttachment attachment, IMUploadTokenInfo tokenInfo, final int priority, final UploadAttachListener listener) {
        if(attachment.getStatus() == 1) {
            IMLog.i(TAG, "uploadWithVideoUploader already Success! remoteUrl:" + attachment.getRemoteUrl());
            listener.onSuccess(bimMessage, priority);
            return;
        }

        final boolean isEncrypt = attachment.isEncrypt();
        String type = (String) attachment.getExt().get("s:file_ext_key_type");
        int uploadType = 2;
        if ("file_ext_value_type_video".equalsIgnoreCase(type)) {
            uploadType = 2;
        } else if ("file_ext_value_type_audio".equals(type)) {
            uploadType = 3;
        }

        IMLog.i(TAG, "uploadWithVideoUploader inBoxType " + inBoxType  + " bimMessage: " + bimMessage.getUuid() + " position:" + priority + " tokenInfo:" + tokenInfo + " type:" + uploadType + " isEncrypt:" + isEncrypt);
        imUploaderService.uploadVideo(bimMessage.getUuid(), attachment.getLocalPath(), attachment.getUploadUri(), uploadType, isEncrypt, tokenInfo, false, new IMUploadListener<IMVideoUploadResult>() {

            @Override
            public void onStart() {
                IMLog.i(TAG, "uploadWithVideoUploader start() bimMessage: " + bimMessage.getUuid() + " position:" + priority);
                listener.onStart(bimMessage, priority);
            }

            @Override
            public void onProgress(int progress) {
                IMLog.i(TAG, "uploadWithVideoUploader onProgress() bimMessage: " + bimMessage.getUuid() + " position:" + priority + " progress:" + progress);
                attachment.setUploadProgress(progress);
                attachment.setStatus(0);
                listener.onProgress(bimMessage, priority, progress);
            }

            @Override
            public void onSuccess(IMVideoUploadResult result) {
                IMLog.i(TAG, "uploadWithVideoUploader success() bimMessage: " + bimMessage.getUuid() + " position:" + priority + " result:" + result);
                // Video results keep the vid and cover URI, lower-case audio keeps only the vid,
                // and both then store the result URI. getMediaUrl sends both to URL_VSDK.
                if ("file_ext_value_type_video".equalsIgnoreCase(type)) {
                    attachment.setVid(result.getVid());
                    attachment.setCoverUri(result.getCoverUri());
                } else if ("file_ext_value_type_audio".equals(type)) {
                    attachment.setVid(result.getVid());
                }
                attachment.setUri(result.getUri());

                getMediaUrl(inBoxType, attachment, new IRequestListener<GetMediaUrlInfo>() {
                    @Override
                    public void onSuccess(GetMediaUrlInfo result) {
                        // Only video adds the vid and cover URL to ext; status 3 and the remote
                        // URL are set for every type on this path.
                        if ("file_ext_value_type_video".equalsIgnoreCase(type)) {
                            Map<String, String> extMap = new HashMap<>();
                            extMap.put("s:file_ext_key_vid", result.getVid());
                            extMap.put("s:file_ext_key_video_cover_url", result.getVideoCoverUrl());
                            attachment.updateExt(extMap);
                        }

                        attachment.setStatus(3);
                        attachment.setRemoteUrl(result.getRemoteUrl());
                        AttachmentUtils.mergeAttachmentIntoContent(bimMessage.getMessage());

                        if (listener != null) {
                            listener.onSuccess(bimMessage, priority);
                        }
                    }

                    @Override
                    public void onFailure(IMError error) {
                        if (listener != null) {
                            listener.onFailed(decorateFailed(bimMessage, attachment), priority);
                        }
                    }
                });

            }

            @Override
            public void onFailed(long code, String msg) {
                IMLog.i(TAG, "uploadWithVideoUploader onFailed() bimMessage: " + bimMessage.getUuid() + " position:" + priority + " code:" + code + " msg: " + msg);
                listener.onFailed(decorateFailed(bimMessage, attachment), priority);
                refreshToken(inBoxType, code, false, null);
            }

            @Override
            public void onCancel() {
                IMLog.i(TAG, "uploadWithVideoUploader onCancel() bimMessage: " + bimMessage.getUuid() + " position:" + priority);
                listener.onFailed(decorateCancel(bimMessage, attachment), priority);
            }
        });
    }

    /**
     * Uploads a video and a cover frame taken from it as two parallel jobs for a video_v2
     * attachment, with encryption forced off for both. Start and progress reach the caller only
     * from the video job; the cover job runs at priority 1 and is heard only through its success
     * or failure. The shared flag lets the caller see at most one onFailed, from whichever job
     * fails first.
     */
    private void uploadVideoAndCover(final int inBoxType, final BIMMessage bimMessage, final BIMAttachment attachment, IMUploadTokenInfo videoTokenInfo, IMUploadTokenInfo imageTokenInfo, final int priority, final UploadAttachListener listener) {
        if(attachment.getStatus() == 1) {
            IMLog.i(TAG, "uploadVideoAndCover already Success! remoteUrl:" + attachment.getRemoteUrl());
            listener.onSuccess(bimMessage, priority);
            return;
        }

        final boolean isEncrypt  = false;
        final String localPath = attachment.getLocalPath();
        final Uri uri = attachment.getUploadUri();
        // The video URL and the cover upload succeed independently; the message succeeds only when
        // this counter reaches 2. Success is reported with the caller's priority.
        final AtomicInteger successNum = new AtomicInteger(0);
        // A one-element array lets the anonymous listeners change the shared flag, since captured
        // locals must be effectively final.
        final boolean[] isCallFailed = new boolean[]{false};
        // Upload type 2 is the same value uploadWithVideoUploader uses for video.
        int type = 2;

        IMLog.i(TAG, "uploadVideoAndCover inBoxType " + inBoxType  + " bimMessage: " + bimMessage.getUuid() + " position:" + priority + " isEncrypt:" + isEncrypt);
        imUploaderService.uploadVideo(bimMessage.getUuid(), localPath, uri, type, isEncrypt, videoTokenInfo, true, new IMUploadListener<IMVideoUploadResult>() {

            @Override
            public void onStart() {
                IMLog.i(TAG, "uploadVideoAndCover video start() bimMessage: " + bimMessage.getUuid() + " position:" + priority);
                listener.onStart(bimMessage, priority);
            }

            @Override
            public void onProgress(int progress) {
                IMLog.i(TAG, "uploadVideoAndCover video onProgress() progress:" + progress);
                attachment.setUploadProgress(progress);
                attachment.setStatus(0);
                listener.onProgress(bimMessage, priority, progress);
            }

            @Override
            public void onSuccess(IMVideoUploadResult result) {
                IMLog.i(TAG, "uploadVideoAndCover video success() bimMessage: " + bimMessage.getUuid() + " position:" + priority + " result:" + result);

                // Only the vid and URI are stored here; the cover fields are filled by the cover
                // job below.
                attachment.setVid(result.getVid());
                attachment.setUri(result.getUri());

                // Calls getVideoV2Url directly rather than getMediaUrl, because for video_v2
                // getMediaUrl would also request cover URLs through getVodAndImageXUrl. Here the
                // cover's URLs come from its own image upload.
                new GetMediaUrlHandler(new IRequestListener<GetMediaUrlInfo>() {
                    @Override
                    public void onSuccess(GetMediaUrlInfo result) {
                        IMLog.i(TAG, "uploadVideoAndCover video getMediaUrl success");
                        Map<String, String> extMap = new HashMap<>();
                        extMap.put("s:file_ext_key_vid", result.getVid());
                        attachment.updateExt(extMap);

                        attachment.setStatus(3);
                        attachment.setRemoteUrl(result.getRemoteUrl());
                        // Whichever of this callback and the cover's success runs second sees 2
                        // and finishes the message. For example, if the cover succeeds first the
                        // counter reads 1, and this callback then reads 2, merges and reports.
                        int count = successNum.incrementAndGet();
                        if(count == 2) {
                            AttachmentUtils.mergeAttachmentIntoContent(bimMessage.getMessage());
                            if (listener != null) {
                                listener.onSuccess(bimMessage, priority);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IMError error) {
                        IMLog.i(TAG, "uploadVideoAndCover video getMediaUrl failed: " + error);
                        if (!isCallFailed[0]) {
                            isCallFailed[0] = true;
                            listener.onFailed(decorateFailed(bimMessage, attachment), priority);
                        }
                    }
                }).getVideoV2Url(inBoxType, attachment);
            }

            @Override
            public void onFailed(long code, String msg) {
                IMLog.i(TAG, "uploadVideoAndCover video onFailed() bimMessage: " + bimMessage.getUuid() + " position:" + priority + " code:" + code + " msg: " + msg);
                if (!isCallFailed[0]) {
                    isCallFailed[0] = true;
                    listener.onFailed(decorateFailed(bimMessage, attachment), priority);
                }
                // As on the other paths, new tokens help only later uploads; this video is not
                // retried.
                refreshToken(inBoxType, code, false, null);
            }

            @Override
            public void onCancel() {
                IMLog.i(TAG, "uploadVideoAndCover video onCancel() bimMessage: " + bimMessage.getUuid() + " position:" + priority);
                if (!isCallFailed[0]) {
                    isCallFailed[0] = true;
                    listener.onFailed(decorateCancel(bimMessage, attachment), priority);
                }
            }
        });

        // Cover generation runs on the calling thread after the video upload has been handed to
        // the uploader service. If no cover can be made, the caller is told of failure while the
        // video upload keeps running.
        final BIMAttachment coverAttachment = generateCover(bimMessage.getUuid(), localPath, uri, isEncrypt);
        if (coverAttachment == null) {
            if (!isCallFailed[0]) {
                isCallFailed[0] = true;
                listener.onFailed(decorateFailed(bimMessage, attachment), priority);
            }
            return;
        }
        // The cover goes through the normal image path at priority 1, with a listener that ignores
        // progress, so only the video's progress reaches the caller.
        uploadWithImageUploader(inBoxType, bimMessage, coverAttachment, imageTokenInfo, 1, new UploadAttachListener() {
            @Override
            public void onStart(BIMMessage coverMessage, int coverPosition) {
                IMLog.i(TAG, "uploadVideoAndCover cover Start()");
            }

            @Override
            public void onProgress(BIMMessage coverMessage, int coverPosition, int progress) {}

            @Override
            public void onSuccess(BIMMessage coverMessage, int coverPosition) {
                IMLog.i(TAG, "uploadVideoAndCover cover onSuccess()");
                // The cover's URI and remote URL are copied onto the video attachment; the cover
                // attachment itself is not added to the message here.
                attachment.setCoverUri(coverAttachment.getUri());
                attachment.setCoverUrl(coverAttachment.getRemoteUrl());
                int count = successNum.incrementAndGet();
                if(count == 2) {
                    AttachmentUtils.mergeAttachmentIntoContent(bimMessage.getMessage());
                    if (listener != null) {
                        listener.onSuccess(bimMessage, priority);
                    }
                }
            }

            @Override
            public void onFailed(BIMMessage coverMessage, int coverPosition) {
                IMLog.i(TAG, "uploadVideoAndCover cover onFailed()");
                if (!isCallFailed[0]) {
                    isCallFailed[0] = true;
                    listener.onFailed(decorateFailed(bimMessage, attachment), priority);
                }
            }
        });
    }

    /**
     * Each token field is written as soon as its own request succeeds, so a partial success
     * updates one token. The error passed on depends on arrival order: an image success then a
     * video failure passes the video's error code, while an image failure then a video success
     * passes UNKNOWN.
     */
    private void refreshToken(int inboxType, long code, boolean force, final BIMSimpleCallback callback) {
        IMLog.i(TAG, "refreshToken inboxType: " + inboxType + " code: " + code + " force: " + force);

        // Only a forced call or one of these four codes fetches new tokens; any other code returns
        // without touching the callback. Both token kinds are requested at once and share the two
        // counters. The callback fires from whichever response arrives second: onSuccess only if
        // both succeeded, otherwise onFailed.
        if(force || code == 10401L || code == 100026L || code == 100003L || code == 30406L) {
            final AtomicInteger successNum = new AtomicInteger(0);
            final AtomicInteger totalNum = new AtomicInteger(0);
            getToken(inboxType, MediaTokenType.IMAGEX_V5, new BIMResultCallback<IMUploadTokenInfo>() {
                @Override
                public void onSuccess(IMUploadTokenInfo imUploadTokenInfo) {
                    imImageTokenInfo = imUploadTokenInfo;
                    successNum.incrementAndGet();
                    int total = totalNum.incrementAndGet();
                    if (callback != null && total == 2 && successNum.get() == 2) {
                        callback.onSuccess();
                    } else if (callback != null && total == 2) {
                        callback.onFailed(BIMErrorCode.UNKNOWN);
                    }
                }

                @Override
                public void onFailed(BIMErrorCode imErrorCode) {
                    IMLog.i(TAG, "refreshToken image failed code: " + imErrorCode);
                    int total = totalNum.incrementAndGet();
                    if (callback != null && total == 2) {
                        callback.onFailed(imErrorCode);
                    }
                }
            });

            getToken(inboxType, MediaTokenType.VSDK_V5, new BIMResultCallback<IMUploadTokenInfo>() {
                @Override
                public void onSuccess(IMUploadTokenInfo imUploadTokenInfo) {
                    imVideoTokenInfo = imUploadTokenInfo;
                    successNum.incrementAndGet();
                    int total = totalNum.incrementAndGet();
                    if (callback != null && total == 2 && successNum.get() == 2) {
                        callback.onSuccess();
                    } else if (callback != null && total == 2) {
                        callback.onFailed(BIMErrorCode.UNKNOWN);
                    }
                }

                @Override
                public void onFailed(BIMErrorCode imErrorCode) {
                    IMLog.i(TAG, "refreshToken video failed code: " + imErrorCode);
                    int total = totalNum.incrementAndGet();
                    if (callback != null && total == 2) {
                        callback.onFailed(imErrorCode);
                    }
                }
            });
        }
    }

    /**
     * Returns false for a null attachment list, for any attachment of length 0, or for any
     * attachment above CloudConfig.getMediaMaxSize() in decimal megabytes. With a limit of 10,
     * 10,000,000 bytes gives 10.0 and passes, while 10,500,000 gives 10.5 and fails. An empty list
     * returns true.
     */
    public boolean isFileSizeValid(BIMMessage bimMessage) {
        List<BIMAttachment> attachments = bimMessage.getMessage().getAttachments();
        if (attachments == null) {
            return false;
        }

        for (BIMAttachment bimAttachment : attachments) {
            if (bimAttachment.getLength() == 0 || bimAttachment.getLength() / megabyteDivisor > CloudConfig.getMediaMaxSize()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Forces both tokens to be fetched after login, so uploads started later find both fields
     * filled if both requests succeeded. Inbox type 0 and code 0 are passed because force alone
     * starts the fetch. The callback only logs.
     */
    public void onLogin() {
        IMLog.i(TAG, "onLogin()");
        refreshToken(0, 0, true, new BIMSimpleCallback() {
            @Override
            public void onSuccess() {
                IMLog.i(TAG, "onLogin() get UploadToken success!");
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                IMLog.i(TAG, "onLogin() get UploadToken failed!");
            }
        });
    }

    /**
     * Starts every attachment in parallel, passing its list index as the priority and the
     * conversation's inbox type for tokens and URLs. A null or empty attachment list returns
     * without any listener call and without changing the message status.
     */
    public void uploadMediaMessage(BIMConversation bimConv, final BIMMessage bimMessage, final UploadListener listener) {
        IMLog.i(TAG, "uploadMediaMessage conversation " + bimConv.getConversationID() + " bimMessage: " + bimMessage.getUuid() );
        List<BIMAttachment> attachments = bimMessage.getMessage().getAttachments();
        if (attachments == null || attachments.isEmpty()) {
            return;
        }

        // The status is set before any upload starts. On failure or cancel the decorate helpers
        // change it to 3.
        bimMessage.setMsgStatus(BIMMessageStatus.BIM_MESSAGE_STATUS_SENDING_FILE_PARTS.getValue());
        // Shared by all the attachment listeners. Each final callback raises one counter, and the
        // callback that brings the sum to the attachment count reports completion. For example,
        // with 3 attachments, success, failure, success gives 1+0, 1+1, then 2+1=3, so the last
        // success fires onComplete(false).
        final AtomicInteger successCount = new AtomicInteger(0);
        final AtomicInteger failedCount = new AtomicInteger(0);
        for (int i = 0; i < attachments.size(); i++) {
            final int totalCount = attachments.size();
            final BIMAttachment attachment = attachments.get(i);
            uploadAttachment(bimConv.getConversation().getInboxType(), bimMessage, attachment, i, new UploadAttachListener() {
                @Override
                public void onStart(BIMMessage bimMessage, int attachPosition) {
                    IMLog.i(TAG, "uploadMediaMessage onStart " + bimMessage.getUuid() + " attachPosition: " + attachPosition);
                    if (listener != null) {
                        listener.onStart(bimMessage, attachPosition);
                    }
                }

                @Override
                public void onProgress(BIMMessage bimMessage, int attachPosition, int progress) {
                    IMLog.i(TAG, "uploadMediaMessage onProgress " + bimMessage.getUuid() + " attachPosition: " + attachPosition + " progress: " + progress);
                    if (listener != null) {
                        listener.onProgress(bimMessage, attachPosition, progress);
                    }
                }

                @Override
                public void onSuccess(BIMMessage bimMessage, int attachPosition) {
                    int successNum = successCount.incrementAndGet();
                    int failedNum = failedCount.get();
                    IMLog.i(TAG, "uploadMediaMessage onSuccess " + bimMessage.getUuid() + " attachPosition: " + attachPosition + " sc:" + successNum + " fc:" + failedNum);
                    if (listener != null) {
                        listener.onSuccess(bimMessage, attachPosition);
                    }

                    // On this path the cover merge, the save and onComplete all run only when a
                    // listener was passed.
                    if (successNum + failedNum == totalCount) {
                        if (listener != null) {
                            IMLog.i(TAG, "onComplete " + bimMessage.getUuid());
                            checkAndMergeVideoCover(bimMessage);
                            MessageModel.addOrUpdateMessage(bimMessage.getMessage());
                            listener.onComplete(bimMessage, successNum == totalCount);
                        }
                    }
                }

                @Override
                public void onFailed(BIMMessage message, int attachPosition) {
                    int failedNum2 = failedCount.incrementAndGet();
                    int successNum2 = successCount.get();
                    IMLog.i(TAG, "uploadMediaMessage onFailed " + message.getUuid() + " attachPosition: " + attachPosition + " sc:" + successNum2 + " fc:" + failedNum2);
                    // Here onComplete runs before the final onFailed for this attachment, the
                    // reverse of the success path, and the saved message is the one passed to this
                    // failure callback.
                    if (successNum2 + failedNum2 == totalCount) {
                        if (listener != null) {
                            MessageModel.addOrUpdateMessage(message.getMessage());
                            listener.onComplete(bimMessage, successNum2 == totalCount);
                        }
                    }
                    if (listener != null) {
                        listener.onFailed(message, attachPosition);
                    }
                }
            });
        }
    }

    public void uploadMsgSerial(BIMConversation bimConversation, BIMMessage bimMessage, UploadListener listener) {
        serialHelper.uploadMsgSerial(bimConversation, bimMessage, listener);
    }

    /**
     * Applies only to video messages with exactly two attachments, one with display type media and
     * one with media_cover. It copies the cover's remote URL and URI onto the media attachment and
     * removes the cover, leaving one attachment. Any other shape, including two attachments with
     * the same display type, is left unchanged.
     */
    private void checkAndMergeVideoCover(BIMMessage bimMessage) {
        if (bimMessage.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO) {
            List<BIMAttachment> attachments = bimMessage.getMessage().getAttachments();
            if (attachments == null || attachments.size() != 2) {
                return;
            }
            int mediaIndex = -1;
            int mediaCoverIndex = -1;
            for (int i = 0; i < attachments.size(); i++) {
                BIMAttachment attachment = attachments.get(i);
                if ("media".equals(attachment.getDisplayType())) {
                    mediaIndex = i;
                } else if("media_cover".equals(attachment.getDisplayType())) {
                    mediaCoverIndex = i;
                }
            }

            if (mediaIndex == -1 || mediaCoverIndex == -1) {
                return;
            }

            BIMAttachment mediaAttachment = attachments.get(mediaIndex);
            BIMAttachment mediaCoverAttachment = attachments.get(mediaCoverIndex);
            mediaAttachment.setCoverUrl(mediaCoverAttachment.getRemoteUrl());
            mediaAttachment.setCoverUri(mediaCoverAttachment.getUri());
            attachments.remove(mediaCoverAttachment);
        }
    }

    /**
     * Requests URLs again for the first attachment only; any others stay as they are. A null or
     * empty list fails with BIM_PARAMETER_ERROR, and a URL failure is reported as UNKNOWN, without
     * the server's error.
     */
    public void refreshMediaUrl(int inboxType, final BIMMessage bimMessage, final boolean isLive, final BIMResultCallback<BIMMessage> callback) {
        final Message message = bimMessage.getMessage();
        List<BIMAttachment> attachments = bimMessage.getMessage().getAttachments();

        if (attachments == null || attachments.isEmpty()) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        final BIMAttachment attachment = attachments.get(0);
        IMLog.i(TAG, "refreshMediaUrl() message uuid " + bimMessage.getUuid());
        getMediaUrl(inboxType, attachment, new IRequestListener<GetMediaUrlInfo>() {
            @Override
            public void onSuccess(final GetMediaUrlInfo result) {
                // The attachment edits, merge and database write run inside Task.execute. The
                // observer notification and the caller's callback run in its callback, with the
                // merged message.
                Task.execute(new ITaskRunnable<Message>() {
                    @Override
                    public Message onRun() {
                        attachment.setRemoteUrl(result.getRemoteUrl());
                        Map<String, String> extMap = attachment.getExt();
                        // Image results refresh the preview and thumb URLs, video results the
                        // cover URL. Encrypted attachments also get the encrypted object, preview
                        // and thumb URLs, whatever the media type. These are written into the map
                        // returned by getExt rather than through updateExt.
                        if (result.getMediaType() == MediaType.IMG) {
                            extMap.put("s:file_ext_key_preview_url", result.getImgPreviewUrl());
                            extMap.put("s:file_ext_key_thumb_url", result.getImgThumbUrl());
                        } else if (result.getMediaType() == MediaType.VIDEO) {
                            extMap.put("s:file_ext_key_video_cover_url", result.getVideoCoverUrl());
                        }

                        if (attachment.isEncrypt()) {
                            attachment.setEncryptUrl(result.getEncryptedImgObjectUrl());
                            extMap.put("s:file_ext_key_preview_encrypt_url", result.getEncryptedPreviewUrl());
                            extMap.put("s:file_ext_key_thumb_encrypt_url", result.getEncryptedImgThumbUrl());
                        }

                        Message newMessage = AttachmentUtils.mergeAttachmentIntoContent(message);
                        // Live messages are only rebuilt and returned: no database update and no
                        // observer notification.
                        if (!isLive) {
                            IMMsgDao.updateMessage(newMessage);
                        }
                        return newMessage;
                    }
                }, new ITaskCallback<Message>() {
                    @Override
                    public void onCallback(Message message) {
                        if (!isLive) {
                            ObserverUtils.inst().onUpdateMessage(message);
                        }
                        if (callback != null) {
                            // The callback receives a new BIMMessage wrapping the merged message,
                            // not the instance passed in.
                            BIMMessage bimMessage = new BIMMessage(message);
                            callback.onSuccess(bimMessage);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.UNKNOWN);
                }
            }
        });
    }

    /**
     * Copies the token, access key, space name, hosts, service id and secret access key from the
     * response into a new token info. Server errors are mapped to a BIMErrorCode through
     * getServerCommonErrorCode.
     */
    private void getToken(int inboxType, MediaTokenType mediaTokenType, final BIMResultCallback<IMUploadTokenInfo> callback) {
        IMLog.i(TAG, "getToken() inboxType: " + inboxType + " mediaTokenType:" + mediaTokenType);
        GetUploadTokenHandler uploadTokenHandler = new GetUploadTokenHandler(new IRequestListener<GetUploadTokenResponseBody>() {
            @Override
            public void onSuccess(GetUploadTokenResponseBody result) {
                IMUploadTokenInfo imUploadTokenInfo = new IMUploadTokenInfo();
                imUploadTokenInfo.setToken(result.token);
                imUploadTokenInfo.setAccessKey(result.access_key);
                imUploadTokenInfo.setSpaceName(result.space_name);
                imUploadTokenInfo.setHosts(result.hosts);
                imUploadTokenInfo.setServiceId(result.service_id);
                imUploadTokenInfo.setSecretAccessKey(result.secret_access_key);
                callback.onSuccess(imUploadTokenInfo);
            }

            @Override
            public void onFailure(IMError error) {
                IMLog.i(TAG, "getToken() failed error: " + error);
                callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
            }
        });
        uploadTokenHandler.getToken(inboxType, mediaTokenType);
    }

    /**
     * Picks the URL source by type: video_v2 asks for video and cover URLs together, the image
     * value in any case reads from URL_IMAGEX, and every other type, including file, video and
     * audio, reads from URL_VSDK.
     */
    private void getMediaUrl(int inboxType, BIMAttachment attachment, IRequestListener<GetMediaUrlInfo> listener) {
        String type = (String) attachment.getExt().get("s:file_ext_key_type");
        if (type.equalsIgnoreCase("file_ext_value_type_video_v2")) {
            getVodAndImageXUrl(inboxType, attachment, listener);
        } else {
            ReadURLFrom readURLFrom = ReadURLFrom.URL_VSDK;
            if ("file_ext_value_type_image".equalsIgnoreCase(type)) {
                readURLFrom = ReadURLFrom.URL_IMAGEX;
            }

            GetMediaUrlHandler getMediaUrlHandler = new GetMediaUrlHandler(listener);
            getMediaUrlHandler.get(inboxType, attachment, readURLFrom);
        }
    }

    /**
     * Requests the video URL and the cover URL in parallel and combines them into one
     * GetMediaUrlInfo holding a single VideoOption. The shared builder collects the vid and video
     * URL from one response and the cover URI and cover URL from the other, and the second
     * response to arrive builds and reports. Only the first failure is passed on; later ones are
     * dropped.
     */
    private void getVodAndImageXUrl(int inboxType, BIMAttachment attachment, IRequestListener<GetMediaUrlInfo> listener) {
        IMLog.i(TAG, "getVodAndImageXUrl start!");
        final AtomicInteger successNum = new AtomicInteger(0);
        final VideoOption.Builder builder = new VideoOption.Builder();
        final boolean[] isCallFailed = new boolean[]{false};
        GetMediaUrlHandler videoHandler = new GetMediaUrlHandler(new IRequestListener<GetMediaUrlInfo>() {
            @Override
            public void onSuccess(GetMediaUrlInfo result) {
                IMLog.i(TAG, "getVodAndImageXUrl video success!");
                builder.vid(result.getVid());
                List<String> urls = new ArrayList<>();
                urls.add(result.getVideoUrl());
                builder.urls(urls);
                int count = successNum.incrementAndGet();
                if(count == 2) {
                    if (listener != null) {
                        VideoOption option = builder.build();
                        GetMediaUrlInfo detail = new GetMediaUrlInfo();
                        List<VideoOption> videoOptions = new ArrayList<>();
                        videoOptions.add(option);
                        detail.setVideoOptions(videoOptions);
                        // Both completion paths set the media type.
                        detail.setMediaType(MediaType.VIDEO);
                        listener.onSuccess(detail);
                    }
                }
            }

            @Override
            public void onFailure(IMError error) {
                IMLog.i(TAG, "getVodAndImageXUrl video failed! error: " + error);
                if (!isCallFailed[0] && listener != null) {
                    isCallFailed[0] = true;
                    listener.onFailure(error);
                }
            }
        });
        videoHandler.getVideoV2Url(inboxType, attachment);


        GetMediaUrlHandler coverHandler = new GetMediaUrlHandler(new IRequestListener<GetMediaUrlInfo>() {
            @Override
            public void onSuccess(GetMediaUrlInfo result) {
                IMLog.i(TAG, "getVodAndImageXUrl cover success!");
                int count = successNum.incrementAndGet();
                builder.cover_uri(result.getUri());
                List<String> urls = new ArrayList<>();
                urls.add(result.getImgObjectUrl());
                builder.cover_urls(urls);

                if(count == 2) {
                    if (listener != null) {
                        VideoOption option = builder.build();
                        GetMediaUrlInfo detail = new GetMediaUrlInfo();
                        List<VideoOption> videoOptions = new ArrayList<>();
                        videoOptions.add(option);
                        detail.setVideoOptions(videoOptions);
                        detail.setMediaType(MediaType.VIDEO);
                        listener.onSuccess(detail);
                    }
                }
            }

            @Override
            public void onFailure(IMError error) {
                IMLog.i(TAG, "getVodAndImageXUrl cover failed! error: " + error);
                if (!isCallFailed[0] && listener != null) {
                    isCallFailed[0] = true;
                    listener.onFailure(error);
                }
            }
        });
        coverHandler.getVideoV2Cover(inboxType, attachment);
    }

    /**
     * Accepts a null attachment, which cancel passes for a message removed from the queue; in that
     * case only the message status changes, to 3.
     */
    private BIMMessage decorateCancel(BIMMessage bimMessage, BIMAttachment attachment) {
        IMLog.i(TAG, "decorateCancel() uuid: " + bimMessage.getUuid());
        if (attachment != null) {
            attachment.setUploadProgress(0);
            attachment.setStatus(2);
        }
        bimMessage.setMsgStatus(3);
        return bimMessage;
    }

    /**
     * Needs a non-null attachment: it resets its progress to 0, sets its status to 2 and sets the
     * message status to 3. The logged stack shows which path reported the failure.
     */
    private BIMMessage decorateFailed(BIMMessage bimMessage, BIMAttachment attachment) {
        IMLog.i(TAG, "decorateFailed() uuid: " + bimMessage.getUuid() + " failed stack" + Log.getStackTraceString(new Throwable()));
        attachment.setUploadProgress(0);
        attachment.setStatus(2);
        bimMessage.setMsgStatus(3);
        return bimMessage;
    }

    /**
     * Takes the frame at time 0 from the video, through the content Uri when one is given and
     * otherwise through the local path. It saves the frame as a PNG in the app's files directory
     * and wraps it in an image attachment. Returns null when no frame is found or when an
     * exception is thrown before the attachment is built; the retriever is released in every case.
     */
    private BIMAttachment generateCover(String messageUuid, String localUrl, Uri uri, boolean isEncrypt) {
        BIMAttachment coverAttachment = null;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            if (uri != null) {
                mmr.setDataSource(this.context, uri);
            } else {
                mmr.setDataSource(localUrl);
            }
            Bitmap bitmap = mmr.getFrameAtTime(0);
            if (bitmap == null) {
                Log.i(TAG, "generateCover bitmap: null");
                return null;
            }
            // The file name is the current time in milliseconds; any file already at that path is
            // deleted before writing.
            String path = context.getFilesDir() + "/" + System.currentTimeMillis() + ".png";
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            coverAttachment = new BIMAttachment();
            coverAttachment.setType("jpg");
            coverAttachment.setLocalPath(path);
            coverAttachment.setMsgUuid(messageUuid);
            coverAttachment.setMimeType("image/jpeg");
            // The MD5 hash of the saved file is set only when BIMClient reports isToB as false.
            if (!BIMClient.getInstance().isToB()) {
                coverAttachment.setHash(Util.fileToMD5(path));
            }
            coverAttachment.setDisplayType("media");

            Map<String, String> extMap = new HashMap<>();
            // The image type value routes this attachment to upload type 1 and to image URLs.
            // Width and height record the frame's size, and the suffix is left empty.
            extMap.put("s:file_ext_key_type", "file_ext_value_type_image");
            extMap.put("s:file_ext_key_origin_width", String.valueOf(width));
            extMap.put("s:file_ext_key_origin_height", String.valueOf(height));
            extMap.put("s:file_ext_key_img_suffix", "");
            coverAttachment.setExt(extMap);
            // Takes the caller's encryption flag, which uploadVideoAndCover passes as false, and
            // the video's upload Uri.
            coverAttachment.setNeedEncrypt(isEncrypt);
            coverAttachment.setUploadUri(uri);
        } catch (Exception e) {
            IMLog.i(TAG, "generateCover e: " + Log.getStackTraceString(e));
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception e) {
                    IMLog.i(TAG, "generateCover release e: " + Log.getStackTraceString(e));
                }
            }
        }
        return coverAttachment;
    }

    /**
     * Runs on the main thread, posting there when called from another thread, so the callback may
     * fire after this method returns. A message still in the serial queue is removed, given
     * message status 3 and saved. Otherwise the uploader service is asked to cancel by uuid, and a
     * false result is reported as BIM_PARAMETER_ERROR.
     */
    public void cancel(final BIMMessage bimMessage, final BIMSimpleCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                serialHelper.cancel(bimMessage, new BIMResultCallback<BIMMessage>() {
                    @Override
                    public void onSuccess(BIMMessage bimMessage) {
                        IMLog.i(TAG, "cancel " + bimMessage.getUuid() + ", from queue");
                        // No attachment is passed, so attachment status and progress stay as they
                        // were.
                        decorateCancel(bimMessage, null);
                        MessageModel.addOrUpdateMessage(bimMessage.getMessage());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        boolean deleteUploader = imUploaderService.cancelUpload(bimMessage.getUuid());
                        IMLog.i(TAG, "try remove uploader: " + bimMessage.getUuid() + ", " + deleteUploader);
                        if (deleteUploader) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                            }
                        }
                    }
                });
            }
        };

        if (!BIMUtils.isMainThread()) {
            BIMClient.getInstance().getMainHandler().post(runnable);
        } else {
            runnable.run();
        }
    }
}
