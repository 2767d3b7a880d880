/*
 * Builds an audio message element from the first attachment of a message, reading the duration
 * from the attachment's ext map, the remote URL, size and local path from the attachment, and a
 * save path for the AUDIO media type. All fields are filled once in the constructor and the
 * getters only read them, except getProgress, which asks the stored attachment on each call.
 */
package com.bytedance.im.core.model.inner.msg;

import com.bytedance.im.core.download.DownloadMediaType;
import com.bytedance.im.core.download.SavePathParams;
import com.bytedance.im.imcloud.internal.utils.AttachmentUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

import java.util.List;

/**
 * 音频消息
 */
public class BIMAudioElement extends BIMFileBaseElement {

    private int duration; // 音频时长

    private String audioURL; // 音频下载 URL

    private String localPath; // 音频本地路径

    private long fileLength; // 文件大小

    private BIMAttachment attachment;

    public BIMAudioElement(Message baseMessage, List<BIMAttachment> attachments) {
        try {
            if (attachments != null && !attachments.isEmpty()) {
                BIMAttachment attachment = attachments.get(0);
                // The duration string is parsed as a float and truncated toward zero, so "3.7"
                // becomes 3; a missing or non-numeric entry throws, and every assignment below is
                // skipped.
                duration = (int) Float.parseFloat((String) attachment.getExt().get("s:file_ext_key_audio_duration"));
                audioURL = attachment.getRemoteUrl();
                fileLength = attachment.getLength();
                SavePathParams params = new SavePathParams(baseMessage);
                params.setType(DownloadMediaType.AUDIO);

                // Fills the package-private field inherited from BIMFileBaseElement, which
                // getDownloadPath returns.
                downloadPath = params.getSavePath();
                localPath = attachment.getLocalPath();
                this.attachment = attachment;
            }
        } catch (Exception e) {
            IMLog.i("buildAudioElement failed msg: " + e.getMessage());
        }
    }

    @Override
    public String getDownloadPath() {
        return downloadPath;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileLength;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returns 0 when no attachment was stored, which happens for a null or empty list or for a
     * failure before the attachment is assigned at the end of the constructor.
     */
    public int getProgress() {
        if (attachment == null) {
            return 0;
        }
        return attachment.getUploadProgress();
    }

    public String getURL() {
        return audioURL;
    }

    public boolean isExpired() {
        return AttachmentUtils.checkExpired(getURL());
    }

    @Override
    public String getMsgHint() {
        return "[语音]";
    }

    @Override
    public String toString() {
        return "BIMAudioElement{" +
                "duration=" + duration +
                ", audioURL='" + audioURL + '\'' +
                ", localPath='" + localPath + '\'' +
                ", fileLength=" + fileLength +
                '}';
    }
}
