/*
 * Carries a group's profile to the group calls: the nested builder writes straight into one
 * instance and build returns it. Each field stays null until its builder method runs, so a partial
 * profile is allowed.
 */
package com.bytedance.im.core.api.model;

import java.util.Map;

/**
 * A group's profile when it is created or edited.
 */
public class BIMGroupInfo {
    private String name;
    private String avatarUrl;
    /**
     * Set by description() and read through getDesc(), so the builder method and the getter use
     * different names for this field.
     */
    private String desc;
    private String notice;
    private Map<String, String> map;

    public static class BIMGroupInfoBuilder {
        /**
         * build returns this same instance rather than a copy, so later builder calls still change
         * it.
         */
        private final BIMGroupInfo info = new BIMGroupInfo();

        public BIMGroupInfoBuilder name(String name) {
            info.name = name;
            return this;
        }

        public BIMGroupInfoBuilder avatarUrl(String avatarUrl) {
            info.avatarUrl = avatarUrl;
            return this;
        }

        public BIMGroupInfoBuilder description(String desc) {
            info.desc = desc;
            return this;
        }

        public BIMGroupInfoBuilder notice(String notice) {
            info.notice = notice;
            return this;
        }

        public BIMGroupInfoBuilder ext(Map<String, String> map) {
            info.map = map;
            return this;
        }

        public BIMGroupInfo build() {
            return info;
        }
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getNotice() {
        return notice;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
