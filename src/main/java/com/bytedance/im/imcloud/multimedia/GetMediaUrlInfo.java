/*
 * Wraps a media-url response body and picks the url, vid or cover that a caller needs. The
 * constructor copies each non-empty option list, and each getter takes the first url of a chosen
 * option. Images and encrypted images are indexed by position: 0 is the original object, 1 the
 * preview and 2 the thumbnail. getRemoteUrl switches on the media type to pick the matching
 * getter. Missing lists, options or urls produce an empty string rather than null.
 */
package com.bytedance.im.imcloud.multimedia;

import android.text.TextUtils;

import com.bytedance.im.imcloud.proto.AudioOption;
import com.bytedance.im.imcloud.proto.FileOption;
import com.bytedance.im.imcloud.proto.GetMediaUrlsResponseBody;
import com.bytedance.im.imcloud.proto.ImgOption;
import com.bytedance.im.imcloud.proto.MediaType;
import com.bytedance.im.imcloud.proto.VideoOption;

import java.util.ArrayList;
import java.util.List;

public class GetMediaUrlInfo {

    private String uri;

    private MediaType mediaType;

    private List<ImgOption> imgOptions;

    private List<VideoOption> videoOptions;

    private List<AudioOption> audioOptions;

    private List<FileOption> fileOptions;

    private List<String> encryptedImgUrls;

    public GetMediaUrlInfo() {

    }

    /**
     * A null body leaves every field null. A list that is null or empty in the body also stays
     * null here, so getters treat "absent" and "empty" the same way.
     */
    public GetMediaUrlInfo(GetMediaUrlsResponseBody responseBody) {
        if (responseBody != null) {
            uri = responseBody.uri;
            // The response carries the media type as a raw value that is mapped to the MediaType
            // enum.
            mediaType = MediaType.fromValue(responseBody.media_type);
            if (responseBody.img_options != null && !responseBody.img_options.isEmpty()) {
                imgOptions = new ArrayList<>(responseBody.img_options);
            }
            if (responseBody.video_options != null && !responseBody.video_options.isEmpty()) {
                videoOptions = new ArrayList<>(responseBody.video_options);
            }
            if (responseBody.audio_options != null && !responseBody.audio_options.isEmpty()) {
                audioOptions = new ArrayList<>(responseBody.audio_options);
            }
            if (responseBody.file_options != null && !responseBody.file_options.isEmpty()) {
                fileOptions = new ArrayList<>(responseBody.file_options);
            }
            if (responseBody.encrypted_urls != null && !responseBody.encrypted_urls.isEmpty()) {
                encryptedImgUrls = new ArrayList<>(responseBody.encrypted_urls);
            }
        }
    }

    /**
     * Returns the first url of the first file option, for example urls [a, b] gives a, and an
     * option with no urls gives an empty string.
     */
    private String getFileUrl() {
        if (fileOptions == null || fileOptions.isEmpty()) {
            return "";
        }
        FileOption fileOption = fileOptions.get(0);
        if (fileOption == null || fileOption.urls == null || fileOption.urls.isEmpty()) {
            return "";
        }
        return fileOption.urls.get(0);
    }

    public List<AudioOption> getAudioOptions() {
        return audioOptions;
    }

    public String getAudioUrl() {
        if (audioOptions == null || audioOptions.isEmpty()) {
            return "";
        }
        AudioOption audioOption = audioOptions.get(0);
        if (audioOption == null || audioOption.urls == null || audioOption.urls.isEmpty()) {
            return "";
        }
        return audioOption.urls.get(0);
    }

    /**
     * Index 0 of the encrypted list is the full object url. A null or empty entry is returned as
     * an empty string.
     */
    public String getEncryptedImgObjectUrl() {
        if (encryptedImgUrls == null || encryptedImgUrls.size() < 1) {
            return "";
        }
        String url = encryptedImgUrls.get(0);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    /**
     * Index 2 is the thumbnail, so a list of two urls yields an empty string here while the object
     * and preview getters still succeed.
     */
    public String getEncryptedImgThumbUrl() {
        if (encryptedImgUrls == null || encryptedImgUrls.size() < 3) {
            return "";
        }
        String url = encryptedImgUrls.get(2);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    public List<String> getEncryptedImgUrls() {
        return encryptedImgUrls;
    }

    /**
     * Index 1 is the preview; it needs at least two entries.
     */
    public String getEncryptedPreviewUrl() {
        if (encryptedImgUrls == null || encryptedImgUrls.size() < 2) {
            return "";
        }
        String url = encryptedImgUrls.get(1);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    public List<FileOption> getFileOptions() {
        return fileOptions;
    }

    /**
     * The first image option holds the original image, and its first url is returned.
     */
    public String getImgObjectUrl() {
        if (imgOptions == null || imgOptions.size() < 1) {
            return "";
        }
        ImgOption imgOption = imgOptions.get(0);
        if (imgOption == null || imgOption.urls == null || imgOption.urls.isEmpty()) {
            return "";
        }
        return imgOption.urls.get(0);
    }

    public List<ImgOption> getImgOptions() {
        return imgOptions;
    }

    /**
     * The second image option is the preview; with only one option, an empty string is returned.
     */
    public String getImgPreviewUrl() {
        if (imgOptions == null || imgOptions.size() < 2) {
            return "";
        }
        ImgOption imgOption = imgOptions.get(1);
        if (imgOption == null || imgOption.urls == null || imgOption.urls.isEmpty()) {
            return "";
        }
        return imgOption.urls.get(0);
    }


    /**
     * The third image option is the thumbnail and needs a list of at least three options.
     */
    public String getImgThumbUrl() {
        if (imgOptions == null || imgOptions.size() < 3) {
            return "";
        }
        ImgOption imgOption = imgOptions.get(2);
        if (imgOption == null || imgOption.urls == null || imgOption.urls.isEmpty()) {
            return "";
        }
        return imgOption.urls.get(0);
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * The media type must be set, either by the response constructor or by setMediaType; switching
     * on a null enum throws a NullPointerException. Any type other than the four listed gives an
     * empty string.
     */
    public String getRemoteUrl() {
        switch (mediaType) {
            case IMG:
                return getImgObjectUrl();
            case VIDEO:
                return getVideoUrl();
            case AUDIO:
                return getAudioUrl();
            case FILE:
                return getFileUrl();
            default:
                return "";
        }
    }

    public String getUri() {
        return uri;
    }

    /**
     * Unlike the url getters, the vid field is returned as stored, so the result can be null when
     * the option has no vid.
     */
    public String getVid() {
        if (videoOptions == null || videoOptions.isEmpty()) {
            return "";
        }
        VideoOption videoOption = videoOptions.get(0);
        if (videoOption == null) {
            return "";
        }
        return videoOption.vid;
    }

    /**
     * Returns the cover uri of the first video option as stored, which can be null;
     * getVideoCoverUrl gives the resolved url instead.
     */
    public String getVideoCoverUri() {
        if (videoOptions == null || videoOptions.isEmpty()) {
            return "";
        }
        VideoOption videoOption = videoOptions.get(0);
        if (videoOption == null) {
            return "";
        }
        return videoOption.cover_uri;
    }

    public String getVideoCoverUrl() {
        if (videoOptions == null || videoOptions.isEmpty()) {
            return "";
        }
        VideoOption videoOption = videoOptions.get(0);
        if (videoOption == null || videoOption.cover_urls == null || videoOption.cover_urls.isEmpty()) {
            return "";
        }
        return videoOption.cover_urls.get(0);
    }

    public List<VideoOption> getVideoOptions() {
        return videoOptions;
    }

    public String getVideoUrl() {
        if (videoOptions == null || videoOptions.isEmpty()) {
            return "";
        }
        VideoOption videoOption = videoOptions.get(0);
        if (videoOption == null || videoOption.urls == null || videoOption.urls.isEmpty()) {
            return "";
        }
        return videoOption.urls.get(0);
    }

    /**
     * The setters keep the given list reference as is, while the constructor makes its own copies.
     */
    public void setImgOptions(List<ImgOption> imgOptions) {
        this.imgOptions = imgOptions;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setVideoOptions(List<VideoOption> videoOptions) {
        this.videoOptions = videoOptions;
    }
}
