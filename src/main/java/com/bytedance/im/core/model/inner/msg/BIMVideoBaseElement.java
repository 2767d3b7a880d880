/*
 * Base for video message elements, holding a Gson-mapped "__files" block with cover and video file
 * info.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

public class BIMVideoBaseElement extends BIMBaseElement {

    public static class CoverInfo extends BIMFileBaseElement.FileInfo {
        public int width;
        public int height;
    }

    public static class VideoInfo extends BIMFileBaseElement.FileInfo {

    }

    public static class VideoList {
        /**
         * The JSON key cover fills the field named image.
         */
        @SerializedName("cover")
        public CoverInfo image;
        public VideoInfo video;
    }

    @SerializedName("__files")
    public VideoList videoList;
}
