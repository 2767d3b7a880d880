package com.bytedance.im.imsdk.contact.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The contact module's cursors, per app and user, each per inbox: where the friend, apply and
 * black list pulls and the friend command index stand, and the version of this storage.
 */
public class BIMContactSPUtils {
    private static final String KEY_FRIEND_CURSOR = "friend_cursor_";
    private static final String KEY_FRIEND_APPLY_CURSOR = "friend_apply_cursor_";
    private static final String KEY_BLACK_LIST_CURSOR = "black_list_cursor_";
    private static final String KEY_CMD_MSG_INDEX_V2 = "cmd_msg_index_v2_";
    private static final String KEY_CONTACT_VERSION = "contact_version_";

    private final SharedPreferences sp;

    public BIMContactSPUtils(Context context, int appId, long uid) {
        sp = context.getSharedPreferences("bim_contact_" + appId + "_" + uid, Context.MODE_PRIVATE);
    }

    public long getFriendCursor(int inbox) {
        return sp.getLong(KEY_FRIEND_CURSOR + inbox, 0);
    }

    public void setFriendCursor(int inbox, long cursor) {
        sp.edit().putLong(KEY_FRIEND_CURSOR + inbox, cursor).apply();
    }

    public long getFriendApplyCursor(int inbox) {
        return sp.getLong(KEY_FRIEND_APPLY_CURSOR + inbox, 0);
    }

    public void setFriendApplyCursor(int inbox, long cursor) {
        sp.edit().putLong(KEY_FRIEND_APPLY_CURSOR + inbox, cursor).apply();
    }

    public long getBlackListCursor(int inbox) {
        return sp.getLong(KEY_BLACK_LIST_CURSOR + inbox, 0);
    }

    public void setBlackListCursor(int inbox, long cursor) {
        sp.edit().putLong(KEY_BLACK_LIST_CURSOR + inbox, cursor).apply();
    }

    public long getCmdMsgIndexV2(int inbox) {
        return sp.getLong(KEY_CMD_MSG_INDEX_V2 + inbox, 0);
    }

    public void setCmdMsgIndexV2(int inbox, long index) {
        sp.edit().putLong(KEY_CMD_MSG_INDEX_V2 + inbox, index).apply();
    }

    public long getContactVersion(int inbox) {
        return sp.getLong(KEY_CONTACT_VERSION + inbox, 0);
    }

    public void setContactVersion(int inbox, long version) {
        sp.edit().putLong(KEY_CONTACT_VERSION + inbox, version).apply();
    }

    /**
     * Clears every cursor and the version, so the next pulls start from the beginning.
     */
    public void reset() {
        sp.edit().clear().apply();
    }
}
