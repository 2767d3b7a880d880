package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.proto.TagMetaInfo;

/**
 * A tag's meta info from the server.
 */
public class TagInfo {
    private final TagMetaInfo tagMetaInfo;

    public TagInfo(TagMetaInfo tagMetaInfo) {
        this.tagMetaInfo = tagMetaInfo;
    }

    public TagMetaInfo getTagMetaInfo() {
        return tagMetaInfo;
    }
}
