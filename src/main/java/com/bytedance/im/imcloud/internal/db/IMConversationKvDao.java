/*
 * Keeps string values per conversation and key in conversation_kv, one row per pair. Writes
 * replace the value, and reads return the stored value or null. The read receipt pair is read as
 * two such keys and turned into longs.
 */
package com.bytedance.im.imcloud.internal.db;

import android.util.Pair;

import com.bytedance.im.imcloud.internal.IMConstants;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extra values of a conversation by key (conversation_kv), such as "optional_order_index" and the
 * read receipt indexes.
 */
public class IMConversationKvDao {
    public static final String TABLE_NAME = "conversation_kv";

    public static String getCreator() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(conversation_id TEXT, key TEXT, value TEXT, PRIMARY KEY(conversation_id, key));";
    }

    public static boolean insertOrUpdate(String conversationId, String key, String value) {
        // INSERT OR REPLACE on the (conversation_id, key) primary key, so writing a key again
        // overwrites its value.
        return DbOps.exec("INSERT OR REPLACE INTO " + TABLE_NAME + "(conversation_id, key, value) VALUES(?,?,?)", conversationId, key, value);
    }

    public static String get(String conversationId, String key) {
        List<String> values = new ArrayList<>();
        DbOps.query("SELECT value FROM " + TABLE_NAME + " WHERE conversation_id=? AND key=?", new String[]{conversationId, key},
                cursor -> cursor.getString(0), values);
        // The primary key allows at most one row, so the first value is the only one.
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * Self's and the other side's read receipt indexes, 0 when not stored.
     */
    public static Pair<Long, Long> getConversationReadReceiptIndex(String conversationId) {
        return new Pair<>(CommonUtil.getLong(get(conversationId, IMConstants.KEY_SELF_READ_RECEIPT_INDEX)),
                CommonUtil.getLong(get(conversationId, IMConstants.KEY_ANOTHER_READ_RECEIPT_INDEX)));
    }
}
