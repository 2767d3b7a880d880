/*
 * Builds a video message element from the first attachment of a message: the remote video URL, a
 * cover image whose size comes from the ext map's video width and height, separate save paths for
 * the cover and the video, the local path, the length and, when a local path exists, the local
 * URI. Everything is assigned inside one try block in the constructor, so an exception leaves the
 * later fields at their defaults.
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

public class BIMVideoElementV2 extends BIMVideoBaseElement {

    private static final String TAG = "BIMVideoElement";

    private String videoURL;

    private BIMImage coverImg;

    private String localPath;

    private long fileLength;

    private Uri localUri;

    private BIMAttachment bimAttachment;

    /**
     * Defaults to an empty string, so getDownloadPath never returns null even when no attachment
     * was given.
     */
    private String downloadPath = "";

    public BIMVideoElementV2(Message baseMessage, List<BIMAttachment> attachments) {
        try {
            if (attachments != null && !attachments.isEmpty()) {
                BIMAttachment bimAttachment = attachments.get(0);
                videoURL = bimAttachment.getRemoteUrl();

                // Both cover dimensions remain -1 unless width and height strings are both
                // non-empty; a float string such as "1080.0" becomes 1080 after the int cast.
                int coverWidth = -1;
                int coverHeight = -1;
                String coverWidthStr = (String) bimAttachment.getExt().get("s:file_ext_key_video_width");
                String coverHeightStr = (String) bimAttachment.getExt().get("s:file_ext_key_video_height");
                if (!TextUtils.isEmpty(coverWidthStr) && !TextUtils.isEmpty(coverHeightStr)) {
                    coverWidth = (int) Float.parseFloat(coverWidthStr);
                    coverHeight = (int) Float.parseFloat(coverHeightStr);
                }

                // One params object is reused, so the VIDEO_COVER type has to be set before
                // reading the cover path and VIDEO before reading the video path; swapping these
                // steps would swap the paths.
                SavePathParams params = new SavePathParams(baseMessage);
                params.setType(DownloadMediaType.VIDEO_COVER);
                String coverUrl = (String) bimAttachment.getExt().get("s:file_ext_key_video_cover_url");
                coverImg = new BIMImage(coverWidth, coverHeight, coverUrl, params.getSavePath());
                params.setType(DownloadMediaType.VIDEO);
                downloadPath = params.getSavePath();
                localPath = bimAttachment.getLocalPath();
                fileLength = bimAttachment.getLength();
                // Reads the local URI only when a local path is present, leaving it null
                // otherwise.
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
     * Gives the stored attachment's upload progress, or 0 when the constructor never reached its
     * final assignment.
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
