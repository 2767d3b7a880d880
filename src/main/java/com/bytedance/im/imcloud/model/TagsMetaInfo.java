/*
 * Filled only through setters, with no getters in this class; lists are stored by reference and
 * stay null until set.
 */
package com.bytedance.im.imcloud.model;

import java.util.List;

/**
 * The tag lists and limits the server reports.
 */
public class TagsMetaInfo {
    private List<TagInfo> tagMetaInfoList;
    /**
     * Kept apart from tagMetaInfoList; both hold TagInfo wrappers around server meta info.
     */
    private List<TagInfo> userCustomTagMetaInfoList;
    /**
     * The three limits are plain longs that read zero until their setters run.
     */
    private long tagConvLimit;
    private long userCustomTagConvLimit;
    private long userCustomTagMetaInfoLimit;

    public void setTagMetaInfoList(List<TagInfo> tagMetaInfoList) {
        this.tagMetaInfoList = tagMetaInfoList;
    }

    public void setUserCustomTagMetaInfoList(List<TagInfo> userCustomTagMetaInfoList) {
        this.userCustomTagMetaInfoList = userCustomTagMetaInfoList;
    }

    public void setTagConvLimit(long tagConvLimit) {
        this.tagConvLimit = tagConvLimit;
    }

    public void setUserCustomTagConvLimit(long userCustomTagConvLimit) {
        this.userCustomTagConvLimit = userCustomTagConvLimit;
    }

    public void setUserCustomTagMetaInfoLimit(long userCustomTagMetaInfoLimit) {
        this.userCustomTagMetaInfoLimit = userCustomTagMetaInfoLimit;
    }
}
