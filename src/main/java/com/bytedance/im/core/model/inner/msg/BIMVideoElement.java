/*
 * Builds a video message element from the first attachment of a message: the remote video URL, a
 * cover BIMImage sized from the ext map's video width and height with its own save path, the
 * video's save path, local path, length and, when a local path exists, its local URI. Fields are
 * set once in the constructor, while getProgress and isExpired consult the attachment or the URL
 * on each call.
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
 * 视频消息
 */
public class BIMVideoElement extends BIMVideoBaseElement {

    private static final String TAG = "BIMVideoElement";

    private String videoURL;

    private BIMImage coverImg;

    private String localPath;

    private long fileLength;

    private Uri localUri;

    private BIMAttachment bimAttachment;

    /**
     * Starts as an empty string, so getDownloadPath returns "" rather than null when construction
     * is skipped or fails before the path is set.
     */
    private String downloadPath = "";

    public BIMVideoElement(Message baseMessage, List<BIMAttachment> attachments) {
        try {
            if (attachments != null && !attachments.isEmpty()) {
                BIMAttachment bimAttachment = attachments.get(0);
                videoURL = bimAttachment.getRemoteUrl();

                // Cover dimensions come from the video width and height keys, stay -1 unless both
                // strings are non-empty, and are truncated from floats, for example "720.5" to
                // 720.
                int coverWidth = -1;
                int coverHeight = -1;
                String coverWidthStr = (String) bimAttachment.getExt().get("s:file_ext_key_video_width");
                String coverHeightStr = (String) bimAttachment.getExt().get("s:file_ext_key_video_height");
                if (!TextUtils.isEmpty(coverWidthStr) && !TextUtils.isEmpty(coverHeightStr)) {
                    coverWidth = (int) Float.parseFloat(coverWidthStr);
                    coverHeight = (int) Float.parseFloat(coverHeightStr);
                }

                // The same params object serves both paths; its type must be set to VIDEO_COVER
                // before the cover path is read, and to VIDEO before the video path is read.
                SavePathParams params = new SavePathParams(baseMessage);
                params.setType(DownloadMediaType.VIDEO_COVER);
                String coverUrl = (String) bimAttachment.getExt().get("s:file_ext_key_video_cover_url");
                coverImg = new BIMImage(coverWidth, coverHeight, coverUrl, params.getSavePath());
                params.setType(DownloadMediaType.VIDEO);
                downloadPath = params.getSavePath();
                localPath = bimAttachment.getLocalPath();
                fileLength = bimAttachment.getLength();
                // The local URI is fetched only when the attachment has a local path; otherwise it
                // stays null.
                if (bimAttachment.getLocalPath() != null) {
                    localUri = bimAttachment.getLocalUri();
                }
                this.bimAttachment = bimAttachment;
            }
        } catch (Exception e) {
            IMLog.i(TAG, "e:" + Log.getStackTraceString(e));
        }
    }

    public BIMImage getCoverImg() {
        return coverImg;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public long getFileSize() {
        return fileLength;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /**
     * Returns 0 until the attachment is stored as the last step of the constructor.
     */
    public int getProgress() {
        if (bimAttachment == null) {
            return 0;
        }
        return bimAttachment.getUploadProgress();
    }

    public String getURL() {
        return videoURL;
    }

    public boolean isExpired() {
        return AttachmentUtils.checkExpired(getURL());
    }

    @Override
    public String getMsgHint() {
        return "[视频]";
    }

    @Override
    public String toString() {
        return "BIMVideoElement{" +
                "videoURL='" + videoURL + '\'' +
                ", coverImg=" + coverImg +
                ", localPath='" + localPath + '\'' +
                ", fileLength=" + fileLength +
                '}';
    }
}
