/*
 * A lazily created singleton over one SharedPreferences file per uid. The uid is fixed when get()
 * first builds the instance, so after a user change clear() must run before the next get(), or the
 * previous user's file stays in use. Per-inbox and per-conversation values use a key prefix plus
 * that id. Most setters write asynchronously with apply. reset, clearAll and setRecoverVersion use
 * commit, which writes synchronously.
 */
package com.bytedance.im.imcloud.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.bytedance.im.imcloud.client.IMClient;

/**
 * The engine's per-user preferences: sync cursors, versions, the WebSocket config cache and
 * repair bookkeeping. The file is named after the logged-in uid; clear drops the open instance
 * (at logout) and clearAll erases the file.
 */
public class SPUtils {
    private static SPUtils sInstance;

    private final SharedPreferences sp;

    /**
     * For example, uid 1001 uses the file "imsdk_sp_1001".
     */
    private SPUtils(long uid) {
        sp = IMClient.inst().getContext().getSharedPreferences("imsdk_sp_" + uid, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils get() {
        if (sInstance == null) {
            // This is the only place the uid is read, once per instance.
            sInstance = new SPUtils(CommonUtil.getSelfUid());
        }
        return sInstance;
    }

    /**
     * Resets only the static singleton. The file keeps its data, and anyone still holding this
     * object keeps writing to the same file.
     */
    public void clear() {
        synchronized (SPUtils.class) {
            sInstance = null;
        }
    }

    public void clearAll() {
        // Empties the file synchronously with commit; the file itself stays.
        sp.edit().clear().commit();
    }

    /**
     * Forgets the sync state after a database reset, counting the resets.
     */
    public void reset() {
        // Read before clearing, since clear also wipes reset_count. For example, a count of 2
        // becomes 3, and every cursor and version returns to its default.
        int count = getResetCount();
        // SharedPreferences applies clear before the puts of the same editor, whatever the call
        // order, so the new reset keys survive.
        sp.edit().clear()
                .putLong("reset_time", System.currentTimeMillis())
                .putInt("reset_count", count + 1)
                .commit();
    }

    public long getResetTime() {
        return sp.getLong("reset_time", 0);
    }

    public int getResetCount() {
        return sp.getInt("reset_count", 0);
    }

    public long getCursor(int inboxType) {
        return sp.getLong("cursor_" + inboxType, 0);
    }

    public void setCursor(int inboxType, long cursor) {
        sp.edit().putLong("cursor_" + inboxType, cursor).apply();
    }

    /**
     * The cursor that failed last and how many times, or null.
     */
    public Pair<Long, Integer> getErrorCursor(int inboxType) {
        // The contains check tells "no error stored" apart from a stored cursor of 0.
        if (!sp.contains("error_cursor_" + inboxType)) {
            return null;
        }
        return new Pair<>(sp.getLong("error_cursor_" + inboxType, 0), sp.getInt("error_cursor_count_" + inboxType, 0));
    }

    public void setErrorCursor(int inboxType, long cursor, int count) {
        sp.edit().putLong("error_cursor_" + inboxType, cursor).putInt("error_cursor_count_" + inboxType, count).apply();
    }

    public long getRecentVersion(int inboxType) {
        return sp.getLong("recent_version_" + inboxType, 0);
    }

    public void setRecentVersion(int inboxType, long version) {
        sp.edit().putLong("recent_version_" + inboxType, version).apply();
    }

    public long getCmdIndex(int inboxType) {
        return sp.getLong("cmd_index_" + inboxType, 0);
    }

    public void setCmdIndex(int inboxType, long index) {
        sp.edit().putLong("cmd_index_" + inboxType, index).apply();
    }

    public int getRecoverVersion() {
        return sp.getInt("recover_version", 0);
    }

    public void setRecoverVersion(int version) {
        // commit makes the value durable before the method returns, unlike the apply writes around
        // it.
        sp.edit().putInt("recover_version", version).commit();
    }

    public String getWSConfig() {
        // Returns an empty string, not null, when no config is cached.
        return sp.getString("ws_config", "");
    }

    public void setWSConfig(String config) {
        sp.edit().putString("ws_config", config).apply();
    }

    public long getConversationCheckTime(String conversationId) {
        return sp.getLong("conv_check_time_" + conversationId, 0);
    }

    public void setConversationCheckTime(String conversationId, long time) {
        sp.edit().putLong("conv_check_time_" + conversationId, time).apply();
    }

    public long getAllConversationCheckTime() {
        return sp.getLong("all_conv_check_time", 0);
    }

    public void setAllConversationCheckTime(long time) {
        sp.edit().putLong("all_conv_check_time", time).apply();
    }

    public long getBaseMsgIndexV2() {
        return sp.getLong("base_msg_index_v2", 0);
    }

    public boolean isEverUseRecentLink() {
        return sp.getBoolean("ever_use_recent_link", false);
    }

    public boolean isAllowPagination() {
        return sp.getBoolean("allow_pagination", false);
    }

    /**
     * False for any table type whose key was never written.
     */
    public boolean isImInit(int tableType) {
        return sp.getBoolean("im_init_" + tableType, false);
    }
}
