package com.bytedance.im.imcloud.internal.utils;

/**
 * Which pull link the engine syncs by: 0 pulls messages by user, 1 pulls recent and command
 * messages. This build keeps link mode 0 and never migrates between links.
 */
public class LinkModeManager {
    private static final LinkModeManager INSTANCE = new LinkModeManager();

    public static LinkModeManager get() {
        return INSTANCE;
    }

    public int getLinkMode() {
        return 0;
    }

    public boolean isMigrating() {
        return false;
    }

    public void afterPullMixLink() {
    }

    public void onLogin() {
    }

    public void onLogout() {
    }
}
