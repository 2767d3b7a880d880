/*
 * Builds and sends GET_MEDIA_URLS requests that ask the server for readable URLs of an
 * attachment's media, driven by string keys in the attachment's ext map, and turns the reply into
 * a GetMediaUrlInfo for the listener. get picks a request shape from the stored file type (file,
 * image, video or audio), while getVideoV2Cover and getVideoV2Url serve only attachments typed
 * video_v2. Every send passes a MediaType value after the null argument, and handleResponse casts
 * params[0] back to Integer to tag the monitor event. The app id for every request comes from
 * IMClient.inst().getBridge().
 */
package com.bytedance.im.imcloud.multimedia.handler;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.multimedia.GetMediaUrlInfo;
import com.bytedance.im.imcloud.proto.AudioOption;
import com.bytedance.im.imcloud.proto.FileOption;
import com.bytedance.im.imcloud.proto.GetMediaUrlsRequestBody;
import com.bytedance.im.imcloud.proto.GetMediaUrlsResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ImgOption;
import com.bytedance.im.imcloud.proto.MediaType;
import com.bytedance.im.imcloud.proto.ReadURLFrom;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.VideoOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

public class GetMediaUrlHandler extends IMBaseHandler<GetMediaUrlInfo> {
    /**
     * Registers under the GET_MEDIA_URLS command value without a listener.
     */
    public GetMediaUrlHandler() {
        super(IMCMD.GET_MEDIA_URLS.getValue());
    }

    /**
     * Same command value as the no-argument constructor, plus a listener handed to the base
     * handler.
     */
    public GetMediaUrlHandler(IRequestListener<GetMediaUrlInfo> callback) {
        super(IMCMD.GET_MEDIA_URLS.getValue(), callback);
    }

    /**
     * Validates the attachment, then builds exactly one request body for the ext file type and
     * sends it with cmd. A plain attachment needs a uri and an encrypted one (isEncrypt) needs an
     * encrypt uri; readURLFrom is only set for images. A type matching none of the four branches
     * sends nothing and reports no error.
     */
    public void get(int cmd, BIMAttachment attachment, ReadURLFrom readURLFrom) {
        if (attachment == null) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            IMLog.e("GetMediaUrlHandler get attachment is null");
            return;
        }
        Map<String, String> ext = attachment.getExt();
        if (ext == null || ext.isEmpty()) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            IMLog.e("GetMediaUrlHandler get ext is null or empty");
            return;
        }
        String uri = ext.get("s:file_ext_key_uri");
        // The plain uri is required only when the attachment is not encrypted, so an encrypted
        // attachment may lack it.
        if (TextUtils.isEmpty(uri) && !attachment.isEncrypt()) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            IMLog.e("GetMediaUrlHandler get ext uri is null or empty");
            return;
        }
        String encryptUri = ext.get("s:file_ext_key_encrypt_uri");
        // Mirror of the previous check: the encrypt uri is required only for encrypted
        // attachments.
        if (TextUtils.isEmpty(encryptUri) && attachment.isEncrypt()) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            IMLog.e("GetMediaUrlHandler get ext encryptUri is null or empty");
            return;
        }
        String fileType = ext.get("s:file_ext_key_type");
        if (TextUtils.isEmpty(fileType)) {
            // A missing type falls through to the plain file branch.
            fileType = "file_ext_value_type_file";
        }
        boolean needEncrypt = false;
        String needEncryptValue = ext.get("s:file_ext_key_need_encrypt");
        // Only the exact value "1" sets the encrypted flag; absence or any other value leaves it
        // false. This flag is read from ext and is separate from attachment.isEncrypt().
        if ("1".equalsIgnoreCase(needEncryptValue)) {
            needEncrypt = true;
        }

        //构建请求内容
        if ("file_ext_value_type_file".equalsIgnoreCase(fileType)) {
            IMLog.d("getFileUploader", "GetMediaUrlHandler get fileType file uri : " + uri);
            List<FileOption> fileOptionList = new ArrayList<>();
            // A single FileOption with no fields set is enough for the file request.
            FileOption fileOption = new FileOption.Builder().build();
            fileOptionList.add(fileOption);

            // The file request always carries the plain uri, whatever the encrypted flag says.
            GetMediaUrlsRequestBody body = new GetMediaUrlsRequestBody.Builder()
                    .source_appid(IMClient.inst().getBridge().getAppId())
                    .uri(uri)
                    .media_type(MediaType.FILE.getValue())
                    .encrypted(needEncrypt)
                    .file_options(fileOptionList)
                    .build();

            RequestBody hostBody = new RequestBody.Builder()
                    .get_media_urls_body(body)
                    .build();
            sendRequest(cmd, hostBody,null, MediaType.FILE.getValue());
        } else if ("file_ext_value_type_image".equalsIgnoreCase(fileType)) {
            IMLog.d("GetMediaUrlHandler get fileType image");
            List<ImgOption> imgOptionList = new ArrayList<>();

            // The original image uses "tplv-obj" unless ext names a template; preview and
            // thumbnail share the thumb template, defaulting to "tplv-resize".
            String originImageTpl = ext.get("s:file_ext_key_original_img_tplv");
            if (TextUtils.isEmpty(originImageTpl)) {
                originImageTpl = "tplv-obj";
            }
            String thumbImageTpl = ext.get("s:file_ext_key_thumb_img_tplv");
            if (TextUtils.isEmpty(thumbImageTpl)) {
                thumbImageTpl = "tplv-resize";
            }
            // The same format, defaulting to "image", is applied to all three image options.
            String imageSuffix = ext.get("s:file_ext_key_img_suffix");
            if (TextUtils.isEmpty(imageSuffix)) {
                imageSuffix = "image";
            }
            // The original image option carries no size params, unlike the preview and thumbnail
            // options.
            ImgOption originImgOption = new ImgOption.Builder()
                    .tplv(originImageTpl)
                    .format(imageSuffix)
                    .build();

            // Missing preview dimensions become "0"; params go as strings, width then height, so
            // width "320" with no height gives ["320", "0"].
            String previewWidth = ext.get("s:file_ext_key_preview_width");
            if (TextUtils.isEmpty(previewWidth)) {
                previewWidth = "0";
            }
            String previewHeight = ext.get("s:file_ext_key_preview_height");
            if (TextUtils.isEmpty(previewHeight)) {
                previewHeight = "0";
            }
            List<String> previewParms = new ArrayList<>();
            previewParms.add(previewWidth);
            previewParms.add(previewHeight);
            ImgOption previewImgOption = new ImgOption.Builder()
                    .tplv(thumbImageTpl)
                    .params(previewParms)
                    .format(imageSuffix)
                    .build();

            // Thumbnail dimensions follow the same rule as the preview, defaulting each missing
            // side to "0".
            String thumbWidth = ext.get("s:file_ext_key_thumb_width");
            if (TextUtils.isEmpty(thumbWidth)) {
                thumbWidth = "0";
            }
            String thumbHeight = ext.get("s:file_ext_key_thumb_height");
            if (TextUtils.isEmpty(thumbHeight)) {
                thumbHeight = "0";
            }
            List<String> thumbParms = new ArrayList<>();
            thumbParms.add(thumbWidth);
            thumbParms.add(thumbHeight);
            ImgOption thumbImgOption = new ImgOption.Builder()
                    .tplv(thumbImageTpl)
                    .params(thumbParms)
                    .format(imageSuffix)
                    .build();
            // The list order is original, preview, thumbnail; the preview and thumbnail entries
            // differ only in their size params.
            imgOptionList.add(originImgOption);
            imgOptionList.add(previewImgOption);
            imgOptionList.add(thumbImgOption);

            GetMediaUrlsRequestBody.Builder builder = new GetMediaUrlsRequestBody.Builder()
                    .source_appid(IMClient.inst().getBridge().getAppId())
                    .media_type(MediaType.IMG.getValue())
                    .encrypted(needEncrypt)
                    .read_url_from(readURLFrom)
                    .img_options(imgOptionList);

            // Exactly one of uri or encrypted_uri is set, chosen by the ext encrypted flag rather
            // than attachment.isEncrypt().
            if (!needEncrypt) {
                builder.uri(uri);
            } else {
                builder.encrypted_uri(encryptUri);
            }
            GetMediaUrlsRequestBody body = builder.build();

            RequestBody hostBody = new RequestBody.Builder()
                    .get_media_urls_body(body)
                    .build();
            sendRequest(cmd, hostBody,null, MediaType.IMG.getValue());
        } else if ("file_ext_value_type_video".equalsIgnoreCase(fileType)) {
            IMLog.d("GetMediaUrlHandler get fileType video");
            String vid = ext.get("s:file_ext_key_vid");
            String videoCoverUri = ext.get("s:file_ext_key_video_cover_uri");
            // The video request needs both a vid and a cover uri; missing either reports
            // IM_ILLEGAL_PARAMETERS and sends nothing.
            if (TextUtils.isEmpty(vid)) {
                callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                IMLog.d("GetMediaUrlHandler video vid is null or empty");
                return;
            }
            if (TextUtils.isEmpty(videoCoverUri)) {
                callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                IMLog.d("GetMediaUrlHandler video coverUri is null or empty");
                return;
            }
            List<VideoOption> videoOptionList = new ArrayList<>();
            VideoOption videoOption = new VideoOption.Builder()
                    .vid(vid)
                    .cover_uri(videoCoverUri)
                    .build();

            // The video request sends the plain uri and one option holding the vid and cover uri.
            videoOptionList.add(videoOption);
            GetMediaUrlsRequestBody body = new GetMediaUrlsRequestBody.Builder()
                    .source_appid(IMClient.inst().getBridge().getAppId())
                    .uri(uri)
                    .media_type(MediaType.VIDEO.getValue())
                    .encrypted(needEncrypt)
                    .video_options(videoOptionList)
                    .build();

            RequestBody hostBody = new RequestBody.Builder()
                    .get_media_urls_body(body)
                    .build();
            sendRequest(cmd, hostBody,null, MediaType.VIDEO.getValue());
        } else if ("file_ext_value_type_audio".equalsIgnoreCase(fileType)) {
            IMLog.d("GetMediaUrlHandler get fileType audio");
            String vid = ext.get("s:file_ext_key_vid");

            List<AudioOption> audioOptionList = new ArrayList<>();
            AudioOption.Builder builder = new AudioOption.Builder();
            // For audio the vid is optional; when empty the option is sent with no vid at all.
            if (!TextUtils.isEmpty(vid)) {
                builder.vid(vid);
            }
            AudioOption audioOption = builder.build();

            audioOptionList.add(audioOption);
            GetMediaUrlsRequestBody body = new GetMediaUrlsRequestBody.Builder()
                    .source_appid(IMClient.inst().getBridge().getAppId())
                    .uri(uri)
                    .media_type(MediaType.AUDIO.getValue())
                    .encrypted(needEncrypt)
                    .audio_options(audioOptionList)
                    .build();

            RequestBody hostBody = new RequestBody.Builder()
                    .get_media_urls_body(body)
                    .build();
            sendRequest(cmd, hostBody,null, MediaType.AUDIO.getValue());
        }
    }

    /**
     * Asks ImageX for the unencrypted original-image URL of a video_v2 cover. attachment must be
     * non-null, and rejected input is only logged, so no callback fires on these early returns.
     */
    public void getVideoV2Cover(int cmd, BIMAttachment attachment) {
        IMLog.d("GetMediaUrlHandler getVideoCover fileType image");
        Map<String, String> ext = attachment.getExt();
        if (ext == null || ext.isEmpty()) {
            IMLog.e("GetMediaUrlHandler getVideoCover ext is null or empty");
            return;
        }
        String fileType = ext.get("s:file_ext_key_type");
        if (TextUtils.isEmpty(fileType)
                || !"file_ext_value_type_video_v2".equalsIgnoreCase(fileType)) {
            IMLog.e("GetMediaUrlHandler getVideoCover fileType is invalid:" + fileType);
            return;
        }
        String videoCoverUri = ext.get("s:file_ext_key_video_cover_uri");

        List<ImgOption> imgOptionList = new ArrayList<>();

        // One option with the fixed template and format, where get's image branch sends three.
        ImgOption originImgOption = new ImgOption.Builder()
                .tplv("tplv-obj")
                .format("image")
                .build();
        imgOptionList.add(originImgOption);

        GetMediaUrlsRequestBody.Builder builder = new GetMediaUrlsRequestBody.Builder()
                .source_appid(IMClient.inst().getBridge().getAppId())
                .media_type(MediaType.IMG.getValue())
                .encrypted(false)
                .read_url_from(ReadURLFrom.URL_IMAGEX)
                .img_options(imgOptionList);
        // The cover uri is sent as the plain uri, matching the encrypted(false) flag above.
        builder.uri(videoCoverUri);

        GetMediaUrlsRequestBody body = builder.build();

        RequestBody hostBody = new RequestBody.Builder()
                .get_media_urls_body(body)
                .build();
        sendRequest(cmd, hostBody,null, MediaType.IMG.getValue());

    }

    /**
     * Requests the playback URL of a video_v2 attachment from the VSDK source. The ext type must
     * be video_v2 and a vid is required. A uri is required unless the attachment is encrypted. A
     * wrong or empty ext only logs, while a missing vid or uri also reports IM_ILLEGAL_PARAMETERS.
     */
    public void getVideoV2Url(int cmd, BIMAttachment attachment) {

        IMLog.d("GetMediaUrlHandler getVideoV2Url fileType video");
        Map<String, String> ext = attachment.getExt();
        if (ext == null || ext.isEmpty()) {
            IMLog.e("GetMediaUrlHandler getVideoV2Url ext is null or empty");
            return;
        }
        String fileType = ext.get("s:file_ext_key_type");
        if (TextUtils.isEmpty(fileType)
                || !"file_ext_value_type_video_v2".equalsIgnoreCase(fileType)) {
            IMLog.e("GetMediaUrlHandler getVideoV2Url fileType is invalid:" + fileType);
            return;
        }
        IMLog.d("GetMediaUrlHandler getVideoV2Url fileType video");
        String vid = ext.get("s:file_ext_key_vid");
        if (TextUtils.isEmpty(vid)) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            IMLog.d("GetMediaUrlHandler getVideoV2Url vid is null or empty");
            return;
        }
        String uri = ext.get("s:file_ext_key_uri");
        if (TextUtils.isEmpty(uri) && !attachment.isEncrypt()) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            IMLog.e("GetMediaUrlHandler get ext uri is null or empty");
            return;
        }
        // Same rule as in get: only "1" marks the request as encrypted.
        boolean needEncrypt = false;
        String needEncryptValue = ext.get("s:file_ext_key_need_encrypt");
        if ("1".equalsIgnoreCase(needEncryptValue)) {
            needEncrypt = true;
        }
        List<VideoOption> videoOptionList = new ArrayList<>();
        // Unlike get's video branch, this option carries only the vid with no cover uri.
        VideoOption videoOption = new VideoOption.Builder()
                .vid(vid)
                .build();

        videoOptionList.add(videoOption);
        GetMediaUrlsRequestBody body = new GetMediaUrlsRequestBody.Builder()
                .source_appid(IMClient.inst().getBridge().getAppId())
                .uri(uri)
                .media_type(MediaType.VIDEO.getValue())
                .encrypted(needEncrypt)
                .video_options(videoOptionList)
                .read_url_from(ReadURLFrom.URL_VSDK)
                .build();

        RequestBody hostBody = new RequestBody.Builder()
                .get_media_urls_body(body)
                .build();
        sendRequest(cmd, hostBody,null, MediaType.VIDEO.getValue());

    }

    /**
     * Success needs both a populated get_media_urls_body and requestItem.isSuccess(). On success
     * the body is wrapped in GetMediaUrlInfo for the listener, otherwise the request item itself
     * is passed to callbackError. The monitor event is sent after the callback in both cases.
     */
    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        boolean isSuccess = isSuccess(requestItem) && requestItem.isSuccess();
        // params[0] is the MediaType value each send passes last; a missing value makes the
        // following unboxing throw before any callback.
        Integer mediaUrlType = (Integer) requestItem.getParams()[0];
        // unboxed only to fail on a missing media type
        mediaUrlType.intValue();

        if (isSuccess) {
            // Dereferencing this chain is guarded by the null checks in isSuccess.
            GetMediaUrlsResponseBody body = requestItem.getResponse().body.get_media_urls_body;
            GetMediaUrlInfo getMediaUrlInfo = new GetMediaUrlInfo(body);
            callbackResult(getMediaUrlInfo);
        } else {
            callbackError(requestItem);
        }
        // The media type is attached so monitoring can split outcomes by file, image, video or
        // audio.
        IMMonitor.wrapMonitor(requestItem, isSuccess)
                .putParam("get_media_url_type", mediaUrlType)
                .monitor();
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem != null && requestItem.getResponse() != null
                && requestItem.getResponse().body != null && requestItem.getResponse().body.get_media_urls_body != null;
    }
}
