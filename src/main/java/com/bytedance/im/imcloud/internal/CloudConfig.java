package com.bytedance.im.imcloud.internal;

import org.json.JSONObject;

/**
 * Server-tunable engine settings. Each has a default here; IMClient.updateSettings hands in a
 * JSON object whose keys of the same names override them.
 */
public class CloudConfig {
    private static volatile JSONObject sSettings = new JSONObject();
    private static volatile boolean sUserAppSettings;

    /**
     * Settings that the host hands in; from then on the repair and polling defaults give way.
     */
    public static void setSettingsConfig(JSONObject settings) {
        if (settings != null) {
            sSettings = settings;
            sUserAppSettings = true;
        }
    }

    /**
     * Nothing is cached between runs, so the defaults stand until settings arrive.
     */
    public static void tryInitImSettings() {
    }

    public static boolean isUserAppSettings() {
        return sUserAppSettings;
    }

    public static boolean isRepairEnabled() {
        return sSettings.optBoolean("repair_enabled", false);
    }

    public static boolean isAutoPollingMsgEnabled() {
        return sSettings.optBoolean("auto_polling_msg_enabled", false);
    }

    public static boolean isTriggerPollingMsgEnabled() {
        return sSettings.optBoolean("trigger_polling_msg_enabled", true);
    }

    public static boolean autoPollingWhenNoWs() {
        return sSettings.optBoolean("auto_polling_when_no_ws", true);
    }

    /**
     * Seconds between polls.
     */
    public static long getDefaultPollingMsgInterval() {
        return sSettings.optLong("default_polling_msg_interval", 30);
    }

    public static int getConversationMsgRepairStart() {
        return sSettings.optInt("conversation_msg_repair_start", 0);
    }

    public static int getConversationMsgRepairCount() {
        return sSettings.optInt("conversation_msg_repair_count", 100);
    }

    /**
     * Milliseconds between repair checks of a conversation.
     */
    public static long getConversationMsgRepairInterval() {
        return sSettings.optLong("conversation_msg_repair_interval", 24 * 60 * 60 * 1000L);
    }

    public static int getLiveGroupMsgRepairCount() {
        return sSettings.optInt("live_group_msg_repair_count", 100);
    }

    /**
     * Bytes a media file may have.
     */
    public static long getMediaMaxSize() {
        return sSettings.optLong("media_max_size", 100 * 1024 * 1024L);
    }

    public static int getWhiteUidListLenMax() {
        return sSettings.optInt("white_uid_list_len_max", 100);
    }
}
