/*
 * Three lists, created empty and never replaced, so the getters never return null. There are no
 * setters, so entries are added through the returned lists.
 */
package com.bytedance.im.imcloud.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a tag meta edit could not do.
 */
public class ManageTagMetaInfoResult {
    private final List<AddUserCustomTagInfoResult> addResults = new ArrayList<>();
    private final List<Long> deleteFailedTagIds = new ArrayList<>();
    private final List<Long> updateFailedTagIds = new ArrayList<>();

    public List<AddUserCustomTagInfoResult> getAddResults() {
        return addResults;
    }

    public List<Long> getDeleteFailedTagIds() {
        return deleteFailedTagIds;
    }

    public List<Long> getUpdateFailedTagIds() {
        return updateFailedTagIds;
    }
}
