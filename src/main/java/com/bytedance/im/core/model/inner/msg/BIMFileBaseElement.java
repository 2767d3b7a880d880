/*
 * Base for file-carrying message elements: it holds a download save path that subclasses in this
 * package assign, and a Gson-mapped "__files" block describing the file.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

public class BIMFileBaseElement extends BIMBaseElement {
    /**
     * Stays null unless a subclass constructor assigns it.
     */
    String downloadPath = null;

    @SerializedName("__files")
    public FileList fileList;

    public String getDownloadPath() {
        return downloadPath;
    }

    public static class FileList {
        public FileInfo image;
    }

    public static class FileInfo {
        @SerializedName("type")
        public String fileType;
        @SerializedName("mime")
        public String mimeType;
        public long length;
        @SerializedName("remoteURL")
        public String remoteUrl;
        public String md5;

        public String displayType;
    }

    @Override
    public String getMsgHint() {
        return "[文件]";
    }
}
