/*
 * Read-only view with no constructor arguments or setters here, so within this class tagId stays 0
 * and the name and both maps stay null.
 */
package com.bytedance.im.imcloud.model;

import java.util.Map;

/**
 * An edit of one user custom tag.
 */
public class UpdateUserCustomTagInfo {
    private long tagId;
    private String tagName;
    private Map<String, String> upsertExt;
    private Map<String, String> deleteExt;

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public Map<String, String> getUpsertExt() {
        return upsertExt;
    }

    public Map<String, String> getDeleteExt() {
        return deleteExt;
    }
}
