/*
 * Builds a file message's content in the constructor from the message and its attachments, then
 * only exposes the values it read. The download path is computed by SavePathParams for this
 * message with the FILE type.
 */
package com.bytedance.im.core.model.inner.msg;

import com.bytedance.im.core.download.DownloadMediaType;
import com.bytedance.im.core.download.SavePathParams;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

import java.util.List;

/**
 * A file message's content, read from its first attachment.
 */
public class BIMFileElement extends BIMFileBaseElement {
    private String url;
    private String fileName;
    private String localPath;
    private long fileSize;

    public BIMFileElement(Message baseMessage, List<BIMAttachment> attachments) {
        try {
            // With no attachments, every field keeps its default of null or 0 and no error is
            // raised.
            if (attachments != null && !attachments.isEmpty()) {
                BIMAttachment attachment = attachments.get(0);
                url = attachment.getRemoteUrl();
                // The file name is read from the attachment's ext map under this key; if the key
                // is missing, the name stays null.
                fileName = attachment.getExt().get("s:file_ext_key_file_name");
                localPath = attachment.getLocalPath();
                fileSize = attachment.getLength();
                SavePathParams params = new SavePathParams(baseMessage);
                params.setType(DownloadMediaType.FILE);
                downloadPath = params.getSavePath();
            }
        } catch (Exception e) {
            // Any exception is only logged. Fields assigned before the failing step keep their
            // values, and the rest stay at their defaults.
            IMLog.i("buildFileElement failed msg: " + e.getMessage());
        }
    }

    public String getURL() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getFileSize() {
        return fileSize;
    }
}
