/*
 * Holds the result of a tag query: three tag lists (conversation tags, custom tags linked to
 * conversations, and local tags) and three numeric limits. All values are set once in the
 * constructor, only getters are exposed, and the lists are returned exactly as they were passed
 * in.
 */
package com.bytedance.im.core.api.model;

import java.util.List;

/**
 * 查询会话tag及会话关联tag结果
 */
public class BIMConversationTagListResult {
    private long customConvLimit; // 会话关联tag上限
    private long customTagLimit; // 会话tag上限
    private long tagConvLimit; // 单个用户会话tag被加入会话上限
    private List<BIMConvTag> customTagList; // 会话关联的tag列表
    private List<BIMConvTag> tagList; // 会话tag列表
    private List<BIMConvTag> tagLocalList; // 本地会话tag列表

    /**
     * The parameter order differs from the field order, and three long limits are interleaved with
     * the lists. Callers must match positions carefully, because swapping two limits still
     * compiles.
     */
    public BIMConversationTagListResult(List<BIMConvTag> tagList, long tagConvLimit, List<BIMConvTag> customTagList, long customConvLimit, long customTagLimit, List<BIMConvTag> tagLocalList) {
        this.tagList = tagList;
        this.tagConvLimit = tagConvLimit;
        this.customTagList = customTagList;
        this.customConvLimit = customConvLimit;
        this.customTagLimit = customTagLimit;
        this.tagLocalList = tagLocalList;
    }

    public long getCustomConvLimit() {
        return customConvLimit;
    }

    public long getCustomTagLimit() {
        return customTagLimit;
    }

    public List<BIMConvTag> getCustomTagList() {
        return customTagList;
    }

    public long getTagConvLimit() {
        return tagConvLimit;
    }

    public List<BIMConvTag> getTagList() {
        return tagList;
    }

    public List<BIMConvTag> getTagLocalList(){
        return tagLocalList;
    }


}
