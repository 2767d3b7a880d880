package com.bytedance.im.imcloud.internal.utils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.LogEliminator;

/**
 * Small helpers shared by the engine.
 */
public class CommonUtil {

    /**
     * True when the host's LogEliminator silences the logs of this command.
     */
    public static boolean eliminateLog(int cmd) {
        LogEliminator eliminator = IMClient.inst().getLogEliminator();
        return eliminator != null && eliminator.eliminateLog(cmd);
    }

    /**
     * The inbox types the client syncs, from IMOptions.supportInboxType.
     */
    public static int[] getInboxes() {
        return IMClient.inst().getOptions().supportInboxType;
    }

    public static int getInboxCount() {
        int[] inboxes = getInboxes();
        return inboxes == null ? 0 : inboxes.length;
    }

    public static long getSelfUid() {
        return IMClient.inst().getBridge().getUid();
    }

    /**
     * 0 for text that is not a number.
     */
    public static long getLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static String getSafeString(String text) {
        return text == null ? "" : text;
    }

    public static String toJson(Object object) {
        return GsonUtil.toJson(object);
    }
}
