package com.bytedance.im.live.api.model;

import com.bytedance.im.core.api.BIMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The current user's own member info in a live group: alias, avatar, ext and marks. The ids are
 * the logged-in user's.
 */
public class MemberUpdateInfo {
    private final long uid = BIMClient.getInstance().getCurrentUserID();
    private final String uidStr = BIMClient.getInstance().getCurrentUserIDString();
    private String alias;
    private String avatarUrl;
    private Map<String, String> ext = new HashMap<>();
    private List<String> marks;

    public long getUid() {
        return uid;
    }

    public String getUidStr() {
        return uidStr;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Never null: a null set keeps an empty map.
     */
    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext == null ? new HashMap<String, String>() : ext;
    }

    public void setMarks(List<String> marks) {
        this.marks = marks;
    }
}
