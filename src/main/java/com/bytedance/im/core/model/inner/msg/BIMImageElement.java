/*
 * Builds an image message element from the first attachment of a message, producing three BIMImage
 * sizes (thumbnail, preview, original) plus the local path, upload URI and file length. Each size
 * takes its width and height from ext map strings, its URL from the ext map or, for the original,
 * the attachment's remote URL, and its save path from one SavePathParams whose type is switched
 * before each path is read. Any exception inside the constructor is logged with its stack trace
 * and leaves the remaining fields unset.
 */
package com.bytedance.im.core.model.inner.msg;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.download.DownloadMediaType;
import com.bytedance.im.core.download.SavePathParams;
import com.bytedance.im.core.model.inner.msg.image.BIMImage;
import com.bytedance.im.imcloud.internal.utils.AttachmentUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

import java.util.List;

/**
 * Implementation for 图片 Element
 */
public class BIMImageElement extends BIMFileBaseElement {

    private BIMImage thumbImg;
    private BIMImage largeImg;
    private BIMImage originImg;
    private String localPath;
    private Uri localUri;
    private BIMAttachment attachment;
    private long fileLength;

    public BIMImageElement(Message baseMessage, List<BIMAttachment> attachments) {
        try {
            if (attachments != null && !attachments.isEmpty()) {
                BIMAttachment attachment = attachments.get(0);
                // Dimensions default to -1 and are replaced only when both strings of the pair are
                // non-empty; with width "640.0" and an empty height, both stay -1.
                int thumbWidth = -1;
                int thumbHeight = -1;
                String thumbWidthStr = (String) attachment.getExt().get("s:file_ext_key_thumb_width");
                String thumbHeightStr = (String) attachment.getExt().get("s:file_ext_key_thumb_height");
                if (!TextUtils.isEmpty(thumbWidthStr) && !TextUtils.isEmpty(thumbHeightStr)) {
                    // Parsing as a float and casting to int truncates, so "199.9" gives 199; a
                    // non-numeric string throws and aborts the rest of the constructor.
                    thumbWidth = (int) Float.parseFloat(thumbWidthStr);
                    thumbHeight = (int) Float.parseFloat(thumbHeightStr);
                }
                String thumbUrl = (String) attachment.getExt().get("s:file_ext_key_thumb_url");

                int previewWidth = -1;
                int previewHeight = -1;
                String previewWidthStr = (String) attachment.getExt().get("s:file_ext_key_preview_width");
                String previewHeightStr = (String) attachment.getExt().get("s:file_ext_key_preview_height");
                if (!TextUtils.isEmpty(previewWidthStr) && !TextUtils.isEmpty(previewHeightStr)) {
                    previewWidth = (int) Float.parseFloat(previewWidthStr);
                    previewHeight = (int) Float.parseFloat(previewHeightStr);
                }
                String previewUrl = (String) attachment.getExt().get("s:file_ext_key_preview_url");

                int originWidth = -1;
                int originHeight = -1;
                String originWidthStr = (String) attachment.getExt().get("s:file_ext_key_origin_width");
                String originHeightStr = (String) attachment.getExt().get("s:file_ext_key_origin_height");
                if (!TextUtils.isEmpty(originWidthStr) && !TextUtils.isEmpty(originHeightStr)) {
                    originWidth = (int) Float.parseFloat(originWidthStr);
                    originHeight = (int) Float.parseFloat(originHeightStr);
                }
                String originUrl = attachment.getRemoteUrl();

                // One params object is reused: each setType must come right before its
                // getSavePath, or a size would get another size's path.
                SavePathParams params = new SavePathParams(baseMessage);
                params.setType(DownloadMediaType.IMG_SMALL);
                thumbImg = new BIMImage(thumbWidth, thumbHeight, thumbUrl, params.getSavePath());
                params.setType(DownloadMediaType.IMG_LARGE);
                largeImg = new BIMImage(previewWidth, previewHeight, previewUrl, params.getSavePath());
                params.setType(DownloadMediaType.IMG_ORIGIN);
                originImg = new BIMImage(originWidth, originHeight, originUrl, params.getSavePath());
                localPath = attachment.getLocalPath();
                localUri = attachment.getUploadUri();
                this.attachment = attachment;
                fileLength = this.attachment.getLength();
            }
        } catch (Exception e) {
            IMLog.i("buildImageElement failed msg: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Returns the field inherited from BIMFileBaseElement; this constructor does not assign it,
     * and the per-size save paths are held in each BIMImage instead.
     */
    @Override
    public String getDownloadPath() {
        return downloadPath;
    }

    public long getFileSize() {
        return fileLength;
    }

    public BIMImage getLargeImg() {
        return largeImg;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public BIMImage getOriginImg() {
        return originImg;
    }

    /**
     * Reports the stored attachment's upload progress, or 0 when construction did not reach the
     * attachment assignment.
     */
    public int getProgress() {
        if (attachment == null) {
            return 0;
        }
        return attachment.getUploadProgress();
    }

    public BIMImage getThumbImg() {
        return thumbImg;
    }

    /**
     * Expiry is judged on the original image's URL alone; returns false when the original image
     * was never built.
     */
    public boolean isExpired() {
        if (getOriginImg() == null) {
            return false;
        }
        return AttachmentUtils.checkExpired(getOriginImg().getURL());
    }

    @Override
    public String getMsgHint() {
        return "[图片]";
    }

    @Override
    public String toString() {
        // Unlike the audio and video elements, this string also includes the whole attachment
        // through its own toString.
        return "BIMImageElement{" +
                "thumbImg=" + thumbImg +
                ", largeImg=" + largeImg +
                ", originImg=" + originImg +
                ", localPath='" + localPath + '\'' +
                ", localUri=" + localUri +
                ", attachment=" + attachment +
                ", fileLength=" + fileLength +
                '}';
    }
}
